/*
 * Streamable wrapper that lets an ApplicationStructure reference travel as an out or inout
 * parameter; _read and _write hand marshalling to ApplicationStructureHelper, and _type reports
 * the helper's TypeCode.
 */
package org.cytavex.ods;

/**
 * Holder for ApplicationStructure out and inout parameters.
 */
public final class ApplicationStructureHolder implements org.omg.CORBA.portable.Streamable
{
	/**
	 * Null until the constructor, a caller or _read sets it.
	 */
	public org.cytavex.ods.ApplicationStructure  value = null;

	public ApplicationStructureHolder ()
	{
	}

	public ApplicationStructureHolder (final org.cytavex.ods.ApplicationStructure initialValue)
	{
		this.value = initialValue;
	}

	public void _read (final org.omg.CORBA.portable.InputStream istream)
	{
		value = org.cytavex.ods.ApplicationStructureHelper.read (istream);
	}

	public void _write (final org.omg.CORBA.portable.OutputStream ostream)
	{
		org.cytavex.ods.ApplicationStructureHelper.write (ostream,value);
	}

	public org.omg.CORBA.TypeCode _type ()
	{
		return org.cytavex.ods.ApplicationStructureHelper.type ();
	}

}
