/*
 * Moves T_BOOLEAN values, held as Java boolean, as single CORBA booleans through portable streams,
 * and reports the typedef's repository id; no TypeCode is kept here.
 */
package org.cytavex.ods;

/**
 * Helper for the IDL typedef <tt>T_BOOLEAN</tt>.
 */
abstract public class T_BOOLEANHelper
{
  private static String  _id = "IDL:org/cytavex/ods/T_BOOLEAN:1.0";

  public static String id ()
  {
    return _id;
  }

  public static boolean read (org.omg.CORBA.portable.InputStream istream)
  {
    boolean value = false;
    value = istream.read_boolean ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, boolean value)
  {
    ostream.write_boolean (value);
  }
}
