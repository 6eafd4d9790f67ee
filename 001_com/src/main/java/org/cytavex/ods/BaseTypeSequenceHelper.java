/*
 * Marshals arrays of BaseType strings as a counted sequence: a long count, then each string. The
 * strings are read and written with the stream's own string calls rather than through
 * BaseTypeHelper, and a lazily cached TypeCode describes the same layout.
 */
package org.cytavex.ods;

/**
 * Helper for the IDL sequence typedef <tt>BaseTypeSequence</tt>.
 */
abstract public class BaseTypeSequenceHelper
{
  private static String  _id = "IDL:org/cytavex/ods/BaseTypeSequence:1.0";

  private static org.omg.CORBA.TypeCode __typeCode = null;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      // Builds the TypeCode from the inside out: an unbounded string, aliased as T_STRING, aliased
      // again as BaseType, wrapped in an unbounded sequence, then aliased as BaseTypeSequence.
      __typeCode = org.omg.CORBA.ORB.init ().create_string_tc (0);
      __typeCode = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.T_STRINGHelper.id (), "T_STRING", __typeCode);
      __typeCode = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.BaseTypeHelper.id (), "BaseType", __typeCode);
      __typeCode = org.omg.CORBA.ORB.init ().create_sequence_tc (0, __typeCode);
      __typeCode = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.BaseTypeSequenceHelper.id (), "BaseTypeSequence", __typeCode);
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static String[] read (org.omg.CORBA.portable.InputStream istream)
  {
    String value[] = null;
    int _len0 = istream.read_long ();
    // A negative count throws NegativeArraySizeException here; zero gives an empty array and reads
    // nothing more.
    value = new String[_len0];
    for (int _o1 = 0;_o1 < value.length; ++_o1)
      value[_o1] = istream.read_string ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, String[] value)
  {
    ostream.write_long (value.length);
    for (int _i0 = 0;_i0 < value.length; ++_i0)
      ostream.write_string (value[_i0]);
  }
}
