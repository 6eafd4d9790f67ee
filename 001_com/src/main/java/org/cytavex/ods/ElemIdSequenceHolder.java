/*
 * Wraps an ElemId array in a mutable value field for out and inout parameters; stream reading,
 * writing and TypeCode lookup all delegate to ElemIdSequenceHelper.
 */
package org.cytavex.ods;

public final class ElemIdSequenceHolder
	implements org.omg.CORBA.portable.Streamable
{
	/**
	 * Stays null until a constructor argument or _read fills it.
	 */
	public org.cytavex.ods.ElemId value[] = null;

	public ElemIdSequenceHolder ()
	{
	}

	public ElemIdSequenceHolder (org.cytavex.ods.ElemId[] initialValue)
	{
		value = initialValue;
	}

	public void _read (org.omg.CORBA.portable.InputStream i)
	{
		value = org.cytavex.ods.ElemIdSequenceHelper.read(i);
	}

	public void _write (org.omg.CORBA.portable.OutputStream o)
	{
		org.cytavex.ods.ElemIdSequenceHelper.write(o,value);
	}

	public org.omg.CORBA.TypeCode _type ()
	{
		return org.cytavex.ods.ElemIdSequenceHelper.type ();
	}

}
