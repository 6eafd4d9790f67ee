/*
 * Marshals the three-value IDL enum RelationType to and from CORBA streams as its ordinal in a
 * 32-bit IDL long, and supplies the type's repository id and an enum TypeCode built on first
 * request and then cached.
 */
package org.cytavex.ods;

/**
 * Helper for the IDL enum <tt>RelationType</tt>.
 */
abstract public class RelationTypeHelper
{
  private static String  _id = "IDL:org/cytavex/ods/RelationType:1.0";

  private static org.omg.CORBA.TypeCode __typeCode = null;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      // Names must stay in ordinal order, because an enum TypeCode pairs each position with the
      // wire value that write sends.
      __typeCode = org.omg.CORBA.ORB.init ().create_enum_tc (org.cytavex.ods.RelationTypeHelper.id (), "RelationType", new String[] { "FATHER_CHILD", "INFO", "INHERITANCE" } );
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static org.cytavex.ods.RelationType read (org.omg.CORBA.portable.InputStream istream)
  {
    return org.cytavex.ods.RelationType.from_int (istream.read_long ());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.cytavex.ods.RelationType value)
  {
    ostream.write_long (value.value ());
  }
}
