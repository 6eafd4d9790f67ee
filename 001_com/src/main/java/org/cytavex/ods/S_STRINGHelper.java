/*
 * Converts String arrays to and from the IDL sequence S_STRING by writing the array length and
 * then each string in index order.
 */
package org.cytavex.ods;

/**
 * Helper for the IDL sequence typedef <tt>S_STRING</tt>.
 */
abstract public class S_STRINGHelper
{
  private static String  _id = "IDL:org/cytavex/ods/S_STRING:1.0";

  public static String id ()
  {
    return _id;
  }

  public static String[] read (org.omg.CORBA.portable.InputStream istream)
  {
    String value[] = null;
    int _len0 = istream.read_long ();
    value = new String[_len0];
    for (int _o1 = 0;_o1 < value.length; ++_o1)
      value[_o1] = istream.read_string ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, String[] value)
  {
    ostream.write_long (value.length);
    // Strings go out one by one because the stream API offers no bulk string write; read depends
    // on this same order.
    for (int _i0 = 0;_i0 < value.length; ++_i0)
      ostream.write_string (value[_i0]);
  }
}
