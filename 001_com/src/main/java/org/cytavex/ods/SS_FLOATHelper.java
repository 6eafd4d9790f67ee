/*
 * Marshals a sequence of float sequences as float[][]: a 32-bit row count followed by each row
 * through S_FLOATHelper. The TypeCode is lazily built, cached, and guarded by the class lock.
 */
package org.cytavex.ods;

/**
 * Helper for the IDL sequence typedef <tt>SS_FLOAT</tt>.
 */
abstract public class SS_FLOATHelper
{
  private static String  _id = "IDL:org/cytavex/ods/SS_FLOAT:1.0";

  private static org.omg.CORBA.TypeCode __typeCode = null;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      // Built from the inside: the primitive float aliased as T_FLOAT, an unbounded sequence
      // aliased as S_FLOAT, and a sequence of those aliased as SS_FLOAT.
      __typeCode = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_float);
      __typeCode = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.T_FLOATHelper.id (), "T_FLOAT", __typeCode);
      __typeCode = org.omg.CORBA.ORB.init ().create_sequence_tc (0, __typeCode);
      __typeCode = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.S_FLOATHelper.id (), "S_FLOAT", __typeCode);
      __typeCode = org.omg.CORBA.ORB.init ().create_sequence_tc (0, __typeCode);
      __typeCode = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.SS_FLOATHelper.id (), "SS_FLOAT", __typeCode);
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static float[][] read (org.omg.CORBA.portable.InputStream istream)
  {
    float[] value[] = null;
    int _len0 = istream.read_long ();
    // A count of zero yields an empty array with no row reads; a negative count makes this
    // allocation throw NegativeArraySizeException.
    value = new float[_len0][];
    for (int _o1 = 0;_o1 < value.length; ++_o1)
      value[_o1] = org.cytavex.ods.S_FLOATHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, float[][] value)
  {
    ostream.write_long (value.length);
    for (int _i0 = 0;_i0 < value.length; ++_i0)
      org.cytavex.ods.S_FLOATHelper.write (ostream, value[_i0]);
  }
}
