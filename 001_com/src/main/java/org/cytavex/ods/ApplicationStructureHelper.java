/*
 * Converts ApplicationStructure object references to and from CORBA streams and Any values, and
 * turns a generic CORBA object into an ApplicationStructure. insert and extract go through write
 * and read, and read passes each unmarshalled reference to narrow. type builds the interface
 * TypeCode from id once and caches it for all later calls.
 */
package org.cytavex.ods;

/**
 * Helper for inserting, extracting, reading, writing and narrowing
 * ApplicationStructure references.
 */
public abstract class ApplicationStructureHelper
{
	private static String  _id = "IDL:org/cytavex/ods/ApplicationStructure:1.0";

	public ApplicationStructureHelper ()
	{
	}

	public static void insert (org.omg.CORBA.Any a, ApplicationStructure that)
	{
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
		// The Any's type is set before read_value, which reads the bytes just written back in as a
		// value of that same TypeCode.
		a.type (type ());
		write (out, that);
		a.read_value (out.create_input_stream (), type ());
	}

	public static ApplicationStructure extract (org.omg.CORBA.Any a)
	{
		return read (a.create_input_stream ());
	}

	private static org.omg.CORBA.TypeCode __typeCode = null;

	synchronized public static org.omg.CORBA.TypeCode type ()
	{
		// The method is synchronized on the class, so concurrent first callers build only one
		// TypeCode.
		if (__typeCode == null)
		{
			__typeCode = org.omg.CORBA.ORB.init ().create_interface_tc (ApplicationStructureHelper.id (),"ApplicationStructure");
		}
		return __typeCode;
	}

	public static String id ()
	{
		return _id;
	}

	public static ApplicationStructure read (org.omg.CORBA.portable.InputStream istream)
	{
		return narrow (istream.read_Object (org.cytavex.ods._ApplicationStructureStub.class));
	}

	public static void write (org.omg.CORBA.portable.OutputStream ostream, ApplicationStructure value)
	{
		ostream.write_Object ((org.omg.CORBA.Object) value);
	}

	public static ApplicationStructure narrow (org.omg.CORBA.Object obj)
	{
		// An object that already implements the interface is returned as is. Otherwise _is_a
		// checks the repository id, which may contact the remote object. On a match, a new stub
		// shares the original delegate, so both reach the same target.
		if (obj == null)
			return null;
		else if (obj instanceof ApplicationStructure)
			return (ApplicationStructure) obj;
		else if (!obj._is_a (id ()))
			throw new org.omg.CORBA.BAD_PARAM ();
		else
		{
			org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate ();
			_ApplicationStructureStub stub = new _ApplicationStructureStub ();
			stub._set_delegate (delegate);
			return stub;
		}
	}

	public static ApplicationStructure unchecked_narrow (org.omg.CORBA.Object obj)
	{
		// Works like narrow but without the _is_a check, so a reference of another type is still
		// wrapped in a stub.
		if (obj == null)
			return null;
		else if (obj instanceof ApplicationStructure)
			return (ApplicationStructure) obj;
		else
		{
			org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate ();
			_ApplicationStructureStub stub = new _ApplicationStructureStub ();
			stub._set_delegate (delegate);
			return stub;
		}
	}

}
