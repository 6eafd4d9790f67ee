package org.cytavex.ods;

/**
 * Helper for the IDL sequence typedef <tt>ApplElemSequence</tt>.
 */
abstract public class ApplElemSequenceHelper
{
  private static String  _id = "IDL:org/cytavex/ods/ApplElemSequence:1.0";

  public static String id ()
  {
    return _id;
  }

  public static org.cytavex.ods.ApplElem[] read (org.omg.CORBA.portable.InputStream istream)
  {
    org.cytavex.ods.ApplElem value[] = null;
    // The count sizes the array directly, so a stream holding 3 yields three ApplElemHelper.read
    // calls; a count of zero gives an empty array, not null.
    int _len0 = istream.read_long ();
    value = new org.cytavex.ods.ApplElem[_len0];
    for (int _o1 = 0;_o1 < value.length; ++_o1)
      value[_o1] = org.cytavex.ods.ApplElemHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.cytavex.ods.ApplElem[] value)
  {
    ostream.write_long (value.length);
    for (int _i0 = 0;_i0 < value.length; ++_i0)
      org.cytavex.ods.ApplElemHelper.write (ostream, value[_i0]);
  }
}
