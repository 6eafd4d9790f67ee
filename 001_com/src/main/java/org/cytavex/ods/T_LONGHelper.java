/*
 * Moves T_LONG values, held as Java int, as 32-bit CORBA longs through portable streams, and
 * reports the typedef's repository id. ValueMatrixPOA uses it for counts and point indices.
 */
package org.cytavex.ods;

/**
 * Helper for the IDL typedef <tt>T_LONG</tt>.
 */
abstract public class T_LONGHelper
{
  private static String  _id = "IDL:org/cytavex/ods/T_LONG:1.0";

  public static String id ()
  {
    return _id;
  }

  public static int read (org.omg.CORBA.portable.InputStream istream)
  {
    int value = (int)0;
    value = istream.read_long ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, int value)
  {
    ostream.write_long (value);
  }
}
