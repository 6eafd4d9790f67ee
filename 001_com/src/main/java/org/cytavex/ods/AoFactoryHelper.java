/*
 * Converts AoFactory object references to and from CORBA streams and Any values, and turns generic
 * CORBA objects into AoFactory references. read takes a reference from the stream and passes it
 * through narrow. narrow returns the object as is when it already implements AoFactory, and
 * otherwise wraps its delegate in a new _AoFactoryStub.
 */
package org.cytavex.ods;

/**
* This interface is the top interface like a factory.
* It does not provide any security methods.
*/
public abstract class AoFactoryHelper {
	private static String  _id = "IDL:org/cytavex/ods/AoFactory:1.0";

	public AoFactoryHelper () {
	}

	public static void insert (org.omg.CORBA.Any a, AoFactory that) {
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
		a.type (type ());
		write (out, that);
		a.read_value (out.create_input_stream (), type ());
	}

	public static AoFactory extract (org.omg.CORBA.Any a) {
		return read (a.create_input_stream ());
	}

	private static org.omg.CORBA.TypeCode __typeCode = null;
	/**
	 * @return the TypeCode representing AoFactory
	 *
	 */

	public synchronized static org.omg.CORBA.TypeCode type () {
		if ( __typeCode == null ) {
			// Created on the first call only; later calls return the cached TypeCode.
			__typeCode = org.omg.CORBA.ORB.init().create_interface_tc(AoFactoryHelper.id(),"AoFactory");
		}
		return __typeCode;
	}

	public static String id () {
		return _id;
	}

	public static AoFactory read (org.omg.CORBA.portable.InputStream istream) {
		return narrow(istream.read_Object(_AoFactoryStub.class));
	}

	public static void write (org.omg.CORBA.portable.OutputStream ostream, AoFactory value) {
		ostream.write_Object ((org.omg.CORBA.Object)value);
	}

	public static AoFactory narrow (org.omg.CORBA.Object obj) {
		if (obj == null) {
			return null;
		} else if (obj instanceof AoFactory) {
			return(AoFactory)obj;
		} else if (!obj._is_a(id())) {
			throw new org.omg.CORBA.BAD_PARAM();
		} else  {
			// Requires obj to be an ObjectImpl; the new stub shares its delegate, so calls through
			// the stub reach the same target.
			org.omg.CORBA.portable.Delegate delegate =((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
			_AoFactoryStub stub = new _AoFactoryStub();
			stub._set_delegate(delegate);
			return stub;
		}
	} 
    /**
     * Same as narrow but without the _is_a check, so a wrong type is not caught here.
     */
    public static AoFactory unchecked_narrow (org.omg.CORBA.Object obj) {
		if (obj == null) {
			return null;
		} else if (obj instanceof AoFactory) {
			return(AoFactory)obj;
		} else  {
			org.omg.CORBA.portable.Delegate delegate =((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
			_AoFactoryStub stub = new _AoFactoryStub();
			stub._set_delegate(delegate);
			return stub;
		}
	}
}
