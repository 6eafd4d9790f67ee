/*
 * Carries a SeverityFlag as a CORBA Streamable; _read overwrites the held value with what
 * SeverityFlagHelper decodes, and _write hands the current value to that helper.
 */
package org.cytavex.ods;

public final class SeverityFlagHolder
	implements org.omg.CORBA.portable.Streamable
{
	public org.cytavex.ods.SeverityFlag value;

	public SeverityFlagHolder()
	{
		// Null until set or read.
		value = null;
	}

	public SeverityFlagHolder (final org.cytavex.ods.SeverityFlag initial)
	{
		value = initial;
	}

	public void _read (final org.omg.CORBA.portable.InputStream in)
	{
		value = org.cytavex.ods.SeverityFlagHelper.read(in);
	}

	public void _write (final org.omg.CORBA.portable.OutputStream out)
	{
		org.cytavex.ods.SeverityFlagHelper.write(out,value);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return org.cytavex.ods.SeverityFlagHelper.type();
	}

}
