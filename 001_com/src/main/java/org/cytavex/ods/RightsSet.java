/*
 * Models the three-value IDL enum RightsSet with one shared instance per value. A static array,
 * filled by the constructor, lets from_int map 0, 1 or 2 back to the matching instance.
 */
package org.cytavex.ods;

/**
 * IDL enum <tt>RightsSet</tt>: constants in IDL order, _X values usable in a switch.
 */
public class RightsSet implements org.omg.CORBA.portable.IDLEntity
{
  private        int __value;
  /**
   * This field and __array must be declared above the constants so the array exists when their
   * constructors store into it.
   */
  private static int __size = 3;
  private static org.cytavex.ods.RightsSet[] __array = new org.cytavex.ods.RightsSet [__size];

  public static final int _SET_RIGHT = 0;
  public static final org.cytavex.ods.RightsSet SET_RIGHT = new org.cytavex.ods.RightsSet(_SET_RIGHT);
  public static final int _ADD_RIGHT = 1;
  public static final org.cytavex.ods.RightsSet ADD_RIGHT = new org.cytavex.ods.RightsSet(_ADD_RIGHT);
  public static final int _REMOVE_RIGHT = 2;
  public static final org.cytavex.ods.RightsSet REMOVE_RIGHT = new org.cytavex.ods.RightsSet(_REMOVE_RIGHT);

  public int value ()
  {
    return __value;
  }

  public static org.cytavex.ods.RightsSet from_int (int value)
  {
    // from_int(1) yields ADD_RIGHT; 3 or any negative value throws BAD_PARAM.
    if (value >= 0 && value < __size)
      return __array[value];
    else
      throw new org.omg.CORBA.BAD_PARAM ();
  }

  protected RightsSet (int value)
  {
    __value = value;
    __array[__value] = this;
  }
} // class RightsSet
