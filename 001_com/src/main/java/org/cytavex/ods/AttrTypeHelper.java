/*
 * Gives AttrType its enum TypeCode and marshals each value as a long holding its int code.
 */
package org.cytavex.ods;

/**
 * Helper for the IDL enum <tt>AttrType</tt>.
 */
abstract public class AttrTypeHelper
{
  private static String  _id = "IDL:org/cytavex/ods/AttrType:1.0";

  private static org.omg.CORBA.TypeCode __typeCode = null;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      // The member names are listed in the order of the int values 0, 1 and 2, so a name's
      // position in this array equals value().
      __typeCode = org.omg.CORBA.ORB.init ().create_enum_tc (org.cytavex.ods.AttrTypeHelper.id (), "AttrType", new String[] { "APPLATTR_ONLY", "INSTATTR_ONLY", "ALL" } );
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static org.cytavex.ods.AttrType read (org.omg.CORBA.portable.InputStream istream)
  {
    // A wire value outside the range 0 to 2 makes from_int throw BAD_PARAM.
    return org.cytavex.ods.AttrType.from_int (istream.read_long ());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.cytavex.ods.AttrType value)
  {
    ostream.write_long (value.value ());
  }
}
