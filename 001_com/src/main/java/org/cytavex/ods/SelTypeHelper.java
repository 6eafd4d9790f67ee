/*
 * Converts the SelType enum to and from CORBA streams and Any values; the enum travels as its
 * integer value, and type() builds the matching enum TypeCode on first use.
 */
package org.cytavex.ods;

/**
 * Helper for the IDL enum <tt>SelType</tt>.
 */
abstract public class SelTypeHelper
{
  private static String  _id = "IDL:org/cytavex/ods/SelType:1.0";

  public static void insert (org.omg.CORBA.Any a, org.cytavex.ods.SelType that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    // The value is written to a scratch output stream and read back into the Any, so the Any holds
    // it in stream form under the SelType TypeCode.
    a.read_value (out.create_input_stream (), type ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      // Label order gives each name its integer position in the TypeCode.
      __typeCode = org.omg.CORBA.ORB.init ().create_enum_tc (org.cytavex.ods.SelTypeHelper.id (), "SelType", new String[] { "SEL_VALUE_TYPE", "SEL_OPERATOR_TYPE" } );
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static org.cytavex.ods.SelType read (org.omg.CORBA.portable.InputStream istream)
  {
    return org.cytavex.ods.SelType.from_int (istream.read_long ());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.cytavex.ods.SelType value)
  {
    ostream.write_long (value.value ());
  }
}
