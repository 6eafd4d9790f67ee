/*
 * Wraps an ElemResultSetExt array in a mutable value field for out and inout parameters; reading,
 * writing and TypeCode lookup delegate to ElemResultSetExtSequenceHelper.
 */
package org.cytavex.ods;

public final class ElemResultSetExtSequenceHolder
	implements org.omg.CORBA.portable.Streamable
{
	/**
	 * Stays null until a constructor argument or _read sets it.
	 */
	public org.cytavex.ods.ElemResultSetExt value[] = null;

	public ElemResultSetExtSequenceHolder ()
	{
	}

	public ElemResultSetExtSequenceHolder (org.cytavex.ods.ElemResultSetExt[] initialValue)
	{
		value = initialValue;
	}

	public void _read (org.omg.CORBA.portable.InputStream i)
	{
		value = org.cytavex.ods.ElemResultSetExtSequenceHelper.read(i);
	}

	public void _write (org.omg.CORBA.portable.OutputStream o)
	{
		org.cytavex.ods.ElemResultSetExtSequenceHelper.write(o,value);
	}

	public org.omg.CORBA.TypeCode _type ()
	{
		return org.cytavex.ods.ElemResultSetExtSequenceHelper.type ();
	}

}
