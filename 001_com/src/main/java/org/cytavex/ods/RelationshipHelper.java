/*
 * Marshals Relationship values as their ordinal in a 32-bit IDL long, and provides the repository
 * id and a lazily built, cached enum TypeCode for the type.
 */
package org.cytavex.ods;

/**
 * Helper for the IDL enum <tt>Relationship</tt>.
 */
abstract public class RelationshipHelper
{
  private static String  _id = "IDL:org/cytavex/ods/Relationship:1.0";

  private static org.omg.CORBA.TypeCode __typeCode = null;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      // Names are listed in ordinal order 0 to 7, matching the constants in Relationship, since an
      // enum TypeCode's member position is its wire value.
      __typeCode = org.omg.CORBA.ORB.init ().create_enum_tc (org.cytavex.ods.RelationshipHelper.id (), "Relationship", new String[] { "FATHER", "CHILD", "INFO_TO", "INFO_FROM", "INFO_REL", "SUPERTYPE", "SUBTYPE", "ALL_REL" } );
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static org.cytavex.ods.Relationship read (org.omg.CORBA.portable.InputStream istream)
  {
    // An ordinal outside 0 to 7 read from the stream makes from_int throw BAD_PARAM.
    return org.cytavex.ods.Relationship.from_int (istream.read_long ());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.cytavex.ods.Relationship value)
  {
    ostream.write_long (value.value ());
  }
}
