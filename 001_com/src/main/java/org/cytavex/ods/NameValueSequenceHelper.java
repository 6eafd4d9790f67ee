/*
 * Reads and writes arrays of NameValue as a long element count followed by each element,
 * delegating every element to NameValueHelper.
 */
package org.cytavex.ods;

/**
 * Helper for the IDL sequence typedef <tt>NameValueSequence</tt>.
 */
abstract public class NameValueSequenceHelper
{
  private static String  _id = "IDL:org/cytavex/ods/NameValueSequence:1.0";

  public static org.cytavex.ods.NameValue[] read (org.omg.CORBA.portable.InputStream istream)
  {
    org.cytavex.ods.NameValue value[] = null;
    // The count read here sizes the array, so the stream must hold exactly that many NameValue
    // encodings afterwards.
    int _len0 = istream.read_long ();
    value = new org.cytavex.ods.NameValue[_len0];
    for (int _o1 = 0;_o1 < value.length; ++_o1)
      value[_o1] = org.cytavex.ods.NameValueHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.cytavex.ods.NameValue[] value)
  {
    ostream.write_long (value.length);
    for (int _i0 = 0;_i0 < value.length; ++_i0)
      org.cytavex.ods.NameValueHelper.write (ostream, value[_i0]);
  }
}
