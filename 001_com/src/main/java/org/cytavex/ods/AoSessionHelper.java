/*
 * Converts AoSession object references to and from CORBA streams and Any values. read and narrow
 * turn a generic reference into an AoSession: null stays null, an object that already implements
 * AoSession is cast, and any other is checked with _is_a and then wrapped in a new _AoSessionStub
 * that shares its delegate.
 */
package org.cytavex.ods;

/**
* This interface contains all methods for the session.
*/
public abstract class AoSessionHelper {
	private static String  _id = "IDL:org/cytavex/ods/AoSession:1.0";

	public AoSessionHelper () {
	}

	public static void insert (org.omg.CORBA.Any a, AoSession that) {
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
		a.type (type ());
		write (out, that);
		a.read_value (out.create_input_stream (), type ());
	}

	public static AoSession extract (org.omg.CORBA.Any a) {
		return read (a.create_input_stream ());
	}

	private static org.omg.CORBA.TypeCode __typeCode = null;
	/**
	 * @return the TypeCode representing AoSession
	 *
	 */

	public synchronized static org.omg.CORBA.TypeCode type () {
		if ( __typeCode == null ) {
			// Created lazily on the first call and cached for later ones.
			__typeCode = org.omg.CORBA.ORB.init().create_interface_tc(AoSessionHelper.id(),"AoSession");
		}
		return __typeCode;
	}

	public static String id () {
		return _id;
	}

	public static AoSession read (org.omg.CORBA.portable.InputStream istream) {
		// The stub class tells the stream which local type to build for the incoming reference,
		// before narrow checks it.
		return narrow(istream.read_Object(_AoSessionStub.class));
	}

	public static void write (org.omg.CORBA.portable.OutputStream ostream, AoSession value) {
		ostream.write_Object ((org.omg.CORBA.Object)value);
	}

	public static AoSession narrow (org.omg.CORBA.Object obj) {
		if (obj == null) {
			return null;
		} else if (obj instanceof AoSession) {
			return(AoSession)obj;
		} else if (!obj._is_a(id())) {
			throw new org.omg.CORBA.BAD_PARAM();
		} else  {
			org.omg.CORBA.portable.Delegate delegate =((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
			_AoSessionStub stub = new _AoSessionStub();
			stub._set_delegate(delegate);
			return stub;
		}
	} 
    /**
     * Skips the remote _is_a query that narrow makes, so it relies on the caller knowing the
     * object's type.
     */
    public static AoSession unchecked_narrow (org.omg.CORBA.Object obj) {
		if (obj == null) {
			return null;
		} else if (obj instanceof AoSession) {
			return(AoSession)obj;
		} else  {
			org.omg.CORBA.portable.Delegate delegate =((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
			_AoSessionStub stub = new _AoSessionStub();
			stub._set_delegate(delegate);
			return stub;
		}
	}
}
