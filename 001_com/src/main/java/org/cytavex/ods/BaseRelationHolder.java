/*
 * Keeps one BaseRelation reference in a public field so it can be streamed as a CORBA Streamable,
 * using BaseRelationHelper.
 */
package org.cytavex.ods;

import org.omg.CORBA.portable.Streamable;

/**
 *	Generated from IDL interface "BaseRelation"
 */

public final class BaseRelationHolder
	implements Streamable
{
	public BaseRelation value;

	public BaseRelationHolder ()
	{
		value = null;
	}

	public BaseRelationHolder (final BaseRelation initial)
	{
		value = initial;
	}

	public void _read (final org.omg.CORBA.portable.InputStream in)
	{
		// Goes through BaseRelationHelper.read, which narrows the reference, so a wrong interface
		// on the wire raises BAD_PARAM.
		value = BaseRelationHelper.read(in);
	}

	public void _write (final org.omg.CORBA.portable.OutputStream out)
	{
		BaseRelationHelper.write(out,value);
	}

	public org.omg.CORBA.TypeCode _type ()
	{
		return BaseRelationHelper.type ();
	}

}
