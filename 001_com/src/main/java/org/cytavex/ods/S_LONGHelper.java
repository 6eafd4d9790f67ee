/*
 * Converts int arrays to and from the IDL sequence S_LONG. IDL long is 32 bits, so each element
 * maps to a Java int, and all elements move in one bulk call after the count.
 */
package org.cytavex.ods;

/**
 * Helper for the IDL sequence typedef <tt>S_LONG</tt>.
 */
abstract public class S_LONGHelper
{
  private static String  _id = "IDL:org/cytavex/ods/S_LONG:1.0";

  public static String id ()
  {
    return _id;
  }

  public static int[] read (org.omg.CORBA.portable.InputStream istream)
  {
    int value[] = null;
    int _len0 = istream.read_long ();
    value = new int[_len0];
    istream.read_long_array (value, 0, _len0);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, int[] value)
  {
    ostream.write_long (value.length);
    ostream.write_long_array (value, 0, value.length);
  }
}
