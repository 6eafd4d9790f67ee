/*
 * Converts ACL structs to and from CORBA streams. write emits usergroupId through T_LONGLONGHelper
 * and then rights as a 32-bit long, and read rebuilds a new ACL in that same order. type builds
 * the struct TypeCode once and caches it. insert tags an Any with that TypeCode before copying the
 * marshalled value in, and extract reads the value back from the Any's stream.
 */
package org.cytavex.ods;

/**
*	Generated from IDL definition "struct ACL"
*/


public abstract class ACLHelper
{
	private static String  _id = "IDL:org/cytavex/ods/ACL/ACL:1.0";

	public static void insert (org.omg.CORBA.Any a, org.cytavex.ods.ACL that)
	{
		// The value is written to a stream the Any creates, then read back into the Any, so the
		// Any keeps the encoded form under ACL's TypeCode.
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
		a.type (type ());
		write (out, that);
		a.read_value (out.create_input_stream (), type ());
	}

	public static org.cytavex.ods.ACL extract (org.omg.CORBA.Any a)
	{
		return read (a.create_input_stream ());
	}

	/**
	 * Built lazily by type(); __active is true only while that build is running.
	 */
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
                                    // A reentrant call on the same thread during the build gets a
                                    // recursive TypeCode by id instead of starting a second build.
                                    if (__active)
                                    {
                                      return org.omg.CORBA.ORB.init().create_recursive_tc ( _id );
                                    }
                                    __active = true;
                                    org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [2];
                                    org.omg.CORBA.TypeCode _tcOf_members0 = null;
                                    _tcOf_members0 = org.cytavex.ods.T_LONGLONGHelper.type ();
                                    _members0[0] = new org.omg.CORBA.StructMember (
                                            "usergroupId",
                                            _tcOf_members0,
                                            null);
                                    _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
                                    // rights is typed as the alias T_LONG over primitive tk_long,
                                    // which matches the read_long and write_long calls below.
                                    _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.T_LONGHelper.id (), "T_LONG", _tcOf_members0);
                                    _members0[1] = new org.omg.CORBA.StructMember (
                                            "rights",
                                            _tcOf_members0,
                                            null);
                                    __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (org.cytavex.ods.ACLHelper.id (), "ACL", _members0);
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

	public static org.cytavex.ods.ACL read (org.omg.CORBA.portable.InputStream istream)
	{
                org.cytavex.ods.ACL value = new org.cytavex.ods.ACL ();
		// Order must match write and the TypeCode members: usergroupId, then rights.
		value.usergroupId = org.cytavex.ods.T_LONGLONGHelper.read (istream);
		value.rights = istream.read_long ();
		return value;
	}

	public static void write (org.omg.CORBA.portable.OutputStream ostream, org.cytavex.ods.ACL value)
	{
		org.cytavex.ods.T_LONGLONGHelper.write (ostream, value.usergroupId);
		ostream.write_long (value.rights);
	}

}
