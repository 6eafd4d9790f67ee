/*
 * Converts short arrays to and from the IDL sequence S_SHORT: a 32-bit count, then 16-bit elements
 * moved in a single bulk read or write.
 */
package org.cytavex.ods;

/**
 * Helper for the IDL sequence typedef <tt>S_SHORT</tt>.
 */
abstract public class S_SHORTHelper
{
  private static String  _id = "IDL:org/cytavex/ods/S_SHORT:1.0";

  public static String id ()
  {
    return _id;
  }

  public static short[] read (org.omg.CORBA.portable.InputStream istream)
  {
    short value[] = null;
    int _len0 = istream.read_long ();
    // The array length always matches the count, and read_short_array then fills it.
    value = new short[_len0];
    istream.read_short_array (value, 0, _len0);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, short[] value)
  {
    ostream.write_long (value.length);
    ostream.write_short_array (value, 0, value.length);
  }
}
