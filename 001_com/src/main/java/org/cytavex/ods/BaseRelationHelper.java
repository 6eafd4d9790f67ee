/*
 * Moves BaseRelation object references to and from CORBA streams and Any values, and turns generic
 * object references into BaseRelation stubs by reusing their delegate. read passes every reference
 * through narrow, so the repository id check also applies on unmarshalling.
 */
package org.cytavex.ods;

/**
 *	Generated from IDL interface "BaseRelation"
 */

public abstract class BaseRelationHelper
{
	private static String  _id = "IDL:org/cytavex/ods/BaseRelation:1.0";

	public static void insert (org.omg.CORBA.Any a, BaseRelation that)
	{
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
		a.type (type ());
		write (out, that);
		// Reads the written bytes back into the Any so it holds the value paired with this type
		// code.
		a.read_value (out.create_input_stream (), type ());
	}

	public static BaseRelation extract (final org.omg.CORBA.Any a)
	{
		return read (a.create_input_stream ());
	}

	private static org.omg.CORBA.TypeCode __typeCode = null;
	/**
	 * Made once through a default ORB on first call and cached; synchronized so concurrent first
	 * calls cannot race on the field.
	 */
	synchronized public static org.omg.CORBA.TypeCode type ()
	{
		if (__typeCode == null)
		{
			__typeCode = org.omg.CORBA.ORB.init ().create_interface_tc (BaseRelationHelper.id (), "BaseRelation");
		}
		return __typeCode;
	}

	public static String id ()
	{
		return _id;
	}

	public static BaseRelation read (org.omg.CORBA.portable.InputStream istream)
	{
		return narrow (istream.read_Object(_BaseRelationStub.class));
	}

	public static void write (final org.omg.CORBA.portable.OutputStream ostream, final BaseRelation value)
	{
		ostream.write_Object((org.omg.CORBA.Object) value);
	}

	public static BaseRelation narrow (final org.omg.CORBA.Object obj)
	{
		if (obj == null)
			return null;
		if (obj instanceof BaseRelation)
			return (BaseRelation)obj;

		// A reference whose object does not claim this repository id raises BAD_PARAM instead of
		// becoming a stub of the wrong type.
		if (!obj._is_a (id ()))
			throw new org.omg.CORBA.BAD_PARAM ();

		org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
		_BaseRelationStub stub = new _BaseRelationStub ();
		stub._set_delegate(delegate);
		return stub;
	}

	public static BaseRelation unchecked_narrow (final org.omg.CORBA.Object obj)
	{
		// Like narrow but with no _is_a check, so the caller must already know the reference is a
		// BaseRelation; a non-ObjectImpl argument fails on the cast.
		if (obj == null)
			return null;
		if (obj instanceof BaseRelation)
			return (BaseRelation)obj;

		org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
		_BaseRelationStub stub = new _BaseRelationStub();
		stub._set_delegate(delegate);
		return stub;
	}

}
