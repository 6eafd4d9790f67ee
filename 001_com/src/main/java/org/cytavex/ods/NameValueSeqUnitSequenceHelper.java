/*
 * Reads and writes arrays of NameValueSeqUnit as a long count followed by each element, delegating
 * every element to NameValueSeqUnitHelper.
 */
package org.cytavex.ods;

/**
 * Helper for the IDL sequence typedef <tt>NameValueSeqUnitSequence</tt>.
 */
abstract public class NameValueSeqUnitSequenceHelper
{
  private static String  _id = "IDL:org/cytavex/ods/NameValueSeqUnitSequence:1.0";

  public static org.cytavex.ods.NameValueSeqUnit[] read (org.omg.CORBA.portable.InputStream istream)
  {
    org.cytavex.ods.NameValueSeqUnit value[] = null;
    int _len0 = istream.read_long ();
    value = new org.cytavex.ods.NameValueSeqUnit[_len0];
    for (int _o1 = 0;_o1 < value.length; ++_o1)
      value[_o1] = org.cytavex.ods.NameValueSeqUnitHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.cytavex.ods.NameValueSeqUnit[] value)
  {
    // value must be non-null. Its length is written first so read() knows how many elements
    // follow, for example 3 and then three encoded structs.
    ostream.write_long (value.length);
    for (int _i0 = 0;_i0 < value.length; ++_i0)
      org.cytavex.ods.NameValueSeqUnitHelper.write (ostream, value[_i0]);
  }
}
