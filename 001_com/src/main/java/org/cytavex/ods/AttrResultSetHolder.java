/*
 * Streamable wrapper that lets an AttrResultSet travel as an out or inout parameter; _read, _write
 * and _type delegate to AttrResultSetHelper.
 */
package org.cytavex.ods;

/**
 * Attribute result set.<br/>
 */
public final class AttrResultSetHolder implements org.omg.CORBA.portable.Streamable
{
	/**
	 * Null until the constructor, a caller or _read sets it.
	 */
	public org.cytavex.ods.AttrResultSet  value = null;

	public AttrResultSetHolder ()
	{
	}

	public AttrResultSetHolder (final org.cytavex.ods.AttrResultSet initialValue)
	{
		this.value = initialValue;
	}

	public void _read (final org.omg.CORBA.portable.InputStream istream)
	{
		value = org.cytavex.ods.AttrResultSetHelper.read (istream);
	}

	public void _write (final org.omg.CORBA.portable.OutputStream ostream)
	{
		org.cytavex.ods.AttrResultSetHelper.write (ostream,value);
	}

	public org.omg.CORBA.TypeCode _type ()
	{
		return org.cytavex.ods.AttrResultSetHelper.type ();
	}

}
