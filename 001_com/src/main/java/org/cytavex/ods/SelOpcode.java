/*
 * Models the nine IDL SelOpcode constants as singleton objects, each paired with an int code from
 * 0 to 8. The constructor stores every instance in a static array at its code, and from_int looks
 * codes up there, so decoding returns the same objects the constants name and == comparison works.
 */
package org.cytavex.ods;

/**
 * IDL enum <tt>SelOpcode</tt>: constants in IDL order, _X values usable in a switch.
 */
public class SelOpcode implements org.omg.CORBA.portable.IDLEntity
{
  private        int __value;
  private static int __size = 9;
  /**
   * Declared before the constants so the array exists when their initializers run the constructor;
   * moving it below them would leave the constructor storing into a null array.
   */
  private static org.cytavex.ods.SelOpcode[] __array = new org.cytavex.ods.SelOpcode [__size];

  public static final int _EQ = 0;
  public static final org.cytavex.ods.SelOpcode EQ = new org.cytavex.ods.SelOpcode(_EQ);
  public static final int _NEQ = 1;
  public static final org.cytavex.ods.SelOpcode NEQ = new org.cytavex.ods.SelOpcode(_NEQ);
  public static final int _LT = 2;
  public static final org.cytavex.ods.SelOpcode LT = new org.cytavex.ods.SelOpcode(_LT);
  public static final int _GT = 3;
  public static final org.cytavex.ods.SelOpcode GT = new org.cytavex.ods.SelOpcode(_GT);
  public static final int _LTE = 4;
  public static final org.cytavex.ods.SelOpcode LTE = new org.cytavex.ods.SelOpcode(_LTE);
  public static final int _GTE = 5;
  public static final org.cytavex.ods.SelOpcode GTE = new org.cytavex.ods.SelOpcode(_GTE);
  public static final int _INSET = 6;
  public static final org.cytavex.ods.SelOpcode INSET = new org.cytavex.ods.SelOpcode(_INSET);
  public static final int _NOTINSET = 7;
  public static final org.cytavex.ods.SelOpcode NOTINSET = new org.cytavex.ods.SelOpcode(_NOTINSET);
  public static final int _LIKE = 8;
  public static final org.cytavex.ods.SelOpcode LIKE = new org.cytavex.ods.SelOpcode(_LIKE);

  public int value ()
  {
    return __value;
  }

  /**
   * from_int(3) returns GT; any code below 0 or above 8 throws BAD_PARAM.
   */
  public static org.cytavex.ods.SelOpcode from_int (int value)
  {
    if (value >= 0 && value < __size)
      return __array[value];
    else
      throw new org.omg.CORBA.BAD_PARAM ();
  }

  protected SelOpcode (int value)
  {
    __value = value;
    __array[__value] = this;
  }
} // class SelOpcode
