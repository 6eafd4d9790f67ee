/*
 * Marshals the JoinType enum as a CORBA long, using from_int on read and value() on write. It also
 * lazily builds and caches its enum TypeCode.
 */
package org.cytavex.ods;

/**
 * Helper for the IDL enum <tt>JoinType</tt>.
 */
abstract public class JoinTypeHelper
{
  private static String  _id = "IDL:org/cytavex/ods/JoinType:1.0";

  private static org.omg.CORBA.TypeCode __typeCode = null;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      // The label order fixes each member's ordinal in the TypeCode, so JTDEFAULT is 0 and JTOUTER
      // is 1.
      __typeCode = org.omg.CORBA.ORB.init ().create_enum_tc (org.cytavex.ods.JoinTypeHelper.id (), "JoinType", new String[] { "JTDEFAULT", "JTOUTER" } );
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static org.cytavex.ods.JoinType read (org.omg.CORBA.portable.InputStream istream)
  {
    return org.cytavex.ods.JoinType.from_int (istream.read_long ());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.cytavex.ods.JoinType value)
  {
    ostream.write_long (value.value ());
  }
}
