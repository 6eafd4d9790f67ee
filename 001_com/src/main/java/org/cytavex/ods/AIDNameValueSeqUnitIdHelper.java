/*
 * Converts AIDNameValueSeqUnitId structs to and from CORBA streams by chaining three member
 * helpers. The wire order is attr (aid, then aaName), then unitId, then the values sequence from
 * TS_ValueSeqHelper. write and read use that same order, and type caches a three-member struct
 * TypeCode built from the members' own TypeCodes. insert and extract copy a marshalled value into
 * and out of an Any.
 */
package org.cytavex.ods;

/**
*	Generated from IDL definition "struct AIDNameValueSeqUnitId"
*/


public abstract class AIDNameValueSeqUnitIdHelper
{
	/**
	 * Repository id, reused as the struct TypeCode's id and for the recursive placeholder given
	 * out mid-build.
	 */
	private static String  _id = "IDL:org/cytavex/ods/AIDNameValueSeqUnitId/AIDNameValueSeqUnitId:1.0";

	public static void insert (org.omg.CORBA.Any a, org.cytavex.ods.AIDNameValueSeqUnitId that)
	{
		// Marshalling into the Any's own stream and reading it back under the TypeCode leaves the
		// Any holding an encoded copy of the value.
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
		a.type (type ());
		write (out, that);
		a.read_value (out.create_input_stream (), type ());
	}

	public static org.cytavex.ods.AIDNameValueSeqUnitId extract (org.omg.CORBA.Any a)
	{
		return read (a.create_input_stream ());
	}

	private static org.omg.CORBA.TypeCode __typeCode = null;
        private static boolean __active = false;
	synchronized public static org.omg.CORBA.TypeCode type ()
	{
		if (__typeCode == null)
		{
			synchronized (org.omg.CORBA.TypeCode.class)
			{
                                if (__typeCode == null)
                                {
                                    // Only a reentrant call on the same thread can see this flag
                                    // set, since both locks are held during the build; such a call
                                    // gets a recursive TypeCode by id.
                                    if (__active)
                                    {
                                      return org.omg.CORBA.ORB.init().create_recursive_tc ( _id );
                                    }
                                    __active = true;
                                    // Three slots, one per struct field in declaration order; each
                                    // is filled from that field's helper TypeCode.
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
                                    _tcOf_members0 = org.cytavex.ods.TS_ValueSeqHelper.type ();
                                    _members0[2] = new org.omg.CORBA.StructMember (
                                            "values",
                                            _tcOf_members0,
                                            null);
                                    __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (org.cytavex.ods.AIDNameValueSeqUnitIdHelper.id (), "AIDNameValueSeqUnitId", _members0);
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

	public static org.cytavex.ods.AIDNameValueSeqUnitId read (org.omg.CORBA.portable.InputStream istream)
	{
                org.cytavex.ods.AIDNameValueSeqUnitId value = new org.cytavex.ods.AIDNameValueSeqUnitId ();
		value.attr = org.cytavex.ods.AIDNameHelper.read (istream);
		value.unitId = org.cytavex.ods.T_LONGLONGHelper.read (istream);
		// values is read last, after all of attr and unitId, so a stream produced by write decodes
		// field for field.
		value.values = org.cytavex.ods.TS_ValueSeqHelper.read (istream);
		return value;
	}

	public static void write (org.omg.CORBA.portable.OutputStream ostream, org.cytavex.ods.AIDNameValueSeqUnitId value)
	{
		org.cytavex.ods.AIDNameHelper.write (ostream, value.attr);
		org.cytavex.ods.T_LONGLONGHelper.write (ostream, value.unitId);
		org.cytavex.ods.TS_ValueSeqHelper.write (ostream, value.values);
	}

}
