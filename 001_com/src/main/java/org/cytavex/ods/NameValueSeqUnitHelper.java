/*
 * Marshaling helpers for the NameValueSeqUnit struct. write and read encode and decode its three
 * fields in the fixed order valName, value, unit, and insert and extract move a struct through an
 * Any. type builds a struct type code whose members follow the same order. All three must agree on
 * that order, because the stream carries no field names.
 */
package org.cytavex.ods;

@SuppressWarnings("all")
public abstract class NameValueSeqUnitHelper
{
    private static String  _id = "IDL:org/cytavex/ods/NameValueSeqUnit/NameValueSeqUnit:1.0";

    public static void insert (org.omg.CORBA.Any a, NameValueSeqUnit that)
    {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
        a.type (type ());
        write (out, that);
        a.read_value (out.create_input_stream (), type ());
    }

    public static NameValueSeqUnit extract (org.omg.CORBA.Any a)
    {
        return read (a.create_input_stream ());
    }

    private static org.omg.CORBA.TypeCode __typeCode = null;
    private static boolean __active = false;
    synchronized public static org.omg.CORBA.TypeCode type ()
    {
        // The type code is built once and cached, so later calls return it at once.
        if (__typeCode == null)
        {
            synchronized (org.omg.CORBA.TypeCode.class)
            {
                if (__typeCode == null)
                {
                    // __active is true only while this method is building the code; if building a
                    // member's code leads back here, a recursive type code for this id is returned
                    // instead of recursing without end.
                    if (__active)
                    {
                        return org.omg.CORBA.ORB.init().create_recursive_tc ( _id );
                    }
                    __active = true;
                    org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [3];
                    org.omg.CORBA.TypeCode _tcOf_members0 = null;
                    // valName is an unbounded string (bound 0), aliased first as T_STRING and then
                    // as Name.
                    _tcOf_members0 = org.omg.CORBA.ORB.init ().create_string_tc (0);
                    _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.T_STRINGHelper.id (), "T_STRING", _tcOf_members0);
                    _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.NameHelper.id (), "Name", _tcOf_members0);
                    _members0[0] = new org.omg.CORBA.StructMember (
                            "valName",
                            _tcOf_members0,
                            null);
                    // The value member's type code comes from TS_ValueSeqHelper.
                    _tcOf_members0 = org.cytavex.ods.TS_ValueSeqHelper.type ();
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
                    __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (org.cytavex.ods.NameValueSeqUnitHelper.id (), "NameValueSeqUnit", _members0);
                    // Cleared after the build so that the recursion guard applies only during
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

    public static NameValueSeqUnit read (org.omg.CORBA.portable.InputStream istream)
    {
        NameValueSeqUnit value = new NameValueSeqUnit ();
        // Fields are read in the same order write emits them, with the value sequence decoded
        // between the two strings.
        value.valName = istream.read_string ();
        value.value = org.cytavex.ods.TS_ValueSeqHelper.read (istream);
        value.unit = istream.read_string ();
        return value;
    }

    public static void write (org.omg.CORBA.portable.OutputStream ostream, NameValueSeqUnit value)
    {
        ostream.write_string (value.valName);
        org.cytavex.ods.TS_ValueSeqHelper.write (ostream, value.value);
        ostream.write_string (value.unit);
    }
}
