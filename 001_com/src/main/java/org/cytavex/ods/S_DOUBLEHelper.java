/*
 * Converts double arrays to and from the IDL sequence S_DOUBLE. The cached TypeCode layers double,
 * alias T_DOUBLE, an unbounded sequence and alias S_DOUBLE.
 */
package org.cytavex.ods;

/**
 * Helper for the IDL sequence typedef <tt>S_DOUBLE</tt>.
 */
abstract public class S_DOUBLEHelper
{
  private static String  _id = "IDL:org/cytavex/ods/S_DOUBLE:1.0";

  private static org.omg.CORBA.TypeCode __typeCode = null;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      __typeCode = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_double);
      __typeCode = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.T_DOUBLEHelper.id (), "T_DOUBLE", __typeCode);
      __typeCode = org.omg.CORBA.ORB.init ().create_sequence_tc (0, __typeCode);
      __typeCode = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.S_DOUBLEHelper.id (), "S_DOUBLE", __typeCode);
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static double[] read (org.omg.CORBA.portable.InputStream istream)
  {
    double value[] = null;
    int _len0 = istream.read_long ();
    value = new double[_len0];
    // One bulk read fills the array: for a count of 3 it consumes three 8-byte doubles after the
    // 4-byte count, plus any alignment padding the stream inserts.
    istream.read_double_array (value, 0, _len0);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, double[] value)
  {
    ostream.write_long (value.length);
    ostream.write_double_array (value, 0, value.length);
  }
}
