/*
 * Wraps a SubMatrix reference as a CORBA Streamable so it can be read from or written to a stream
 * through SubMatrixHelper.
 */
package org.cytavex.ods;

public final class SubMatrixHolder
	implements org.omg.CORBA.portable.Streamable
{
	public org.cytavex.ods.SubMatrix value;
	/**
	 * Leaves value at its default of null.
	 */
	public SubMatrixHolder ()
	{
	}
	public SubMatrixHolder (final org.cytavex.ods.SubMatrix initial)
	{
		value = initial;
	}
	public void _read (final org.omg.CORBA.portable.InputStream in)
	{
		value = org.cytavex.ods.SubMatrixHelper.read(in);
	}
	public void _write (final org.omg.CORBA.portable.OutputStream out)
	{
		org.cytavex.ods.SubMatrixHelper.write(out,value);
	}
	public org.omg.CORBA.TypeCode _type()
	{
		return org.cytavex.ods.SubMatrixHelper.type();
	}
}
