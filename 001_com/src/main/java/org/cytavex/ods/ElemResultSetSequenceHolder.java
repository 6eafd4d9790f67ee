/*
 * Wraps an ElemResultSet array in a mutable value field for out and inout parameters; reading,
 * writing and TypeCode lookup go through ElemResultSetSequenceHelper.
 */
package org.cytavex.ods;

public final class ElemResultSetSequenceHolder
	implements org.omg.CORBA.portable.Streamable
{
	/**
	 * Stays null until a constructor argument or _read fills it.
	 */
	public org.cytavex.ods.ElemResultSet value[] = null;

	public ElemResultSetSequenceHolder ()
	{
	}

	public ElemResultSetSequenceHolder (org.cytavex.ods.ElemResultSet[] initialValue)
	{
		value = initialValue;
	}

	public void _read (org.omg.CORBA.portable.InputStream i)
	{
		value = org.cytavex.ods.ElemResultSetSequenceHelper.read(i);
	}

	public void _write (org.omg.CORBA.portable.OutputStream o)
	{
		org.cytavex.ods.ElemResultSetSequenceHelper.write(o,value);
	}

	public org.omg.CORBA.TypeCode _type ()
	{
		return org.cytavex.ods.ElemResultSetSequenceHelper.type ();
	}

}
