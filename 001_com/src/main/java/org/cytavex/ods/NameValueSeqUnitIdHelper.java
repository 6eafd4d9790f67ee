/*
 * Marshaling helpers for the NameValueSeqUnitId struct. write and read encode and decode valName,
 * value and unitId in that fixed order, and insert and extract pass a struct through an Any by way
 * of a scratch stream. type builds a struct type code whose three members follow the same order.
 * Because the stream holds only field contents, read, write and type must stay in step.
 */
package org.cytavex.ods;

@SuppressWarnings("all")
public abstract class NameValueSeqUnitIdHelper
{
    private static String  _id = "IDL:org/cytavex/ods/NameValueSeqUnitId/NameValueSeqUnitId:1.0";

    public static void insert (org.omg.CORBA.Any a, NameValueSeqUnitId that)
    {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
        a.type (type ());
        write (out, that);
        a.read_value (out.create_input_stream (), type ());
    }

    public static NameValueSeqUnitId extract (org.omg.CORBA.Any a)
    {
        return read (a.create_input_stream ());
    }

    private static org.omg.CORBA.TypeCode __typeCode = null;
    private static boolean __active = false;
    synchronized public static org.omg.CORBA.TypeCode type ()
    {
        // The type code is built on the first call and cached for every later call.
        if (__typeCode == null)
        {
            synchronized (org.omg.CORBA.TypeCode.class)
            {
                if (__typeCode == null)
                {
                    // __active marks a build in progress; if building a member's type code comes
                    // back into this method, a recursive type code for this id is returned rather
                    // than recursing forever.
                    if (__active)
                    {
                        return org.omg.CORBA.ORB.init().create_recursive_tc ( _id );
                    }
                    __active = true;
                    org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [3];
                    org.omg.CORBA.TypeCode _tcOf_members0 = null;
                    // valName is an unbounded string (bound 0), aliased as T_STRING and then as
                    // Name.
                    _tcOf_members0 = org.omg.CORBA.ORB.init ().create_string_tc (0);
                    _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.T_STRINGHelper.id (), "T_STRING", _tcOf_members0);
                    _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.NameHelper.id (), "Name", _tcOf_members0);
                    _members0[0] = new org.omg.CORBA.StructMember (
                            "valName",
                            _tcOf_members0,
                            null);
                    _tcOf_members0 = org.cytavex.ods.TS_ValueSeqHelper.type ();
                    _members0[1] = new org.omg.CORBA.StructMember (
                            "value",
                            _tcOf_members0,
                            null);
                    // unitId's type code comes from T_LONGLONGHelper, and value's comes from
                    // TS_ValueSeqHelper.
                    _tcOf_members0 = org.cytavex.ods.T_LONGLONGHelper.type ();
                    _members0[2] = new org.omg.CORBA.StructMember (
                            "unitId",
                            _tcOf_members0,
                            null);
                    __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (org.cytavex.ods.NameValueSeqUnitIdHelper.id (), "NameValueSeqUnitId", _members0);
                    // Reset once the struct code exists, so that the guard applies only during
                    // construction.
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

    public static NameValueSeqUnitId read (org.omg.CORBA.portable.InputStream istream)
    {
        NameValueSeqUnitId value = new NameValueSeqUnitId ();
        // Decoding order mirrors write: the string first, then the value sequence, then the unitId
        // struct through T_LONGLONGHelper.
        value.valName = istream.read_string ();
        value.value = org.cytavex.ods.TS_ValueSeqHelper.read (istream);
        value.unitId = org.cytavex.ods.T_LONGLONGHelper.read (istream);
        return value;
    }

    public static void write (org.omg.CORBA.portable.OutputStream ostream, NameValueSeqUnitId value)
    {
        ostream.write_string (value.valName);
        org.cytavex.ods.TS_ValueSeqHelper.write (ostream, value.value);
        org.cytavex.ods.T_LONGLONGHelper.write (ostream, value.unitId);
    }
}
