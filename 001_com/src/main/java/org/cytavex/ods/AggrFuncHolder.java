/*
 * Boxes one AggrFunc in a mutable field so it can be streamed as a Streamable; _read replaces
 * value, while _write and _type pass through to AggrFuncHelper.
 */
package org.cytavex.ods;

public final class AggrFuncHolder
	implements org.omg.CORBA.portable.Streamable
{
	public AggrFunc value = null;

	public AggrFuncHolder ()
	{
	}

	public AggrFuncHolder (AggrFunc initialValue)
	{
		this.value = initialValue;
	}

	public void _read (org.omg.CORBA.portable.InputStream in)
	{
		this.value = AggrFuncHelper.read (in);
	}

	public void _write (org.omg.CORBA.portable.OutputStream out)
	{
		AggrFuncHelper.write (out, this.value);
	}

	public org.omg.CORBA.TypeCode _type ()
	{
		return AggrFuncHelper.type ();
	}
}
