/*
 * Keeps a BaseElement array in a public field so the whole sequence can be streamed as one CORBA
 * Streamable through BaseElementSequenceHelper.
 */
package org.cytavex.ods;

import org.omg.CORBA.portable.Streamable;

/**
 *	Generated from IDL definition of alias "BaseElementSequence"
 */

public final class BaseElementSequenceHolder
	implements Streamable
{
	public BaseElement value[];

	public BaseElementSequenceHolder ()
	{
		this.value = null;
	}

	public BaseElementSequenceHolder (final BaseElement[] initial)
	{
		// Stores the given array itself, not a copy, so later changes to that array show in value.
		this.value = initial;
	}

	public void _read (final org.omg.CORBA.portable.InputStream in)
	{
		value = BaseElementSequenceHelper.read(in);
	}

	public void _write (final org.omg.CORBA.portable.OutputStream out)
	{
		BaseElementSequenceHelper.write(out,this.value);
	}

	public org.omg.CORBA.TypeCode _type ()
	{
		return BaseElementSequenceHelper.type ();
	}

}
