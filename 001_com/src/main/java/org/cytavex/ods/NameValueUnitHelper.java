/*
 * Marshals the NameValueUnit struct, a name string, a TS_Value and a unit string, and lazily
 * builds its three-member struct TypeCode. read() and write() walk the fields in the same order,
 * valName, value, unit, matching the members in type(). The TS_Value part is handed to
 * TS_ValueHelper.
 */
package org.cytavex.ods;

/**
 * Helper for the IDL struct <tt>NameValueUnit</tt>.
 */
abstract public class NameValueUnitHelper
{
  private static String  _id = "IDL:org/cytavex/ods/NameValueUnit/NameValueUnit:1.0";

  private static org.omg.CORBA.TypeCode __typeCode = null;
  private static boolean __active = false;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      // The second null check under the lock on TypeCode.class prevents two builds. __active flags
      // a build in progress, so a nested type() call during it returns a recursive TypeCode for
      // _id instead of recursing.
      synchronized (org.omg.CORBA.TypeCode.class)
      {
        if (__typeCode == null)
        {
          if (__active)
          {
            return org.omg.CORBA.ORB.init ().create_recursive_tc ( _id );
          }
          __active = true;
          org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [3];
          org.omg.CORBA.TypeCode _tcOf_members0 = null;
          // valName's TypeCode is a string aliased as T_STRING and then as Name, whereas unit
          // below stops at the T_STRING alias.
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_string_tc (0);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.T_STRINGHelper.id (), "T_STRING", _tcOf_members0);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.NameHelper.id (), "Name", _tcOf_members0);
          _members0[0] = new org.omg.CORBA.StructMember (
            "valName",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.cytavex.ods.TS_ValueHelper.type ();
          _members0[1] = new org.omg.CORBA.StructMember (
            "value",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_string_tc (0);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.T_STRINGHelper.id (), "T_STRING", _tcOf_members0);
          _members0[2] = new org.omg.CORBA.StructMember (
            "unit",
            _tcOf_members0,
            null);
          __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (org.cytavex.ods.NameValueUnitHelper.id (), "NameValueUnit", _members0);
          __active = false;
        }
      }
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static org.cytavex.ods.NameValueUnit read (org.omg.CORBA.portable.InputStream istream)
  {
    org.cytavex.ods.NameValueUnit value = new org.cytavex.ods.NameValueUnit ();
    value.valName = istream.read_string ();
    value.value = org.cytavex.ods.TS_ValueHelper.read (istream);
    // unit is read last, after TS_ValueHelper has consumed the whole TS_Value, so the two reads
    // must stay in this order.
    value.unit = istream.read_string ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.cytavex.ods.NameValueUnit value)
  {
    ostream.write_string (value.valName);
    org.cytavex.ods.TS_ValueHelper.write (ostream, value.value);
    ostream.write_string (value.unit);
  }
}
