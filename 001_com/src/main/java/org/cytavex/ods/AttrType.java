/*
 * Models the three-valued AttrType enum as a class with one shared instance per value, so
 * instances compare by identity and their int codes work in a switch. from_int maps a wire value
 * back to the shared instance.
 */
package org.cytavex.ods;

/**
 * IDL enum <tt>AttrType</tt>: constants in IDL order, _X values usable in a switch.
 */
public class AttrType implements org.omg.CORBA.portable.IDLEntity
{
  private        int __value;
  private static int __size = 3;
  /**
   * Declared before the constants so that it already exists when their constructors run and
   * register themselves. If it were moved below them, it would still be null during construction.
   */
  private static org.cytavex.ods.AttrType[] __array = new org.cytavex.ods.AttrType [__size];

  public static final int _APPLATTR_ONLY = 0;
  public static final org.cytavex.ods.AttrType APPLATTR_ONLY = new org.cytavex.ods.AttrType(_APPLATTR_ONLY);
  public static final int _INSTATTR_ONLY = 1;
  public static final org.cytavex.ods.AttrType INSTATTR_ONLY = new org.cytavex.ods.AttrType(_INSTATTR_ONLY);
  public static final int _ALL = 2;
  public static final org.cytavex.ods.AttrType ALL = new org.cytavex.ods.AttrType(_ALL);

  public int value ()
  {
    return __value;
  }

  public static org.cytavex.ods.AttrType from_int (int value)
  {
    // Example: 2 returns ALL, while 3 or -1 throws BAD_PARAM.
    if (value >= 0 && value < __size)
      return __array[value];
    else
      throw new org.omg.CORBA.BAD_PARAM ();
  }

  protected AttrType (int value)
  {
    __value = value;
    __array[__value] = this;
  }
} // class AttrType
