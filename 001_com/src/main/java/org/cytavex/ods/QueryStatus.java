/*
 * Represents the two-value QueryStatus enum as shared singleton objects indexed by their int
 * value. from_int(1) returns the same INCOMPLETE instance each time, and from_int(2) or
 * from_int(-1) throws BAD_PARAM.
 */
package org.cytavex.ods;

/**
 * IDL enum <tt>QueryStatus</tt>: constants in IDL order, _X values usable in a switch.
 */
public class QueryStatus implements org.omg.CORBA.portable.IDLEntity
{
  private        int __value;
  private static int __size = 2;
  /**
   * Declared before the constants so the array exists when each constant's constructor stores
   * itself in slot __value.
   */
  private static org.cytavex.ods.QueryStatus[] __array = new org.cytavex.ods.QueryStatus [__size];

  public static final int _COMPLETE = 0;
  public static final org.cytavex.ods.QueryStatus COMPLETE = new org.cytavex.ods.QueryStatus(_COMPLETE);
  public static final int _INCOMPLETE = 1;
  public static final org.cytavex.ods.QueryStatus INCOMPLETE = new org.cytavex.ods.QueryStatus(_INCOMPLETE);

  public int value ()
  {
    return __value;
  }

  public static org.cytavex.ods.QueryStatus from_int (int value)
  {
    if (value >= 0 && value < __size)
      return __array[value];
    else
      throw new org.omg.CORBA.BAD_PARAM ();
  }

  protected QueryStatus (int value)
  {
    __value = value;
    __array[__value] = this;
  }
} // class QueryStatus
