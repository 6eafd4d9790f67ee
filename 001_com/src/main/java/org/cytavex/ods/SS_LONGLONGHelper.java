/*
 * Marshals a sequence of T_LONGLONG sequences as T_LONGLONG[][]: a 32-bit outer count, then each
 * row through S_LONGLONGHelper. The TypeCode starts from T_LONGLONGHelper's and is built once,
 * then reused.
 */
package org.cytavex.ods;

/**
 * Helper for the IDL sequence typedef <tt>SS_LONGLONG</tt>.
 */
abstract public class SS_LONGLONGHelper
{
  private static String  _id = "IDL:org/cytavex/ods/SS_LONGLONG:1.0";

  private static org.omg.CORBA.TypeCode __typeCode = null;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      // The element TypeCode is taken from T_LONGLONGHelper and wrapped in two sequence-plus-alias
      // layers, S_LONGLONG and then SS_LONGLONG.
      __typeCode = org.cytavex.ods.T_LONGLONGHelper.type ();
      __typeCode = org.omg.CORBA.ORB.init ().create_sequence_tc (0, __typeCode);
      __typeCode = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.S_LONGLONGHelper.id (), "S_LONGLONG", __typeCode);
      __typeCode = org.omg.CORBA.ORB.init ().create_sequence_tc (0, __typeCode);
      __typeCode = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.SS_LONGLONGHelper.id (), "SS_LONGLONG", __typeCode);
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static org.cytavex.ods.T_LONGLONG[][] read (org.omg.CORBA.portable.InputStream istream)
  {
    org.cytavex.ods.T_LONGLONG[] value[] = null;
    int _len0 = istream.read_long ();
    value = new org.cytavex.ods.T_LONGLONG[_len0][];
    for (int _o1 = 0;_o1 < value.length; ++_o1)
      value[_o1] = org.cytavex.ods.S_LONGLONGHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.cytavex.ods.T_LONGLONG[][] value)
  {
    // The outer length goes first, then rows in index order, which is the order read rebuilds them
    // in.
    ostream.write_long (value.length);
    for (int _i0 = 0;_i0 < value.length; ++_i0)
      org.cytavex.ods.S_LONGLONGHelper.write (ostream, value[_i0]);
  }
}
