/*
 * Converts the AggrFunc enum to and from its CORBA wire form, a 32-bit integer, and builds its
 * enum TypeCode once, on the first call to type().
 */
package org.cytavex.ods;

/**
 * Helper for the IDL enum <tt>AggrFunc</tt>.
 */
abstract public class AggrFuncHelper
{
  private static String  _id = "IDL:org/cytavex/ods/AggrFunc:1.0";

  private static org.omg.CORBA.TypeCode __typeCode = null;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      // The name order fixes each member's position, and in CORBA's encoding that position is the
      // value on the wire: NONE is 0 and POINT is 9.
      __typeCode = org.omg.CORBA.ORB.init ().create_enum_tc (org.cytavex.ods.AggrFuncHelper.id (), "AggrFunc", new String[] { "NONE", "COUNT", "DCOUNT", "MIN", "MAX", "AVG", "STDDEV", "SUM", "DISTINCT", "POINT" } );
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static org.cytavex.ods.AggrFunc read (org.omg.CORBA.portable.InputStream istream)
  {
    return org.cytavex.ods.AggrFunc.from_int (istream.read_long ());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.cytavex.ods.AggrFunc value)
  {
    ostream.write_long (value.value ());
  }
}
