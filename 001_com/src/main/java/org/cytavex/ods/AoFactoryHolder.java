package org.cytavex.ods;

/**
* This interface is the top interface like a factory.
* It does not provide any security methods.
*/
public final class AoFactoryHolder
	implements org.omg.CORBA.portable.Streamable
{
	/**
	 * Null until it is set or filled by _read. This holder lets an AoFactory reference be an out
	 * or inout parameter.
	 */
	public AoFactory value = null;

	public AoFactoryHolder ()
	{
	}

	public AoFactoryHolder (AoFactory initialValue)
	{
		this.value = initialValue;
	}

	public void _read (org.omg.CORBA.portable.InputStream in)
	{
		this.value = AoFactoryHelper.read (in);
	}

	public void _write (org.omg.CORBA.portable.OutputStream out)
	{
		AoFactoryHelper.write (out, this.value);
	}

	public org.omg.CORBA.TypeCode _type ()
	{
		return AoFactoryHelper.type ();
	}
}
