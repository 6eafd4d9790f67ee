/*
 * Streamable box for an AIDName array. _read replaces the held array reference with whatever
 * AIDNameSequenceHelper.read returns, _write and _type delegate to the same helper, and value
 * stays null until set or read.
 */
package org.cytavex.ods;

/**
* Holder for the sequence "AIDNameSequence" 
*	Generated from IDL definition "AIDNameSequence"
*/

public final class AIDNameSequenceHolder
	implements org.omg.CORBA.portable.Streamable
{
    public AIDName[] value = null;

    public AIDNameSequenceHolder ()
    {
    }

    public AIDNameSequenceHolder (final AIDName[] initial)
    {
	value = initial;
    }

    public void _read (final org.omg.CORBA.portable.InputStream in)
    {
	value = AIDNameSequenceHelper.read (in);
    }

    public void _write (final org.omg.CORBA.portable.OutputStream out)
    {
	AIDNameSequenceHelper.write (out,value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
	return AIDNameSequenceHelper.type ();
    }

}
