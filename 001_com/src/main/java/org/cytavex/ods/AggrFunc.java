/*
 * Represents the ten AggrFunc values as shared objects, each paired with an int code from 0 to 9
 * so callers can switch on value(). Each constructor call stores the new object in __array at its
 * code, and from_int returns the object stored there, letting a code received as an int be turned
 * back into the matching constant.
 */
package org.cytavex.ods;

/**
 * IDL enum <tt>AggrFunc</tt>: constants in IDL order, _X values usable in a switch.
 */
public class AggrFunc implements org.omg.CORBA.portable.IDLEntity
{
  private        int __value;
  /**
   * Must equal the number of constants; a code at or above it would throw
   * ArrayIndexOutOfBoundsException in the constructor.
   */
  private static int __size = 10;
  /**
   * Declared before the constants so the array exists when their constructors fill it during
   * static initialization.
   */
  private static org.cytavex.ods.AggrFunc[] __array = new org.cytavex.ods.AggrFunc [__size];

  public static final int _NONE = 0;
  public static final org.cytavex.ods.AggrFunc NONE = new org.cytavex.ods.AggrFunc(_NONE);
  public static final int _COUNT = 1;
  public static final org.cytavex.ods.AggrFunc COUNT = new org.cytavex.ods.AggrFunc(_COUNT);
  public static final int _DCOUNT = 2;
  public static final org.cytavex.ods.AggrFunc DCOUNT = new org.cytavex.ods.AggrFunc(_DCOUNT);
  public static final int _MIN = 3;
  public static final org.cytavex.ods.AggrFunc MIN = new org.cytavex.ods.AggrFunc(_MIN);
  public static final int _MAX = 4;
  public static final org.cytavex.ods.AggrFunc MAX = new org.cytavex.ods.AggrFunc(_MAX);
  public static final int _AVG = 5;
  public static final org.cytavex.ods.AggrFunc AVG = new org.cytavex.ods.AggrFunc(_AVG);
  public static final int _STDDEV = 6;
  public static final org.cytavex.ods.AggrFunc STDDEV = new org.cytavex.ods.AggrFunc(_STDDEV);
  public static final int _SUM = 7;
  public static final org.cytavex.ods.AggrFunc SUM = new org.cytavex.ods.AggrFunc(_SUM);
  public static final int _DISTINCT = 8;
  public static final org.cytavex.ods.AggrFunc DISTINCT = new org.cytavex.ods.AggrFunc(_DISTINCT);
  public static final int _POINT = 9;
  public static final org.cytavex.ods.AggrFunc POINT = new org.cytavex.ods.AggrFunc(_POINT);

  public int value ()
  {
    return __value;
  }

  public static org.cytavex.ods.AggrFunc from_int (int value)
  {
    // Codes outside 0 to 9, such as from_int(10) or from_int(-1), raise BAD_PARAM instead of
    // indexing the array.
    if (value >= 0 && value < __size)
      return __array[value];
    else
      throw new org.omg.CORBA.BAD_PARAM ();
  }

  protected AggrFunc (int value)
  {
    __value = value;
    __array[__value] = this;
  }
} // class AggrFunc
