/*
 * Builds the TypeCode for the ApplAttr struct and copies its seven fields to and from a CORBA
 * stream. type() assembles the TypeCode lazily on the first call and caches it. read and write
 * walk the fields in one fixed order. That order must match the struct members listed in type()
 * and the order used by the peer.
 */
package org.cytavex.ods;

/**
 * Helper for the IDL struct <tt>ApplAttr</tt>.
 */
abstract public class ApplAttrHelper
{
  private static String  _id = "IDL:org/cytavex/ods/ApplAttr/ApplAttr:1.0";

  private static org.omg.CORBA.TypeCode __typeCode = null;
  /**
   * Set while type() is building the TypeCode, so that a re-entrant call from a member's helper
   * gets a recursive placeholder instead of starting the build again.
   */
  private static boolean __active = false;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      // The inner lock on TypeCode.class is held across the whole build, and the null check is
      // repeated under it, so a thread that had to wait finds the cached value.
      synchronized (org.omg.CORBA.TypeCode.class)
      {
        if (__typeCode == null)
        {
          if (__active)
          {
            // Reached only when type() is re-entered during its own build; the recursive TypeCode
            // refers back to ApplAttr by its repository id.
            return org.omg.CORBA.ORB.init ().create_recursive_tc ( _id );
          }
          __active = true;
          org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [7];
          org.omg.CORBA.TypeCode _tcOf_members0 = null;
          // Bound 0 makes the string unbounded. It is then wrapped as T_STRING and again as Name,
          // so the TypeCode for aaName carries both aliases.
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_string_tc (0);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.T_STRINGHelper.id (), "T_STRING", _tcOf_members0);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.NameHelper.id (), "Name", _tcOf_members0);
          _members0[0] = new org.omg.CORBA.StructMember (
            "aaName",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_string_tc (0);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.T_STRINGHelper.id (), "T_STRING", _tcOf_members0);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.NameHelper.id (), "Name", _tcOf_members0);
          _members0[1] = new org.omg.CORBA.StructMember (
            "baName",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.cytavex.ods.DataTypeHelper.type ();
          _members0[2] = new org.omg.CORBA.StructMember (
            "dType",
            _tcOf_members0,
            null);
          // length is described as a 32-bit CORBA long aliased as T_LONG, matching the read_long
          // and write_long calls below.
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.T_LONGHelper.id (), "T_LONG", _tcOf_members0);
          _members0[3] = new org.omg.CORBA.StructMember (
            "length",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.T_BOOLEANHelper.id (), "T_BOOLEAN", _tcOf_members0);
          _members0[4] = new org.omg.CORBA.StructMember (
            "isObligatory",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.T_BOOLEANHelper.id (), "T_BOOLEAN", _tcOf_members0);
          _members0[5] = new org.omg.CORBA.StructMember (
            "isUnique",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.cytavex.ods.T_LONGLONGHelper.type ();
          _members0[6] = new org.omg.CORBA.StructMember (
            "unitId",
            _tcOf_members0,
            null);
          __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (org.cytavex.ods.ApplAttrHelper.id (), "ApplAttr", _members0);
          // Cleared once the struct TypeCode is stored, so later calls take the cached value at
          // the top of type().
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

  public static org.cytavex.ods.ApplAttr read (org.omg.CORBA.portable.InputStream istream)
  {
    // Fields are read in the same order that write sends them; swapping any two would misplace
    // every later field on the stream.
    org.cytavex.ods.ApplAttr value = new org.cytavex.ods.ApplAttr ();
    // Name-typed members travel as plain strings, so read_string is used directly here.
    value.aaName = istream.read_string ();
    value.baName = istream.read_string ();
    value.dType = org.cytavex.ods.DataTypeHelper.read (istream);
    value.length = istream.read_long ();
    value.isObligatory = istream.read_boolean ();
    value.isUnique = istream.read_boolean ();
    value.unitId = org.cytavex.ods.T_LONGLONGHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.cytavex.ods.ApplAttr value)
  {
    ostream.write_string (value.aaName);
    ostream.write_string (value.baName);
    org.cytavex.ods.DataTypeHelper.write (ostream, value.dType);
    ostream.write_long (value.length);
    ostream.write_boolean (value.isObligatory);
    ostream.write_boolean (value.isUnique);
    org.cytavex.ods.T_LONGLONGHelper.write (ostream, value.unitId);
  }
}
