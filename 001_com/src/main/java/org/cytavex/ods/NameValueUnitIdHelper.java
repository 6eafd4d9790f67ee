/*
 * Reads a NameValueUnitId from a CORBA stream in field order: the name string, then a TS_Value and
 * a T_LONGLONG, the last two each through its own helper.
 */
package org.cytavex.ods;

/**
 * Helper for the IDL struct <tt>NameValueUnitId</tt>.
 */
abstract public class NameValueUnitIdHelper
{
  private static String  _id = "IDL:org/cytavex/ods/NameValueUnitId/NameValueUnitId:1.0";

  public static org.cytavex.ods.NameValueUnitId read (org.omg.CORBA.portable.InputStream istream)
  {
    org.cytavex.ods.NameValueUnitId value = new org.cytavex.ods.NameValueUnitId ();
    value.valName = istream.read_string ();
    value.value = org.cytavex.ods.TS_ValueHelper.read (istream);
    value.unitId = org.cytavex.ods.T_LONGLONGHelper.read (istream);
    return value;
  }
}
