/*
 * Marshals the IDL enum DataType over CORBA streams: write sends the constant's integer value as a
 * 32-bit long, read turns that long back into a constant, and insert runs write into the Any's own
 * output stream and reads the result back so the Any holds the value with type() as its TypeCode.
 */
package org.cytavex.ods;

/**
 * Helper for the IDL enum <tt>DataType</tt>.
 */
abstract public class DataTypeHelper
{
  private static String  _id = "IDL:org/cytavex/ods/DataType:1.0";

  public static void insert (org.omg.CORBA.Any a, org.cytavex.ods.DataType that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  /**
   * Builds the enum TypeCode once, under the class lock, and reuses it after that; the label list
   * is positional, so the constant whose value is 3 must be DT_FLOAT.
   */
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      __typeCode = org.omg.CORBA.ORB.init ().create_enum_tc (org.cytavex.ods.DataTypeHelper.id (), "DataType", new String[] { "DT_UNKNOWN", "DT_STRING", "DT_SHORT", "DT_FLOAT", "DT_BOOLEAN", "DT_BYTE", "DT_LONG", "DT_DOUBLE", "DT_LONGLONG", "DT_ID", "DT_DATE", "DT_BYTESTR", "DT_BLOB", "DT_COMPLEX", "DT_DCOMPLEX", "DS_STRING", "DS_SHORT", "DS_FLOAT", "DS_BOOLEAN", "DS_BYTE", "DS_LONG", "DS_DOUBLE", "DS_LONGLONG", "DS_COMPLEX", "DS_DCOMPLEX", "DS_ID", "DS_DATE", "DS_BYTESTR", "DT_EXTERNALREFERENCE", "DS_EXTERNALREFERENCE", "DT_ENUM", "DS_ENUM" } );
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static org.cytavex.ods.DataType read (org.omg.CORBA.portable.InputStream istream)
  {
    return org.cytavex.ods.DataType.from_int (istream.read_long ());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.cytavex.ods.DataType value)
  {
    ostream.write_long (value.value ());
  }
}
