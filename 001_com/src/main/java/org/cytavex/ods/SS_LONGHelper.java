/*
 * Marshals a sequence of IDL long sequences as int[][], since an IDL long is 32 bits like a Java
 * int. It writes an outer count, then each row through S_LONGHelper, and caches the TypeCode after
 * the first call.
 */
package org.cytavex.ods;

/**
 * Helper for the IDL sequence typedef <tt>SS_LONG</tt>.
 */
abstract public class SS_LONGHelper
{
  private static String  _id = "IDL:org/cytavex/ods/SS_LONG:1.0";

  private static org.omg.CORBA.TypeCode __typeCode = null;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      // Innermost first: the primitive long aliased as T_LONG, an unbounded sequence aliased as
      // S_LONG, then a sequence of those aliased as SS_LONG.
      __typeCode = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
      __typeCode = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.T_LONGHelper.id (), "T_LONG", __typeCode);
      __typeCode = org.omg.CORBA.ORB.init ().create_sequence_tc (0, __typeCode);
      __typeCode = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.S_LONGHelper.id (), "S_LONG", __typeCode);
      __typeCode = org.omg.CORBA.ORB.init ().create_sequence_tc (0, __typeCode);
      __typeCode = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.SS_LONGHelper.id (), "SS_LONG", __typeCode);
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static int[][] read (org.omg.CORBA.portable.InputStream istream)
  {
    int[] value[] = null;
    int _len0 = istream.read_long ();
    // Rows are read one at a time into this outer array, so with a count of 2 each of the two rows
    // keeps whatever length S_LONGHelper.read returns.
    value = new int[_len0][];
    for (int _o1 = 0;_o1 < value.length; ++_o1)
      value[_o1] = org.cytavex.ods.S_LONGHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, int[][] value)
  {
    ostream.write_long (value.length);
    for (int _i0 = 0;_i0 < value.length; ++_i0)
      org.cytavex.ods.S_LONGHelper.write (ostream, value[_i0]);
  }
}
