/*
 * Holds one iterator reference in a mutable value field for out and inout parameters. _read
 * narrows the incoming reference through ElemResultSetExtSeqIteratorHelper, and _write and _type
 * delegate to the same helper.
 */
package org.cytavex.ods;

public final class ElemResultSetExtSeqIteratorHolder
	implements org.omg.CORBA.portable.Streamable
{
	public org.cytavex.ods.ElemResultSetExtSeqIterator value = null;

	public ElemResultSetExtSeqIteratorHolder ()
	{
	}

	public ElemResultSetExtSeqIteratorHolder (org.cytavex.ods.ElemResultSetExtSeqIterator initialValue)
	{
		value = initialValue;
	}

	public void _read (org.omg.CORBA.portable.InputStream i)
	{
		value = org.cytavex.ods.ElemResultSetExtSeqIteratorHelper.read(i);
	}

	public void _write (org.omg.CORBA.portable.OutputStream o)
	{
		org.cytavex.ods.ElemResultSetExtSeqIteratorHelper.write(o,value);
	}

	public org.omg.CORBA.TypeCode _type ()
	{
		return org.cytavex.ods.ElemResultSetExtSeqIteratorHelper.type ();
	}

}
