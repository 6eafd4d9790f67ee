/*
 * Keeps a BaseAttribute array in a public field so the whole sequence can be streamed as one CORBA
 * Streamable through BaseAttributeSequenceHelper.
 */
package org.cytavex.ods;

import org.omg.CORBA.portable.Streamable;

/**
 *	Generated from IDL definition of alias "BaseAttributeSequence"
 */

public final class BaseAttributeSequenceHolder
	implements Streamable
{
	public BaseAttribute value[];

	public BaseAttributeSequenceHolder ()
	{
		this.value = null;
	}

	public BaseAttributeSequenceHolder (final BaseAttribute[] initial)
	{
		// Stores the given array itself, not a copy, so later changes to that array show in value.
		this.value = initial;
	}

	public void _read (final org.omg.CORBA.portable.InputStream in)
	{
		value = BaseAttributeSequenceHelper.read(in);
	}

	public void _write (final org.omg.CORBA.portable.OutputStream out)
	{
		BaseAttributeSequenceHelper.write(out,this.value);
	}

	public org.omg.CORBA.TypeCode _type ()
	{
		return BaseAttributeSequenceHelper.type ();
	}

}
