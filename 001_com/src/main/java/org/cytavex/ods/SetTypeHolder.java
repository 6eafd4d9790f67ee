/*
 * Carries a SetType through a CORBA stream, with SetTypeHelper doing the encoding, decoding and
 * type code lookup.
 */
package org.cytavex.ods;

public final class SetTypeHolder
	implements org.omg.CORBA.portable.Streamable
{
	public org.cytavex.ods.SetType value;

	public SetTypeHolder()
	{
		// Left null until a value is assigned or read from a stream.
		value = null;
	}

	public SetTypeHolder (final org.cytavex.ods.SetType initial)
	{
		value = initial;
	}

	public void _read (final org.omg.CORBA.portable.InputStream in)
	{
		value = org.cytavex.ods.SetTypeHelper.read(in);
	}

	public void _write (final org.omg.CORBA.portable.OutputStream out)
	{
		org.cytavex.ods.SetTypeHelper.write(out,value);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return org.cytavex.ods.SetTypeHelper.type();
	}

}
