/*
 * Models a three-value CORBA enum as a class with one shared instance per value, so instances can
 * be compared by identity. from_int maps an integer back to that shared instance, and value
 * returns the integer.
 */
package org.cytavex.ods;

//    <strong>    ENUM</strong> describing different kind of relations within the datamodel    
    public class RelationType    implements org.omg.CORBA.portable.IDLEntity
  {
    private        int __value;
    /**
     * The size and lookup table must be set up before the constants below, because each constant's
     * constructor stores itself in the table, and static fields initialize in textual order.
     */
    private static int __size = 3;
    private static org.cytavex.ods.RelationType[] __array = new org.cytavex.ods.RelationType [__size];

    public static final int _FATHER_CHILD = 0;
    public static final org.cytavex.ods.RelationType FATHER_CHILD = new org.cytavex.ods.RelationType(_FATHER_CHILD);
    public static final int _INFO = 1;
    public static final org.cytavex.ods.RelationType INFO = new org.cytavex.ods.RelationType(_INFO);
    public static final int _INHERITANCE = 2;
    public static final org.cytavex.ods.RelationType INHERITANCE = new org.cytavex.ods.RelationType(_INHERITANCE);

    public int value ()
    {
      return __value;
    }

    public static org.cytavex.ods.RelationType from_int (int value)
    {
      // Accepts 0 to 2 only: from_int(2) returns INHERITANCE, while from_int(3) or from_int(-1)
      // throws BAD_PARAM.
      if (value >= 0 && value < __size)
        return __array[value];
      else
        throw new org.omg.CORBA.BAD_PARAM ();
    }

    protected RelationType (int value)
    {
      __value = value;
      __array[__value] = this;
    }
  }
