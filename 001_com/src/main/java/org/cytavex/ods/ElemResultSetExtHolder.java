/*
 * Holds one ElemResultSetExt in a mutable value field so it can serve as an out or inout argument;
 * reading, writing and TypeCode lookup all go through ElemResultSetExtHelper.
 */
package org.cytavex.ods;

public final class ElemResultSetExtHolder
	implements org.omg.CORBA.portable.Streamable
{
	public org.cytavex.ods.ElemResultSetExt value = null;

	public ElemResultSetExtHolder ()
	{
	}

	public ElemResultSetExtHolder (org.cytavex.ods.ElemResultSetExt initialValue)
	{
		value = initialValue;
	}

	public void _read (org.omg.CORBA.portable.InputStream i)
	{
		value = org.cytavex.ods.ElemResultSetExtHelper.read(i);
	}

	public void _write (org.omg.CORBA.portable.OutputStream o)
	{
		org.cytavex.ods.ElemResultSetExtHelper.write(o,value);
	}

	public org.omg.CORBA.TypeCode _type ()
	{
		return org.cytavex.ods.ElemResultSetExtHelper.type ();
	}

}
