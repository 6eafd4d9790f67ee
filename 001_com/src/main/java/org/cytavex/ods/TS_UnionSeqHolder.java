/*
 * Wraps one TS_UnionSeq for CORBA stream use; reading, writing and the type code all go through
 * TS_UnionSeqHelper, and the public value field carries the union in and out.
 */
package org.cytavex.ods;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class TS_UnionSeqHolder implements Streamable
{
	public TS_UnionSeq value = null;

	public TS_UnionSeqHolder()
	{
	}

	public TS_UnionSeqHolder(TS_UnionSeq initialValue)
	{
		value = initialValue;
	}

	public void _read(InputStream i)
	{
		value = TS_UnionSeqHelper.read(i);
	}

	public void _write(OutputStream o)
	{
		TS_UnionSeqHelper.write(o, value);
	}

	public TypeCode _type()
	{
		return TS_UnionSeqHelper.type();
	}
}
