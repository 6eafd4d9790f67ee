/*
 * Boxes one AoSession reference in a mutable field so it can be streamed; _read replaces value
 * from the stream, while _write and _type pass through to AoSessionHelper.
 */
package org.cytavex.ods;

/**
* This interface contains all methods for the session.
*/
public final class AoSessionHolder
	implements org.omg.CORBA.portable.Streamable
{
	public AoSession value = null;

	public AoSessionHolder ()
	{
	}

	public AoSessionHolder (AoSession initialValue)
	{
		this.value = initialValue;
	}

	public void _read (org.omg.CORBA.portable.InputStream in)
	{
		this.value = AoSessionHelper.read (in);
	}

	public void _write (org.omg.CORBA.portable.OutputStream out)
	{
		AoSessionHelper.write (out, this.value);
	}

	public org.omg.CORBA.TypeCode _type ()
	{
		return AoSessionHelper.type ();
	}
}
