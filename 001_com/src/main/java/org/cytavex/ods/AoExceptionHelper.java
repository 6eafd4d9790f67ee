/*
 * Marshals AoException to and from CORBA streams and Any values, and builds its exception TypeCode
 * once. write puts the repository id first, then errCode, sevFlag, minorCode and reason. read
 * consumes them in the same order, so both methods must change together with the member list in
 * type().
 */
package org.cytavex.ods;

/**
* This exception is raised if any problem occurs.
*/
public abstract class AoExceptionHelper {
	private static String  _id = "IDL:org/cytavex/ods/AoException:1.0";

	public AoExceptionHelper () {
	}

	public static void insert (org.omg.CORBA.Any a, AoException that) {
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
		a.type (type ());
		write (out, that);
		a.read_value (out.create_input_stream (), type ());
	}

	/**
	 * Expects the Any's content to begin with the repository id, as insert leaves it.
	 */
	public static AoException extract (org.omg.CORBA.Any a) {
		return read (a.create_input_stream ());
	}

	private static org.omg.CORBA.TypeCode __typeCode = null;
	private static boolean __active = false;
	/**
	 * @return the TypeCode representing AoException
	 *
	 */

	public synchronized static org.omg.CORBA.TypeCode type () {
		if ( __typeCode == null ) {
			synchronized ( org.omg.CORBA.TypeCode.class ) {
				if ( __typeCode == null ) {
					if ( __active ) {
						// Re-entered while the TypeCode is being built: return a recursive TypeCode
						return org.omg.CORBA.ORB.init().create_recursive_tc ( _id );
					}
					// Marked before building, so a re-entrant type() call on this thread returns a
					// recursive placeholder instead of starting the build again.
					__active = true;
					org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember [4];
					org.omg.CORBA.TypeCode _tcOf_members = null;
					_tcOf_members = ErrorCodeHelper.type();
					_members[0] = new org.omg.CORBA.StructMember(
						"errCode",
						_tcOf_members,
						null);
					_tcOf_members = SeverityFlagHelper.type();
					_members[1] = new org.omg.CORBA.StructMember(
						"sevFlag",
						_tcOf_members,
						null);

					// minorCode and reason are described as aliases of long and of an unbounded
					// string (bound 0), while read and write below stream them as a plain long and
					// string.
					_tcOf_members = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
					// add an alias
					_tcOf_members = org.omg.CORBA.ORB.init().create_alias_tc(T_LONGHelper.id(), "T_LONG",_tcOf_members);

					_members[2] = new org.omg.CORBA.StructMember(
						"minorCode",
						_tcOf_members,
						null);

					_tcOf_members = org.omg.CORBA.ORB.init().create_string_tc(0);
					// add an alias
					_tcOf_members = org.omg.CORBA.ORB.init().create_alias_tc(T_STRINGHelper.id(), "T_STRING",_tcOf_members);

					_members[3] = new org.omg.CORBA.StructMember(
						"reason",
						_tcOf_members,
						null);
					// An exception TypeCode rather than a struct one, built from the same kind of
					// member list.
					__typeCode = org.omg.CORBA.ORB.init ().create_exception_tc (AoExceptionHelper.id (),"AoException", _members);
					__active = false;
				}
			}
		}
		return __typeCode;
	}

	public static String id () {
		return _id;
	}

	public static AoException read (org.omg.CORBA.portable.InputStream istream) {
		AoException new_one = new AoException ();

		// skip the repository id
		istream.read_string ();
		new_one.errCode = ErrorCodeHelper.read (istream);
		new_one.sevFlag = SeverityFlagHelper.read (istream);
		new_one.minorCode = istream.read_long ();
		new_one.reason = istream.read_string ();
		return new_one;
	}

	public static void write (org.omg.CORBA.portable.OutputStream ostream, AoException value) {
		// read discards this id before it reads the fields, which keeps the two methods symmetric.
		ostream.write_string (id ());
		ErrorCodeHelper.write (ostream, value.errCode);
		SeverityFlagHelper.write (ostream, value.sevFlag);
		ostream.write_long (value.minorCode);
		ostream.write_string (value.reason);
	}
}
