/*
 * Models the five IDL SelOperator constants AND, OR, NOT, OPEN and CLOSE as singletons with codes
 * 0 to 4. The constructor registers each one in a static lookup array, which from_int reads.
 */
package org.cytavex.ods;

/**
 * IDL enum <tt>SelOperator</tt>: constants in IDL order, _X values usable in a switch.
 */
public class SelOperator implements org.omg.CORBA.portable.IDLEntity
{
  private        int __value;
  private static int __size = 5;
  /**
   * Must be initialized before the constants below, because their constructors store themselves
   * into it.
   */
  private static org.cytavex.ods.SelOperator[] __array = new org.cytavex.ods.SelOperator [__size];

  public static final int _AND = 0;
  public static final org.cytavex.ods.SelOperator AND = new org.cytavex.ods.SelOperator(_AND);
  public static final int _OR = 1;
  public static final org.cytavex.ods.SelOperator OR = new org.cytavex.ods.SelOperator(_OR);
  public static final int _NOT = 2;
  public static final org.cytavex.ods.SelOperator NOT = new org.cytavex.ods.SelOperator(_NOT);
  public static final int _OPEN = 3;
  public static final org.cytavex.ods.SelOperator OPEN = new org.cytavex.ods.SelOperator(_OPEN);
  public static final int _CLOSE = 4;
  public static final org.cytavex.ods.SelOperator CLOSE = new org.cytavex.ods.SelOperator(_CLOSE);

  public int value ()
  {
    return __value;
  }

  /**
   * from_int(4) returns CLOSE, while 5 or -1 throws BAD_PARAM.
   */
  public static org.cytavex.ods.SelOperator from_int (int value)
  {
    if (value >= 0 && value < __size)
      return __array[value];
    else
      throw new org.omg.CORBA.BAD_PARAM ();
  }

  protected SelOperator (int value)
  {
    __value = value;
    __array[__value] = this;
  }
} // class SelOperator
