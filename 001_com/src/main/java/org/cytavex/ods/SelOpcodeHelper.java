/*
 * Marshals SelOpcode as its int code in a 32-bit long, and builds an enum TypeCode whose member
 * names run in code order.
 */
package org.cytavex.ods;

/**
 * Helper for the IDL enum <tt>SelOpcode</tt>.
 */
abstract public class SelOpcodeHelper
{
  private static String  _id = "IDL:org/cytavex/ods/SelOpcode:1.0";

  private static org.omg.CORBA.TypeCode __typeCode = null;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      // The order of the name list must match the _X codes, since position i names code i.
      __typeCode = org.omg.CORBA.ORB.init ().create_enum_tc (org.cytavex.ods.SelOpcodeHelper.id (), "SelOpcode", new String[] { "EQ", "NEQ", "LT", "GT", "LTE", "GTE", "INSET", "NOTINSET", "LIKE" } );
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static org.cytavex.ods.SelOpcode read (org.omg.CORBA.portable.InputStream istream)
  {
    // An unknown code from the stream, such as 9, surfaces as BAD_PARAM from from_int.
    return org.cytavex.ods.SelOpcode.from_int (istream.read_long ());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.cytavex.ods.SelOpcode value)
  {
    ostream.write_long (value.value ());
  }
}
