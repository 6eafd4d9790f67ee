/*
 * Marshals RightsSet values as their ordinal in a 32-bit IDL long, and supplies the repository id
 * and an enum TypeCode built on first use and cached.
 */
package org.cytavex.ods;

/**
 * Helper for the IDL enum <tt>RightsSet</tt>.
 */
abstract public class RightsSetHelper
{
  private static String  _id = "IDL:org/cytavex/ods/RightsSet:1.0";

  private static org.omg.CORBA.TypeCode __typeCode = null;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      // Names follow ordinal order, so position 0 is SET_RIGHT, as in RightsSet.
      __typeCode = org.omg.CORBA.ORB.init ().create_enum_tc (org.cytavex.ods.RightsSetHelper.id (), "RightsSet", new String[] { "SET_RIGHT", "ADD_RIGHT", "REMOVE_RIGHT" } );
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static org.cytavex.ods.RightsSet read (org.omg.CORBA.portable.InputStream istream)
  {
    // Any ordinal other than 0 to 2 read from the stream raises BAD_PARAM in from_int.
    return org.cytavex.ods.RightsSet.from_int (istream.read_long ());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.cytavex.ods.RightsSet value)
  {
    ostream.write_long (value.value ());
  }
}
