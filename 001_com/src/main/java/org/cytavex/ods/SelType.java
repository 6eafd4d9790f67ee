/*
 * Models the two SelType constants, SEL_VALUE_TYPE (0) and SEL_OPERATOR_TYPE (1), which SelItem
 * uses to tell which alternative it holds. Each constant registers itself in a static array that
 * from_int indexes.
 */
package org.cytavex.ods;

/**
 * IDL enum <tt>SelType</tt>: constants in IDL order, _X values usable in a switch.
 */
public class SelType implements org.omg.CORBA.portable.IDLEntity
{
  private        int __value;
  private static int __size = 2;
  private static org.cytavex.ods.SelType[] __array = new org.cytavex.ods.SelType [__size];

  public static final int _SEL_VALUE_TYPE = 0;
  public static final org.cytavex.ods.SelType SEL_VALUE_TYPE = new org.cytavex.ods.SelType(_SEL_VALUE_TYPE);
  public static final int _SEL_OPERATOR_TYPE = 1;
  public static final org.cytavex.ods.SelType SEL_OPERATOR_TYPE = new org.cytavex.ods.SelType(_SEL_OPERATOR_TYPE);

  public int value ()
  {
    return __value;
  }

  /**
   * from_int(1) returns SEL_OPERATOR_TYPE; 2 or any negative value throws BAD_PARAM.
   */
  public static org.cytavex.ods.SelType from_int (int value)
  {
    if (value >= 0 && value < __size)
      return __array[value];
    else
      throw new org.omg.CORBA.BAD_PARAM ();
  }

  protected SelType (int value)
  {
    __value = value;
    __array[__value] = this;
  }
} // class SelType
