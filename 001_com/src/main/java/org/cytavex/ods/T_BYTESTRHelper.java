/*
 * Marshals T_BYTESTR byte arrays as a long length followed by that many octets. It lazily builds
 * their TypeCode as an alias of an unbounded sequence of the T_BYTE octet alias.
 */
package org.cytavex.ods;

/**
 * Helper for the IDL sequence typedef <tt>T_BYTESTR</tt>.
 */
abstract public class T_BYTESTRHelper
{
  private static String  _id = "IDL:org/cytavex/ods/T_BYTESTR:1.0";

  private static org.omg.CORBA.TypeCode __typeCode = null;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      __typeCode = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_octet);
      __typeCode = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.T_BYTEHelper.id (), "T_BYTE", __typeCode);
      // A bound of 0 makes the sequence unbounded.
      __typeCode = org.omg.CORBA.ORB.init ().create_sequence_tc (0, __typeCode);
      __typeCode = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.T_BYTESTRHelper.id (), "T_BYTESTR", __typeCode);
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static byte[] read (org.omg.CORBA.portable.InputStream istream)
  {
    byte value[] = null;
    int _len0 = istream.read_long ();
    // The received length sizes the array directly, and a negative length makes this allocation
    // throw.
    value = new byte[_len0];
    istream.read_octet_array (value, 0, _len0);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, byte[] value)
  {
    // value must not be null, since its length is written first.
    ostream.write_long (value.length);
    ostream.write_octet_array (value, 0, value.length);
  }
}
