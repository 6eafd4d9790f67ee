/*
 * Reads and writes a Name as a plain CORBA string, with no length or wrapper of its own, and
 * exposes its repository id; it builds no TypeCode.
 */
package org.cytavex.ods;

/**
 * Helper for the IDL typedef <tt>Name</tt>.
 */
abstract public class NameHelper
{
  private static String  _id = "IDL:org/cytavex/ods/Name:1.0";

  public static String id ()
  {
    return _id;
  }

  public static String read (org.omg.CORBA.portable.InputStream istream)
  {
    String value = null;
    value = istream.read_string ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, String value)
  {
    ostream.write_string (value);
  }
}
