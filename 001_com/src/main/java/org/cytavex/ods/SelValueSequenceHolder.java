/*
 * Holds a SelValue array as a CORBA Streamable, passing the whole array to SelValueSequenceHelper
 * for reading, writing and its type code.
 */
package org.cytavex.ods;

final public class SelValueSequenceHolder
	implements org.omg.CORBA.portable.Streamable
{
	/**
	 * Starts null when the no-argument constructor is used.
	 */
	public org.cytavex.ods.SelValue value[] = null;

	public SelValueSequenceHolder ()
	{
	}
	public SelValueSequenceHolder (org.cytavex.ods.SelValue[] initial)
	{
		value = initial;
	}
	public void _read (org.omg.CORBA.portable.InputStream i)
	{
		value = org.cytavex.ods.SelValueSequenceHelper.read(i);
	}
	public void _write (org.omg.CORBA.portable.OutputStream o)
	{
		org.cytavex.ods.SelValueSequenceHelper.write(o,value);
	}
	public org.omg.CORBA.TypeCode _type()
	{
		return org.cytavex.ods.SelValueSequenceHelper.type();
	}
}
