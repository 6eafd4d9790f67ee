/*
 * Marshals the SetType enum as its integer value on CORBA streams and builds its enum TypeCode on
 * first use; unlike SelTypeHelper it has no Any insert method.
 */
package org.cytavex.ods;

/**
 * Helper for the IDL enum <tt>SetType</tt>.
 */
abstract public class SetTypeHelper
{
  private static String  _id = "IDL:org/cytavex/ods/SetType:1.0";

  private static org.omg.CORBA.TypeCode __typeCode = null;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      // Four labels, whose order gives each name its integer position in the TypeCode.
      __typeCode = org.omg.CORBA.ORB.init ().create_enum_tc (org.cytavex.ods.SetTypeHelper.id (), "SetType", new String[] { "APPEND", "INSERT", "UPDATE", "REMOVE" } );
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static org.cytavex.ods.SetType read (org.omg.CORBA.portable.InputStream istream)
  {
    return org.cytavex.ods.SetType.from_int (istream.read_long ());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.cytavex.ods.SetType value)
  {
    ostream.write_long (value.value ());
  }
}
