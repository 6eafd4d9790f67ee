/*
 * Streamable wrapper that lets an ApplicationStructureValue travel as an out or inout parameter;
 * _read, _write and _type all delegate to ApplicationStructureValueHelper.
 */
package org.cytavex.ods;

/**
 * Holder for ApplicationStructureValue out and inout parameters.
 */
public final class ApplicationStructureValueHolder implements org.omg.CORBA.portable.Streamable
{
	public org.cytavex.ods.ApplicationStructureValue  value = null;

	public ApplicationStructureValueHolder ()
	{
	}

	public ApplicationStructureValueHolder (final org.cytavex.ods.ApplicationStructureValue initialValue)
	{
		this.value = initialValue;
	}

	public void _read (final org.omg.CORBA.portable.InputStream istream)
	{
		// Replaces the held reference with whatever the helper returns, rather than filling in the
		// old object.
		value = org.cytavex.ods.ApplicationStructureValueHelper.read (istream);
	}

	public void _write (final org.omg.CORBA.portable.OutputStream ostream)
	{
		org.cytavex.ods.ApplicationStructureValueHelper.write (ostream,value);
	}

	public org.omg.CORBA.TypeCode _type ()
	{
		return org.cytavex.ods.ApplicationStructureValueHelper.type ();
	}

}
