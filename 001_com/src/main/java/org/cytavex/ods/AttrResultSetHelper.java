/*
 * Marshals the AttrResultSet struct. write emits attrValues and then rest, read fills a new
 * instance in that same order, and insert and extract route Any values through them. type builds
 * the struct TypeCode from the two member helpers' TypeCodes and caches it.
 */
package org.cytavex.ods;

/**
 * Attribute result set.<br/>
 */
public abstract class AttrResultSetHelper
{
	private static String  _id = "IDL:org/cytavex/ods/AttrResultSet/AttrResultSet:1.0";

	public AttrResultSetHelper ()
	{
	}

	public static void insert (org.omg.CORBA.Any a, AttrResultSet that)
	{
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
		a.type (type ());
		write (out, that);
		a.read_value (out.create_input_stream (), type ());
	}

	public static AttrResultSet extract (org.omg.CORBA.Any a)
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
					// __active is true while the TypeCode is being built. If a member's TypeCode
					// leads back here on the same thread, the reentrant locks let the call
					// through, and it gets a recursive TypeCode naming _id instead of starting the
					// build again without end.
					if (__active)
					{
						return org.omg.CORBA.ORB.init().create_recursive_tc ( _id );
					}
					__active = true;
					org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [2];
					org.omg.CORBA.TypeCode _tcOf_members0 = null;
					_tcOf_members0 = org.cytavex.ods.NameValueSeqUnitIdHelper.type ();
					_members0[0] = new org.omg.CORBA.StructMember (
						"attrValues",
						_tcOf_members0,
						null);
					_tcOf_members0 = org.cytavex.ods.NameValueUnitIdIteratorHelper.type ();
					_members0[1] = new org.omg.CORBA.StructMember (
						"rest",
						_tcOf_members0,
						null);
					__typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (AttrResultSetHelper.id (),"AttrResultSet",_members0);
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

	public static AttrResultSet read (org.omg.CORBA.portable.InputStream istream)
	{
		AttrResultSet value = new AttrResultSet ();
		// Fields are read in the order write emits them; changing one method without the other
		// misaligns the stream.
		value.attrValues = org.cytavex.ods.NameValueSeqUnitIdHelper.read (istream);
		value.rest = org.cytavex.ods.NameValueUnitIdIteratorHelper.read (istream);
		return value;
	}

	public static void write (org.omg.CORBA.portable.OutputStream ostream, AttrResultSet value)
	{
		org.cytavex.ods.NameValueSeqUnitIdHelper.write (ostream,value.attrValues);
		org.cytavex.ods.NameValueUnitIdIteratorHelper.write (ostream,value.rest);
	}

}
