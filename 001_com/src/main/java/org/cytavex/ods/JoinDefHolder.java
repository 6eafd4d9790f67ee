/*
 * Streamable holder that carries one JoinDef through out and inout arguments, delegating _read,
 * _write and _type to JoinDefHelper.
 */
package org.cytavex.ods;

public final class JoinDefHolder
	implements org.omg.CORBA.portable.Streamable
{
	/**
	 * Null until it is set through the constructor or filled by _read.
	 */
	public JoinDef value = null;

	public JoinDefHolder()
	{
	}

	public JoinDefHolder(JoinDef initialValue)
	{
		this.value = initialValue;
	}

	public void _read(org.omg.CORBA.portable.InputStream istream)
	{
		value = org.cytavex.ods.JoinDefHelper.read(istream);
	}

	public void _write(org.omg.CORBA.portable.OutputStream ostream)
	{
		org.cytavex.ods.JoinDefHelper.write(ostream, value);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return org.cytavex.ods.JoinDefHelper.type();
	}
}
