/*
 * Moves T_SHORT values, held as Java short, as 16-bit CORBA shorts through portable streams. It
 * also reports the typedef's repository id, which TS_ValueHelper uses when typing its flag member.
 */
package org.cytavex.ods;

/**
 * Helper for the IDL typedef <tt>T_SHORT</tt>.
 */
abstract public class T_SHORTHelper
{
  private static String  _id = "IDL:org/cytavex/ods/T_SHORT:1.0";

  public static String id ()
  {
    return _id;
  }

  public static short read (org.omg.CORBA.portable.InputStream istream)
  {
    short value = (short)0;
    value = istream.read_short ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, short value)
  {
    ostream.write_short (value);
  }
}
