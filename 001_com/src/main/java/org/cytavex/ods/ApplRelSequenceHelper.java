/*
 * Marshals ApplRelSequence as a CDR long element count followed by each ApplRel struct, encoded by
 * ApplRelHelper.
 */
package org.cytavex.ods;

/**
 * Helper for the IDL sequence typedef <tt>ApplRelSequence</tt>.
 */
abstract public class ApplRelSequenceHelper
{
  private static String  _id = "IDL:org/cytavex/ods/ApplRelSequence:1.0";

  public static String id ()
  {
    return _id;
  }

  public static org.cytavex.ods.ApplRel[] read (org.omg.CORBA.portable.InputStream istream)
  {
    org.cytavex.ods.ApplRel value[] = null;
    int _len0 = istream.read_long ();
    value = new org.cytavex.ods.ApplRel[_len0];
    for (int _o1 = 0;_o1 < value.length; ++_o1)
      value[_o1] = org.cytavex.ods.ApplRelHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.cytavex.ods.ApplRel[] value)
  {
    // The array length is written before the elements so read() can size its array first; with two
    // relations the stream holds the count 2, then two ApplRel encodings.
    ostream.write_long (value.length);
    for (int _i0 = 0;_i0 < value.length; ++_i0)
      org.cytavex.ods.ApplRelHelper.write (ostream, value[_i0]);
  }
}
