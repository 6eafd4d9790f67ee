/*
 * Marshals SelAIDNameUnitId structs field by field, attr then unitId then aggregate, each through
 * its own helper, and builds the struct's TypeCode from the three member TypeCodes. The field
 * order is the same in type(), read and write and must stay so, because the stream carries no
 * field names.
 */
package org.cytavex.ods;

/**
 * Helper for the IDL struct <tt>SelAIDNameUnitId</tt>.
 */
abstract public class SelAIDNameUnitIdHelper
{
  private static String  _id = "IDL:org/cytavex/ods/SelAIDNameUnitId/SelAIDNameUnitId:1.0";

  private static org.omg.CORBA.TypeCode __typeCode = null;
  private static boolean __active = false;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      // The inner block locks TypeCode.class and checks the cache again, so builds in helpers that
      // share that lock run one at a time.
      synchronized (org.omg.CORBA.TypeCode.class)
      {
        if (__typeCode == null)
        {
          // __active is set while the member TypeCodes are built. If a member helper calls back
          // into this type() on the same thread, it gets a recursive TypeCode placeholder for this
          // id instead of looping forever.
          if (__active)
          {
            return org.omg.CORBA.ORB.init ().create_recursive_tc ( _id );
          }
          __active = true;
          org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [3];
          org.omg.CORBA.TypeCode _tcOf_members0 = null;
          _tcOf_members0 = org.cytavex.ods.AIDNameHelper.type ();
          _members0[0] = new org.omg.CORBA.StructMember (
            "attr",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.cytavex.ods.T_LONGLONGHelper.type ();
          _members0[1] = new org.omg.CORBA.StructMember (
            "unitId",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.cytavex.ods.AggrFuncHelper.type ();
          _members0[2] = new org.omg.CORBA.StructMember (
            "aggregate",
            _tcOf_members0,
            null);
          __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (org.cytavex.ods.SelAIDNameUnitIdHelper.id (), "SelAIDNameUnitId", _members0);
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

  public static org.cytavex.ods.SelAIDNameUnitId read (org.omg.CORBA.portable.InputStream istream)
  {
    org.cytavex.ods.SelAIDNameUnitId value = new org.cytavex.ods.SelAIDNameUnitId ();
    value.attr = org.cytavex.ods.AIDNameHelper.read (istream);
    value.unitId = org.cytavex.ods.T_LONGLONGHelper.read (istream);
    value.aggregate = org.cytavex.ods.AggrFuncHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.cytavex.ods.SelAIDNameUnitId value)
  {
    org.cytavex.ods.AIDNameHelper.write (ostream, value.attr);
    org.cytavex.ods.T_LONGLONGHelper.write (ostream, value.unitId);
    org.cytavex.ods.AggrFuncHelper.write (ostream, value.aggregate);
  }
}
