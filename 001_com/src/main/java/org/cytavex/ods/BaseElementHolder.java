/*
 * Keeps one BaseElement reference in a public field so it can be streamed as a CORBA Streamable
 * through BaseElementHelper.
 */
package org.cytavex.ods;

import org.omg.CORBA.portable.Streamable;

/**
 *	Generated from IDL interface "BaseElement"
 */

public final class BaseElementHolder
	implements Streamable
{
	public BaseElement value;

	public BaseElementHolder ()
	{
		// Stays null until _read fills it or a caller assigns it.
		value = null;
	}

	public BaseElementHolder (final BaseElement initial)
	{
		value = initial;
	}

	public void _read (final org.omg.CORBA.portable.InputStream in)
	{
		value = BaseElementHelper.read(in);
	}

	public void _write (final org.omg.CORBA.portable.OutputStream out)
	{
		BaseElementHelper.write(out,value);
	}

	public org.omg.CORBA.TypeCode _type ()
	{
		return BaseElementHelper.type ();
	}

}
