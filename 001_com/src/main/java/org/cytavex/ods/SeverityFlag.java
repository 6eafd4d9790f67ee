/*
 * Models the IDL enum SeverityFlag as four shared instances, each paired with an int constant for
 * switch statements, and maps wire integers back to those instances through from_int.
 */
package org.cytavex.ods;

/**
 * IDL enum <tt>SeverityFlag</tt>: constants in IDL order, _X values usable in a switch.
 */
public class SeverityFlag implements org.omg.CORBA.portable.IDLEntity
{
  private        int __value;
  private static int __size = 4;
  /**
   * Filled by the constructor as each constant is created, so from_int returns the instance
   * registered for a given value.
   */
  private static org.cytavex.ods.SeverityFlag[] __array = new org.cytavex.ods.SeverityFlag [__size];

  public static final int _SUCCESS = 0;
  public static final org.cytavex.ods.SeverityFlag SUCCESS = new org.cytavex.ods.SeverityFlag(_SUCCESS);
  public static final int _INFORMATION = 1;
  public static final org.cytavex.ods.SeverityFlag INFORMATION = new org.cytavex.ods.SeverityFlag(_INFORMATION);
  public static final int _WARNING = 2;
  public static final org.cytavex.ods.SeverityFlag WARNING = new org.cytavex.ods.SeverityFlag(_WARNING);
  public static final int _ERROR = 3;
  public static final org.cytavex.ods.SeverityFlag ERROR = new org.cytavex.ods.SeverityFlag(_ERROR);

  public int value ()
  {
    return __value;
  }

  public static org.cytavex.ods.SeverityFlag from_int (int value)
  {
    // Only 0 to 3 are accepted; from_int(4) or from_int(-1) raises BAD_PARAM.
    if (value >= 0 && value < __size)
      return __array[value];
    else
      throw new org.omg.CORBA.BAD_PARAM ();
  }

  protected SeverityFlag (int value)
  {
    __value = value;
    // Registers the new instance at its own value's slot; a value of 4 or more would overflow the
    // four-slot array.
    __array[__value] = this;
  }
} // class SeverityFlag
