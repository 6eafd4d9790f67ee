/*
 * Converts byte[][] to and from S_BYTESTR, a sequence whose elements are themselves octet
 * sequences of type T_BYTESTR. The outer count is written first, then each inner array is handed
 * to T_BYTESTRHelper, so the inner arrays may differ in length.
 */
package org.cytavex.ods;

/**
 * Helper for the IDL sequence typedef <tt>S_BYTESTR</tt>.
 */
abstract public class S_BYTESTRHelper
{
  private static String  _id = "IDL:org/cytavex/ods/S_BYTESTR:1.0";

  private static org.omg.CORBA.TypeCode __typeCode = null;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      __typeCode = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_octet);
      __typeCode = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.T_BYTEHelper.id (), "T_BYTE", __typeCode);
      __typeCode = org.omg.CORBA.ORB.init ().create_sequence_tc (0, __typeCode);
      // There are two sequence layers: octet aliased as T_BYTE, wrapped in a sequence aliased
      // T_BYTESTR, wrapped again in a sequence aliased S_BYTESTR; both sequences are unbounded.
      __typeCode = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.T_BYTESTRHelper.id (), "T_BYTESTR", __typeCode);
      __typeCode = org.omg.CORBA.ORB.init ().create_sequence_tc (0, __typeCode);
      __typeCode = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.S_BYTESTRHelper.id (), "S_BYTESTR", __typeCode);
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static byte[][] read (org.omg.CORBA.portable.InputStream istream)
  {
    byte[] value[] = null;
    int _len0 = istream.read_long ();
    // Only the outer dimension is allocated here; each inner array comes from
    // T_BYTESTRHelper.read.
    value = new byte[_len0][];
    for (int _o1 = 0;_o1 < value.length; ++_o1)
      value[_o1] = org.cytavex.ods.T_BYTESTRHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, byte[][] value)
  {
    ostream.write_long (value.length);
    for (int _i0 = 0;_i0 < value.length; ++_i0)
      org.cytavex.ods.T_BYTESTRHelper.write (ostream, value[_i0]);
  }
}
