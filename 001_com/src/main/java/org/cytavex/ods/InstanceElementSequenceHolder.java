/*
 * Streamable holder for an InstanceElement array, used for out and inout arguments. _read, _write
 * and _type all delegate to InstanceElementSequenceHelper, and value stays null until it is set or
 * read.
 */
package org.cytavex.ods;

public final class InstanceElementSequenceHolder
	implements org.omg.CORBA.portable.Streamable
{
	public InstanceElement value[] = null;

	public InstanceElementSequenceHolder()
	{
	}

	public InstanceElementSequenceHolder(InstanceElement[] initialValue)
	{
		this.value = initialValue;
	}

	public void _read(org.omg.CORBA.portable.InputStream istream)
	{
		value = org.cytavex.ods.InstanceElementSequenceHelper.read(istream);
	}

	public void _write(org.omg.CORBA.portable.OutputStream ostream)
	{
		org.cytavex.ods.InstanceElementSequenceHelper.write(ostream, value);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return org.cytavex.ods.InstanceElementSequenceHelper.type();
	}
}
