/*
 * Represents the 32 DataType values as singleton objects, with matching int constants 0 to 31 for
 * switch statements. Each constructor call records its instance in the static __array at its own
 * index. from_int can therefore turn a wire integer back into that stored object, and value()
 * gives the integer to send. Because from_int returns the very constant object, its results can be
 * compared with == against the constants.
 */
package org.cytavex.ods;

/**
 * IDL enum <tt>DataType</tt>: constants in IDL order, _X values usable in a switch.
 */
public class DataType implements org.omg.CORBA.portable.IDLEntity
{
  /**
   * The integer this instance stands for; it is also the instance's slot in __array.
   */
  private        int __value;
  /**
   * Must equal the number of constants, because each constant needs a slot. Adding a constant
   * without raising this value makes its constructor throw ArrayIndexOutOfBoundsException during
   * class initialization. from_int also uses it as the upper bound.
   */
  private static int __size = 32;
  /**
   * Declared before the constants so the array exists when their constructors run. Moving it below
   * them would make those constructors throw NullPointerException.
   */
  private static org.cytavex.ods.DataType[] __array = new org.cytavex.ods.DataType [__size];

  public static final int _DT_UNKNOWN = 0;
  public static final org.cytavex.ods.DataType DT_UNKNOWN = new org.cytavex.ods.DataType(_DT_UNKNOWN);
  public static final int _DT_STRING = 1;
  public static final org.cytavex.ods.DataType DT_STRING = new org.cytavex.ods.DataType(_DT_STRING);
  public static final int _DT_SHORT = 2;
  public static final org.cytavex.ods.DataType DT_SHORT = new org.cytavex.ods.DataType(_DT_SHORT);
  public static final int _DT_FLOAT = 3;
  public static final org.cytavex.ods.DataType DT_FLOAT = new org.cytavex.ods.DataType(_DT_FLOAT);
  public static final int _DT_BOOLEAN = 4;
  public static final org.cytavex.ods.DataType DT_BOOLEAN = new org.cytavex.ods.DataType(_DT_BOOLEAN);
  public static final int _DT_BYTE = 5;
  public static final org.cytavex.ods.DataType DT_BYTE = new org.cytavex.ods.DataType(_DT_BYTE);
  public static final int _DT_LONG = 6;
  public static final org.cytavex.ods.DataType DT_LONG = new org.cytavex.ods.DataType(_DT_LONG);
  public static final int _DT_DOUBLE = 7;
  public static final org.cytavex.ods.DataType DT_DOUBLE = new org.cytavex.ods.DataType(_DT_DOUBLE);
  public static final int _DT_LONGLONG = 8;
  public static final org.cytavex.ods.DataType DT_LONGLONG = new org.cytavex.ods.DataType(_DT_LONGLONG);
  public static final int _DT_ID = 9;
  public static final org.cytavex.ods.DataType DT_ID = new org.cytavex.ods.DataType(_DT_ID);
  public static final int _DT_DATE = 10;
  public static final org.cytavex.ods.DataType DT_DATE = new org.cytavex.ods.DataType(_DT_DATE);
  public static final int _DT_BYTESTR = 11;
  public static final org.cytavex.ods.DataType DT_BYTESTR = new org.cytavex.ods.DataType(_DT_BYTESTR);
  public static final int _DT_BLOB = 12;
  public static final org.cytavex.ods.DataType DT_BLOB = new org.cytavex.ods.DataType(_DT_BLOB);
  public static final int _DT_COMPLEX = 13;
  public static final org.cytavex.ods.DataType DT_COMPLEX = new org.cytavex.ods.DataType(_DT_COMPLEX);
  public static final int _DT_DCOMPLEX = 14;
  public static final org.cytavex.ods.DataType DT_DCOMPLEX = new org.cytavex.ods.DataType(_DT_DCOMPLEX);
  /**
   * Values 15 to 27 use the DS_ prefix and reuse suffixes from the DT_ range, such as DS_STRING at
   * 15 beside DT_STRING at 1. The two prefixes alternate again from 28 to 31.
   */
  public static final int _DS_STRING = 15;
  public static final org.cytavex.ods.DataType DS_STRING = new org.cytavex.ods.DataType(_DS_STRING);
  public static final int _DS_SHORT = 16;
  public static final org.cytavex.ods.DataType DS_SHORT = new org.cytavex.ods.DataType(_DS_SHORT);
  public static final int _DS_FLOAT = 17;
  public static final org.cytavex.ods.DataType DS_FLOAT = new org.cytavex.ods.DataType(_DS_FLOAT);
  public static final int _DS_BOOLEAN = 18;
  public static final org.cytavex.ods.DataType DS_BOOLEAN = new org.cytavex.ods.DataType(_DS_BOOLEAN);
  public static final int _DS_BYTE = 19;
  public static final org.cytavex.ods.DataType DS_BYTE = new org.cytavex.ods.DataType(_DS_BYTE);
  public static final int _DS_LONG = 20;
  public static final org.cytavex.ods.DataType DS_LONG = new org.cytavex.ods.DataType(_DS_LONG);
  public static final int _DS_DOUBLE = 21;
  public static final org.cytavex.ods.DataType DS_DOUBLE = new org.cytavex.ods.DataType(_DS_DOUBLE);
  public static final int _DS_LONGLONG = 22;
  public static final org.cytavex.ods.DataType DS_LONGLONG = new org.cytavex.ods.DataType(_DS_LONGLONG);
  public static final int _DS_COMPLEX = 23;
  public static final org.cytavex.ods.DataType DS_COMPLEX = new org.cytavex.ods.DataType(_DS_COMPLEX);
  public static final int _DS_DCOMPLEX = 24;
  public static final org.cytavex.ods.DataType DS_DCOMPLEX = new org.cytavex.ods.DataType(_DS_DCOMPLEX);
  public static final int _DS_ID = 25;
  public static final org.cytavex.ods.DataType DS_ID = new org.cytavex.ods.DataType(_DS_ID);
  public static final int _DS_DATE = 26;
  public static final org.cytavex.ods.DataType DS_DATE = new org.cytavex.ods.DataType(_DS_DATE);
  public static final int _DS_BYTESTR = 27;
  public static final org.cytavex.ods.DataType DS_BYTESTR = new org.cytavex.ods.DataType(_DS_BYTESTR);
  public static final int _DT_EXTERNALREFERENCE = 28;
  public static final org.cytavex.ods.DataType DT_EXTERNALREFERENCE = new org.cytavex.ods.DataType(_DT_EXTERNALREFERENCE);
  public static final int _DS_EXTERNALREFERENCE = 29;
  public static final org.cytavex.ods.DataType DS_EXTERNALREFERENCE = new org.cytavex.ods.DataType(_DS_EXTERNALREFERENCE);
  public static final int _DT_ENUM = 30;
  public static final org.cytavex.ods.DataType DT_ENUM = new org.cytavex.ods.DataType(_DT_ENUM);
  public static final int _DS_ENUM = 31;
  public static final org.cytavex.ods.DataType DS_ENUM = new org.cytavex.ods.DataType(_DS_ENUM);

  /**
   * The wire integer for this constant, for example 12 for DT_BLOB.
   */
  public int value ()
  {
    return __value;
  }

  public static org.cytavex.ods.DataType from_int (int value)
  {
    // Valid inputs are 0 to 31. from_int(7) returns DT_DOUBLE, while 32 or any negative number
    // raises BAD_PARAM.
    if (value >= 0 && value < __size)
      return __array[value];
    else
      throw new org.omg.CORBA.BAD_PARAM ();
  }

  protected DataType (int value)
  {
    __value = value;
    // Registers the new instance so from_int finds it. A second instance with the same value would
    // replace the first in this slot.
    __array[__value] = this;
  }
} // class DataType
