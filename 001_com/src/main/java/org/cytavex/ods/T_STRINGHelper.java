/*
 * Moves T_STRING values as CORBA strings through portable streams and supplies the typedef id that
 * T_ExternalReferenceHelper uses to alias each of its string members.
 */
package org.cytavex.ods;

/**
 * Helper for the IDL typedef <tt>T_STRING</tt>.
 */
abstract public class T_STRINGHelper
{
  private static String  _id = "IDL:org/cytavex/ods/T_STRING:1.0";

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
