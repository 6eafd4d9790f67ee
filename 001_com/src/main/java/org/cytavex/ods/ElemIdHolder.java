/*
 * Wraps one ElemId in a mutable value field so it can serve as an out or inout argument; _read,
 * _write and _type delegate to ElemIdHelper.
 */
package org.cytavex.ods;

public final class ElemIdHolder
	implements org.omg.CORBA.portable.Streamable
{
	public org.cytavex.ods.ElemId value = null;

	public ElemIdHolder ()
	{
	}

	public ElemIdHolder (org.cytavex.ods.ElemId initialValue)
	{
		value = initialValue;
	}

	public void _read (org.omg.CORBA.portable.InputStream i)
	{
		value = org.cytavex.ods.ElemIdHelper.read(i);
	}

	public void _write (org.omg.CORBA.portable.OutputStream o)
	{
		org.cytavex.ods.ElemIdHelper.write(o,value);
	}

	public org.omg.CORBA.TypeCode _type ()
	{
		return org.cytavex.ods.ElemIdHelper.type ();
	}

}
