/*
 * Converts AIDName structs to and from CORBA streams. write emits aid through T_LONGLONGHelper and
 * then aaName as a string, and read fills a new AIDName in the same order. type builds and caches
 * a struct TypeCode describing both members. insert stores a marshalled copy in an Any tagged with
 * that TypeCode, and extract reads one back from the Any.
 */
package org.cytavex.ods;

/**
*	Generated from IDL definition "struct AIDName"
*/


public abstract class AIDNameHelper
{
	/**
	 * Repository id, reused as the struct TypeCode's id and for the recursive TypeCode returned
	 * during a nested build.
	 */
	private static String  _id = "IDL:org/cytavex/ods/AIDName/AIDName:1.0";

	public static void insert (org.omg.CORBA.Any a, org.cytavex.ods.AIDName that)
	{
		// Writing into the Any's own stream and reading it back leaves the Any holding the encoded
		// value under this TypeCode.
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
		a.type (type ());
		write (out, that);
		a.read_value (out.create_input_stream (), type ());
	}

	public static org.cytavex.ods.AIDName extract (org.omg.CORBA.Any a)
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
                                    // Both locks are reentrant, so a same-thread call made while
                                    // building lands here and gets a recursive TypeCode by id.
                                    if (__active)
                                    {
                                      return org.omg.CORBA.ORB.init().create_recursive_tc ( _id );
                                    }
                                    __active = true;
                                    org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [2];
                                    org.omg.CORBA.TypeCode _tcOf_members0 = null;
                                    _tcOf_members0 = org.cytavex.ods.T_LONGLONGHelper.type ();
                                    _members0[0] = new org.omg.CORBA.StructMember (
                                            "aid",
                                            _tcOf_members0,
                                            null);
                                    // Length 0 makes the string unbounded. It is then wrapped
                                    // twice in aliases, T_STRING and then Name, which changes only
                                    // the TypeCode and not the read_string and write_string
                                    // encoding.
                                    _tcOf_members0 = org.omg.CORBA.ORB.init ().create_string_tc (0);
                                    _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.T_STRINGHelper.id (), "T_STRING", _tcOf_members0);
                                    _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (org.cytavex.ods.NameHelper.id (), "Name", _tcOf_members0);
                                    _members0[1] = new org.omg.CORBA.StructMember (
                                            "aaName",
                                            _tcOf_members0,
                                            null);
                                    __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (org.cytavex.ods.AIDNameHelper.id (), "AIDName", _members0);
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

	public static org.cytavex.ods.AIDName read (org.omg.CORBA.portable.InputStream istream)
	{
                org.cytavex.ods.AIDName value = new org.cytavex.ods.AIDName ();
		value.aid = org.cytavex.ods.T_LONGLONGHelper.read (istream);
		value.aaName = istream.read_string ();
		return value;
	}

	public static void write (org.omg.CORBA.portable.OutputStream ostream, org.cytavex.ods.AIDName value)
	{
		org.cytavex.ods.T_LONGLONGHelper.write (ostream, value.aid);
		ostream.write_string (value.aaName);
	}

}
