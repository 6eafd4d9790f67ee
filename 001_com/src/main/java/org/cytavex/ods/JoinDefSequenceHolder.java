/*
 * Streamable holder for a JoinDef array whose _read, _write and _type all delegate to
 * JoinDefSequenceHelper; value starts as null.
 */
package org.cytavex.ods;

public final class JoinDefSequenceHolder
	implements org.omg.CORBA.portable.Streamable
{
	public JoinDef value[] = null;

	public JoinDefSequenceHolder()
	{
	}

	public JoinDefSequenceHolder(JoinDef[] initialValue)
	{
		this.value = initialValue;
	}

	public void _read(org.omg.CORBA.portable.InputStream istream)
	{
		// Replaces value with the array that the helper returns.
		value = org.cytavex.ods.JoinDefSequenceHelper.read(istream);
	}

	public void _write(org.omg.CORBA.portable.OutputStream ostream)
	{
		org.cytavex.ods.JoinDefSequenceHelper.write(ostream, value);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return org.cytavex.ods.JoinDefSequenceHelper.type();
	}
}
