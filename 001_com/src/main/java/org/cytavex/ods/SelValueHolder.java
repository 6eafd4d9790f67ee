/*
 * Wraps one SelValue so it can travel as a CORBA Streamable, delegating reading, writing and type
 * lookup to SelValueHelper.
 */
package org.cytavex.ods;

public final class SelValueHolder
	implements org.omg.CORBA.portable.Streamable
{
	public org.cytavex.ods.SelValue value;

	public SelValueHolder ()
	{
		value = null;
	}
	public SelValueHolder (final org.cytavex.ods.SelValue initial)
	{
		value = initial;
	}
	public void _read (final org.omg.CORBA.portable.InputStream in)
	{
		// Replaces any held value with the one decoded from the stream.
		value = org.cytavex.ods.SelValueHelper.read(in);
	}
	public void _write (final org.omg.CORBA.portable.OutputStream out)
	{
		org.cytavex.ods.SelValueHelper.write(out,value);
	}
	public org.omg.CORBA.TypeCode _type()
	{
		return org.cytavex.ods.SelValueHelper.type();
	}
}
