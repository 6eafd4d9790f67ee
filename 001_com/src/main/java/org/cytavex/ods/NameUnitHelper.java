/*
 * Marshals the NameUnit struct, a name string and a unit string, and lazily builds its struct
 * TypeCode. read() and write() handle valName and then unit, and both must keep that order to
 * agree with each other and with the member order in type().
 */
package org.cytavex.ods;

/**
 * Helper for the IDL struct <tt>NameUnit</tt>.
 */
abstract public class NameUnitHelper
{
  private static String  _id = "IDL:org/cytavex/ods/NameUnit/NameUnit:1.0";

  private static org.omg.CORBA.TypeCode __typeCode = null;
  private static boolean __active = false;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    // The null test is repeated under the lock on TypeCode.class, so only one build fills
    // __typeCode. __active marks a build in progress, and a nested call to type() during that
    // build gets a recursive TypeCode for _id instead of looping.
    if (__typeCode == null)
    {
      synchronized (org.omg.CORBA.TypeCode.class)
      {
        if (__typeCode == null)
        {
          if (__active)
          {
            return org.omg.CORBA.ORB.init ().create_recursive_tc ( _id );
          }
          __active = true;
          // Member 0, valName, is a string aliased as T_STRING and then as Name; member 1, unit,
          // is aliased only as T_STRING.
          org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [2];
          org.omg.CORBA.TypeCode _tcOf_members0 = null;
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_string_tc (0);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.T_STRINGHelper.id (), "T_STRING", _tcOf_members0);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.NameHelper.id (), "Name", _tcOf_members0);
          _members0[0] = new org.omg.CORBA.StructMember (
            "valName",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_string_tc (0);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.T_STRINGHelper.id (), "T_STRING", _tcOf_members0);
          _members0[1] = new org.omg.CORBA.StructMember (
            "unit",
            _tcOf_members0,
            null);
          __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (org.cytavex.ods.NameUnitHelper.id (), "NameUnit", _members0);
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

  public static org.cytavex.ods.NameUnit read (org.omg.CORBA.portable.InputStream istream)
  {
    org.cytavex.ods.NameUnit value = new org.cytavex.ods.NameUnit ();
    value.valName = istream.read_string ();
    value.unit = istream.read_string ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.cytavex.ods.NameUnit value)
  {
    // A null value throws NullPointerException before anything is written.
    ostream.write_string (value.valName);
    ostream.write_string (value.unit);
  }
}
