/*
 * Models the eight-value IDL enum Relationship as a class with exactly one shared instance per
 * value, so values can be compared by reference. Each constructor call registers its instance in a
 * static array indexed by ordinal, and from_int uses that array to turn an integer from 0 to 7
 * back into the matching instance.
 */
package org.cytavex.ods;

/**
 * IDL enum <tt>Relationship</tt>: constants in IDL order, _X values usable in a switch.
 */
public class Relationship implements org.omg.CORBA.portable.IDLEntity
{
  private        int __value;
  /**
   * __size and __array are declared before the constants so the array already exists when the
   * constant initializers run the constructor; moving them below would leave the constructor
   * storing into a null array during class initialization.
   */
  private static int __size = 8;
  private static org.cytavex.ods.Relationship[] __array = new org.cytavex.ods.Relationship [__size];

  public static final int _FATHER = 0;
  public static final org.cytavex.ods.Relationship FATHER = new org.cytavex.ods.Relationship(_FATHER);
  public static final int _CHILD = 1;
  public static final org.cytavex.ods.Relationship CHILD = new org.cytavex.ods.Relationship(_CHILD);
  public static final int _INFO_TO = 2;
  public static final org.cytavex.ods.Relationship INFO_TO = new org.cytavex.ods.Relationship(_INFO_TO);
  public static final int _INFO_FROM = 3;
  public static final org.cytavex.ods.Relationship INFO_FROM = new org.cytavex.ods.Relationship(_INFO_FROM);
  public static final int _INFO_REL = 4;
  public static final org.cytavex.ods.Relationship INFO_REL = new org.cytavex.ods.Relationship(_INFO_REL);
  public static final int _SUPERTYPE = 5;
  public static final org.cytavex.ods.Relationship SUPERTYPE = new org.cytavex.ods.Relationship(_SUPERTYPE);
  public static final int _SUBTYPE = 6;
  public static final org.cytavex.ods.Relationship SUBTYPE = new org.cytavex.ods.Relationship(_SUBTYPE);
  public static final int _ALL_REL = 7;
  public static final org.cytavex.ods.Relationship ALL_REL = new org.cytavex.ods.Relationship(_ALL_REL);

  public int value ()
  {
    return __value;
  }

  public static org.cytavex.ods.Relationship from_int (int value)
  {
    // Only 0 to __size - 1 are accepted: from_int(5) returns SUPERTYPE, while from_int(8) or
    // from_int(-1) throws BAD_PARAM.
    if (value >= 0 && value < __size)
      return __array[value];
    else
      throw new org.omg.CORBA.BAD_PARAM ();
  }

  protected Relationship (int value)
  {
    __value = value;
    // Registering the instance under its own ordinal is what lets from_int find it later.
    __array[__value] = this;
  }
} // class Relationship
