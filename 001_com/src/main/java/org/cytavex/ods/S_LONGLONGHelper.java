/*
 * Converts T_LONGLONG arrays to and from the IDL sequence S_LONGLONG. The elements are objects
 * rather than Java long values, so each one goes through T_LONGLONGHelper instead of a bulk array
 * call.
 */
package org.cytavex.ods;

/**
 * Helper for the IDL sequence typedef <tt>S_LONGLONG</tt>.
 */
abstract public class S_LONGLONGHelper
{
  private static String  _id = "IDL:org/cytavex/ods/S_LONGLONG:1.0";

  public static String id ()
  {
    return _id;
  }

  public static org.cytavex.ods.T_LONGLONG[] read (org.omg.CORBA.portable.InputStream istream)
  {
    org.cytavex.ods.T_LONGLONG value[] = null;
    int _len0 = istream.read_long ();
    value = new org.cytavex.ods.T_LONGLONG[_len0];
    for (int _o1 = 0;_o1 < value.length; ++_o1)
      value[_o1] = org.cytavex.ods.T_LONGLONGHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.cytavex.ods.T_LONGLONG[] value)
  {
    // The count written is the array length, which includes any null slots.
    ostream.write_long (value.length);
    for (int _i0 = 0;_i0 < value.length; ++_i0)
      org.cytavex.ods.T_LONGLONGHelper.write (ostream, value[_i0]);
  }
}
