/*
 * Keeps one AttrType value in a public field so it can be streamed as a CORBA Streamable; reading,
 * writing and the type code all go through AttrTypeHelper.
 */
package org.cytavex.ods;

import org.omg.CORBA.portable.Streamable;

public final class AttrTypeHolder
	implements Streamable
{
	public AttrType value;

	public AttrTypeHolder ()
	{
		value = null;
	}

	public AttrTypeHolder (final AttrType initial)
	{
		value = initial;
	}

	public void _read (final org.omg.CORBA.portable.InputStream in)
	{
		value = AttrTypeHelper.read(in);
	}

	public void _write (final org.omg.CORBA.portable.OutputStream out)
	{
		AttrTypeHelper.write(out,value);
	}

	public org.omg.CORBA.TypeCode _type ()
	{
		return AttrTypeHelper.type ();
	}

}
