/*
 * Marshals QueryStatus as its int value and builds an enum TypeCode whose member names follow the
 * constants' order, COMPLETE then INCOMPLETE.
 */
package org.cytavex.ods;

/**
 * Helper for the IDL enum <tt>QueryStatus</tt>.
 */
abstract public class QueryStatusHelper
{
  private static String  _id = "IDL:org/cytavex/ods/QueryStatus:1.0";

  private static org.omg.CORBA.TypeCode __typeCode = null;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      __typeCode = org.omg.CORBA.ORB.init ().create_enum_tc (org.cytavex.ods.QueryStatusHelper.id (), "QueryStatus", new String[] { "COMPLETE", "INCOMPLETE" } );
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static org.cytavex.ods.QueryStatus read (org.omg.CORBA.portable.InputStream istream)
  {
    // A value outside 0..1 from the stream is rejected by from_int with BAD_PARAM.
    return org.cytavex.ods.QueryStatus.from_int (istream.read_long ());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.cytavex.ods.QueryStatus value)
  {
    // Writes 0 for COMPLETE and 1 for INCOMPLETE.
    ostream.write_long (value.value ());
  }
}
