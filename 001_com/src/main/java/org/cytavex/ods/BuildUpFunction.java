/*
 * Represents the three BuildUpFunction values as singleton objects, each paired with an int
 * constant for use in switch statements. The constructor registers every instance in __array, so
 * from_int can map a wire value back to the same object.
 */
package org.cytavex.ods;

/**
 * IDL enum <tt>BuildUpFunction</tt>: constants in IDL order, _X values usable in a switch.
 */
public class BuildUpFunction implements org.omg.CORBA.portable.IDLEntity
{
  private        int __value;
  private static int __size = 3;
  /**
   * Must be initialized before the constants below, because each constant's constructor stores
   * itself in this array during class initialization.
   */
  private static org.cytavex.ods.BuildUpFunction[] __array = new org.cytavex.ods.BuildUpFunction [__size];

  public static final int _BUP_JOIN = 0;
  public static final org.cytavex.ods.BuildUpFunction BUP_JOIN = new org.cytavex.ods.BuildUpFunction(_BUP_JOIN);
  public static final int _BUP_MERGE = 1;
  public static final org.cytavex.ods.BuildUpFunction BUP_MERGE = new org.cytavex.ods.BuildUpFunction(_BUP_MERGE);
  public static final int _BUP_SORT = 2;
  public static final org.cytavex.ods.BuildUpFunction BUP_SORT = new org.cytavex.ods.BuildUpFunction(_BUP_SORT);

  public int value ()
  {
    return __value;
  }

  public static org.cytavex.ods.BuildUpFunction from_int (int value)
  {
    // For example, from_int(1) returns BUP_MERGE, while 3 or -1 raises BAD_PARAM.
    if (value >= 0 && value < __size)
      return __array[value];
    else
      throw new org.omg.CORBA.BAD_PARAM ();
  }

  protected BuildUpFunction (int value)
  {
    __value = value;
    __array[__value] = this;
  }
} // class BuildUpFunction
