/*
 * Converts between generic CORBA object references and Query. read and write marshal a Query as an
 * object reference, and insert and extract pass it through an Any. narrow turns a generic
 * reference into a Query, putting its delegate in a new _QueryStub when it is not one already.
 */
package org.cytavex.ods;

/**
 * Helper for the Query interface
 */
abstract public class QueryHelper
{
	private static String _id = "IDL:org/cytavex/ods/Query:1.0";

	public QueryHelper()
	{
	}

	public static void insert(org.omg.CORBA.Any a, Query that)
	{
		// The Query is marshalled into a fresh stream, whose contents are then read into the Any
		// along with the type code.
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
		a.type(type());
		write(out, that);
		a.read_value(out.create_input_stream(), type());
	}

	public static Query extract(org.omg.CORBA.Any a)
	{
		return read(a.create_input_stream());
	}

	private static org.omg.CORBA.TypeCode __typeCode = null;
	synchronized public static org.omg.CORBA.TypeCode type()
	{
		// Built on the first call and then kept; synchronized so every caller gets the same
		// instance.
		if (__typeCode == null)
		{
			__typeCode = org.omg.CORBA.ORB.init().create_interface_tc(QueryHelper.id(),"Query");
		}
		return __typeCode;
	}

	public static String id()
	{
		return _id;
	}

	public static Query read(org.omg.CORBA.portable.InputStream istream)
	{
		return narrow(istream.read_Object(_QueryStub.class));
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, Query value)
	{
		ostream.write_Object(value);
	}

	public static Query narrow(org.omg.CORBA.Object obj)
	{
		if (obj == null)
			return null;
		else if (obj instanceof Query)
			return(Query)obj;
		else if (!obj._is_a(id()))
		{
			throw new org.omg.CORBA.BAD_PARAM();
		}
		else
		{
			org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
			_QueryStub stub = new _QueryStub();
			stub._set_delegate(delegate);
			return stub;
		}
	}

	public static Query unchecked_narrow(org.omg.CORBA.Object obj)
	{
		if (obj == null)
			return null;
		else if (obj instanceof Query)
			return(Query)obj;
		else
		{
			org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
			_QueryStub stub = new _QueryStub();
			stub._set_delegate(delegate);
			return stub;
		}
	}
}
