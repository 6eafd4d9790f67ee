/*
 * Marshals SeverityFlag as a CORBA long holding its value and builds the enum TypeCode on first
 * use; read depends on SeverityFlag.from_int, so a value outside 0 to 3 surfaces as BAD_PARAM.
 */
package org.cytavex.ods;

/**
 * Helper for the IDL enum <tt>SeverityFlag</tt>.
 */
abstract public class SeverityFlagHelper
{
  private static String  _id = "IDL:org/cytavex/ods/SeverityFlag:1.0";

  private static org.omg.CORBA.TypeCode __typeCode = null;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      // Label order matches the constants 0 to 3 in SeverityFlag, so changing one means changing
      // the other.
      __typeCode = org.omg.CORBA.ORB.init ().create_enum_tc (org.cytavex.ods.SeverityFlagHelper.id (), "SeverityFlag", new String[] { "SUCCESS", "INFORMATION", "WARNING", "ERROR" } );
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static org.cytavex.ods.SeverityFlag read (org.omg.CORBA.portable.InputStream istream)
  {
    return org.cytavex.ods.SeverityFlag.from_int (istream.read_long ());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.cytavex.ods.SeverityFlag value)
  {
    ostream.write_long (value.value ());
  }
}
