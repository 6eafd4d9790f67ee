/*
 * Keeps one BaseAttribute reference in a public field so it can be streamed as a CORBA Streamable,
 * using BaseAttributeHelper.
 */
package org.cytavex.ods;

import org.omg.CORBA.portable.Streamable;

/**
 *	Generated from IDL interface "BaseAttribute"
 */

public final class BaseAttributeHolder
	implements Streamable
{
	public BaseAttribute value;

	public BaseAttributeHolder ()
	{
		value = null;
	}

	public BaseAttributeHolder (final BaseAttribute initial)
	{
		value = initial;
	}

	public void _read (final org.omg.CORBA.portable.InputStream in)
	{
		// Goes through BaseAttributeHelper.read, which narrows the reference, so a wrong interface
		// on the wire raises BAD_PARAM.
		value = BaseAttributeHelper.read(in);
	}

	public void _write (final org.omg.CORBA.portable.OutputStream out)
	{
		BaseAttributeHelper.write(out,value);
	}

	public org.omg.CORBA.TypeCode _type ()
	{
		return BaseAttributeHelper.type ();
	}

}
