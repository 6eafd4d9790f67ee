/*
 * Converts float arrays to and from the IDL sequence S_FLOAT as a 32-bit count followed by the
 * floats, which are read and written in single bulk calls.
 */
package org.cytavex.ods;

/**
 * Helper for the IDL sequence typedef <tt>S_FLOAT</tt>.
 */
abstract public class S_FLOATHelper
{
  private static String  _id = "IDL:org/cytavex/ods/S_FLOAT:1.0";

  public static String id ()
  {
    return _id;
  }

  public static float[] read (org.omg.CORBA.portable.InputStream istream)
  {
    float value[] = null;
    int _len0 = istream.read_long ();
    // A count of 0 gives an empty array and reads no floats.
    value = new float[_len0];
    istream.read_float_array (value, 0, _len0);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, float[] value)
  {
    ostream.write_long (value.length);
    ostream.write_float_array (value, 0, value.length);
  }
}
