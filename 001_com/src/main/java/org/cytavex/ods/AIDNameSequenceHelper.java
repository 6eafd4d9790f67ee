/*
 * Reads and writes AIDName arrays in the CORBA stream form of the AIDNameSequence typedef and
 * supplies its TypeCode; the stream holds a long count and then each element as AIDNameHelper
 * encodes it, so read must mirror write.
 */
package org.cytavex.ods;

/**
 * Helper for the IDL sequence typedef <tt>AIDNameSequence</tt>.
 */
abstract public class AIDNameSequenceHelper
{
  private static String  _id = "IDL:org/cytavex/ods/AIDNameSequence:1.0";

  private static org.omg.CORBA.TypeCode __typeCode = null;
  /**
   * Synchronized so the lazily built TypeCode is created once even when first calls overlap.
   */
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      __typeCode = org.cytavex.ods.AIDNameHelper.type ();
      __typeCode = org.omg.CORBA.ORB.init ().create_sequence_tc (0, __typeCode);
      __typeCode = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.AIDNameSequenceHelper.id (), "AIDNameSequence", __typeCode);
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static org.cytavex.ods.AIDName[] read (org.omg.CORBA.portable.InputStream istream)
  {
    org.cytavex.ods.AIDName value[] = null;
    int _len0 = istream.read_long ();
    value = new org.cytavex.ods.AIDName[_len0];
    for (int _o1 = 0;_o1 < value.length; ++_o1)
      value[_o1] = org.cytavex.ods.AIDNameHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.cytavex.ods.AIDName[] value)
  {
    // The count goes first because read sizes its array from it; a null array fails here.
    ostream.write_long (value.length);
    for (int _i0 = 0;_i0 < value.length; ++_i0)
      org.cytavex.ods.AIDNameHelper.write (ostream, value[_i0]);
  }
}
