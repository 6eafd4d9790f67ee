/*
 * Streamable holder for one JoinType that delegates _read, _write and _type to JoinTypeHelper;
 * value stays null until it is assigned.
 */
package org.cytavex.ods;

public final class JoinTypeHolder
	implements org.omg.CORBA.portable.Streamable
{
	public JoinType value = null;

	public JoinTypeHolder()
	{
	}

	public JoinTypeHolder(JoinType initialValue)
	{
		this.value = initialValue;
	}

	public void _read(org.omg.CORBA.portable.InputStream istream)
	{
		// Replaces value with the instance that the helper reads.
		value = org.cytavex.ods.JoinTypeHelper.read(istream);
	}

	public void _write(org.omg.CORBA.portable.OutputStream ostream)
	{
		org.cytavex.ods.JoinTypeHelper.write(ostream, value);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return org.cytavex.ods.JoinTypeHelper.type();
	}
}
