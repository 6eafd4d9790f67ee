/*
 * Holds one ElemResultSet in a mutable value field so it can serve as an out or inout argument;
 * _read, _write and _type delegate to ElemResultSetHelper.
 */
package org.cytavex.ods;

public final class ElemResultSetHolder
	implements org.omg.CORBA.portable.Streamable
{
	public org.cytavex.ods.ElemResultSet value = null;

	public ElemResultSetHolder ()
	{
	}

	public ElemResultSetHolder (org.cytavex.ods.ElemResultSet initialValue)
	{
		value = initialValue;
	}

	public void _read (org.omg.CORBA.portable.InputStream i)
	{
		value = org.cytavex.ods.ElemResultSetHelper.read(i);
	}

	public void _write (org.omg.CORBA.portable.OutputStream o)
	{
		org.cytavex.ods.ElemResultSetHelper.write(o,value);
	}

	public org.omg.CORBA.TypeCode _type ()
	{
		return org.cytavex.ods.ElemResultSetHelper.type ();
	}

}
