/*
 * Streamable wrapper that lets an array of AttrResultSet travel as an out or inout parameter;
 * marshalling and the TypeCode come from AttrResultSetSequenceHelper.
 */
package org.cytavex.ods;

/**
 * Holder for a sequence of attribute result sets.<br/>
 */
public final class AttrResultSetSequenceHolder implements org.omg.CORBA.portable.Streamable
{
	/**
	 * _read swaps in a whole new array; the field stays null before any read or assignment.
	 */
	public org.cytavex.ods.AttrResultSet[]  value = null;

	public AttrResultSetSequenceHolder ()
	{
	}

	public AttrResultSetSequenceHolder (final org.cytavex.ods.AttrResultSet[] initialValue)
	{
		this.value = initialValue;
	}

	public void _read (final org.omg.CORBA.portable.InputStream istream)
	{
		value = org.cytavex.ods.AttrResultSetSequenceHelper.read (istream);
	}

	public void _write (final org.omg.CORBA.portable.OutputStream ostream)
	{
		org.cytavex.ods.AttrResultSetSequenceHelper.write (ostream,value);
	}

	public org.omg.CORBA.TypeCode _type ()
	{
		return org.cytavex.ods.AttrResultSetSequenceHelper.type ();
	}

}
