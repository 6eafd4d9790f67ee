/*
 * Converts AIDNameUnitId structs to and from CORBA streams by chaining member helpers. attr goes
 * through AIDNameHelper and unitId through T_LONGLONGHelper, so the wire order is aid, aaName,
 * unitId. type caches a struct TypeCode whose first member is AIDNameHelper's own TypeCode. insert
 * and extract move a marshalled copy into and out of an Any.
 */
package org.cytavex.ods;

/**
*	Generated from IDL definition "struct AIDNameUnitId"
*/


public abstract class AIDNameUnitIdHelper
{
	/**
	 * Repository id used both for the struct TypeCode and for any recursive TypeCode handed out
	 * mid-build.
	 */
	private static String  _id = "IDL:org/cytavex/ods/AIDNameUnitId/AIDNameUnitId:1.0";

	public static void insert (org.omg.CORBA.Any a, org.cytavex.ods.AIDNameUnitId that)
	{
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
		// The Any gets its TypeCode before the marshalled value is read back into it from the same
		// stream.
		a.type (type ());
		write (out, that);
		a.read_value (out.create_input_stream (), type ());
	}

	public static org.cytavex.ods.AIDNameUnitId extract (org.omg.CORBA.Any a)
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
                                    // Set only while a build runs, so a reentrant call returns a
                                    // recursive TypeCode instead of rebuilding.
                                    if (__active)
                                    {
                                      return org.omg.CORBA.ORB.init().create_recursive_tc ( _id );
                                    }
                                    __active = true;
                                    org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [2];
                                    org.omg.CORBA.TypeCode _tcOf_members0 = null;
                                    // This nested type() call takes the TypeCode.class lock again,
                                    // which is allowed because the current thread already holds
                                    // it.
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
                                    __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (org.cytavex.ods.AIDNameUnitIdHelper.id (), "AIDNameUnitId", _members0);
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

	public static org.cytavex.ods.AIDNameUnitId read (org.omg.CORBA.portable.InputStream istream)
	{
                org.cytavex.ods.AIDNameUnitId value = new org.cytavex.ods.AIDNameUnitId ();
		// attr is read whole by AIDNameHelper before unitId, matching write and the member order
		// in type().
		value.attr = org.cytavex.ods.AIDNameHelper.read (istream);
		value.unitId = org.cytavex.ods.T_LONGLONGHelper.read (istream);
		return value;
	}

	public static void write (org.omg.CORBA.portable.OutputStream ostream, org.cytavex.ods.AIDNameUnitId value)
	{
		org.cytavex.ods.AIDNameHelper.write (ostream, value.attr);
		org.cytavex.ods.T_LONGLONGHelper.write (ostream, value.unitId);
	}

}
