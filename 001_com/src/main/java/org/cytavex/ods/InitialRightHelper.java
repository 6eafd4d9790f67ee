/*
 * Marshals the IDL struct InitialRight field by field in the order rights, usergroupId, refAid,
 * and builds its struct TypeCode; read and write must keep that same order, since the stream
 * carries no field names.
 */
package org.cytavex.ods;

/**
 * Helper for the IDL struct <tt>InitialRight</tt>.
 */
abstract public class InitialRightHelper
{
  private static String  _id = "IDL:org/cytavex/ods/InitialRight/InitialRight:1.0";

  private static org.omg.CORBA.TypeCode __typeCode = null;
  /**
   * Set while the TypeCode is being built, so a re-entrant call during construction gets a
   * recursive TypeCode reference to _id instead of starting the build again.
   */
  private static boolean __active = false;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      // Rechecks the cache under the TypeCode.class lock before building, so the build runs only
      // while __typeCode is still null.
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
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          // rights is described as the T_LONG alias of a primitive long built inline, while the
          // other two members reuse T_LONGLONGHelper.type().
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.T_LONGHelper.id (), "T_LONG", _tcOf_members0);
          _members0[0] = new org.omg.CORBA.StructMember (
            "rights",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.cytavex.ods.T_LONGLONGHelper.type ();
          _members0[1] = new org.omg.CORBA.StructMember (
            "usergroupId",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.cytavex.ods.T_LONGLONGHelper.type ();
          _members0[2] = new org.omg.CORBA.StructMember (
            "refAid",
            _tcOf_members0,
            null);
          __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (org.cytavex.ods.InitialRightHelper.id (), "InitialRight", _members0);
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

  public static org.cytavex.ods.InitialRight read (org.omg.CORBA.portable.InputStream istream)
  {
    org.cytavex.ods.InitialRight value = new org.cytavex.ods.InitialRight ();
    // rights is read as a plain int; the two ids go through T_LONGLONGHelper, matching the member
    // TypeCodes built in type().
    value.rights = istream.read_long ();
    value.usergroupId = org.cytavex.ods.T_LONGLONGHelper.read (istream);
    value.refAid = org.cytavex.ods.T_LONGLONGHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.cytavex.ods.InitialRight value)
  {
    ostream.write_long (value.rights);
    org.cytavex.ods.T_LONGLONGHelper.write (ostream, value.usergroupId);
    org.cytavex.ods.T_LONGLONGHelper.write (ostream, value.refAid);
  }
}
