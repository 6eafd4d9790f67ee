/*
 * Streamable box for an array of AIDNameValueSeqUnitId. _read swaps in the array
 * AIDNameValueSeqUnitIdSequenceHelper.read returns, _write passes the current array to that
 * helper, and _type reports the helper's TypeCode; value is null until set or read.
 */
package org.cytavex.ods;

/**
* Holder for the sequence "AIDNameValueSeqUnitIdSequence" 
*	Generated from IDL definition "AIDNameValueSeqUnitIdSequence"
*/

public final class AIDNameValueSeqUnitIdSequenceHolder
	implements org.omg.CORBA.portable.Streamable
{
    public AIDNameValueSeqUnitId[] value = null;

    public AIDNameValueSeqUnitIdSequenceHolder ()
    {
    }

    public AIDNameValueSeqUnitIdSequenceHolder (final AIDNameValueSeqUnitId[] initial)
    {
	value = initial;
    }

    public void _read (final org.omg.CORBA.portable.InputStream in)
    {
	value = AIDNameValueSeqUnitIdSequenceHelper.read (in);
    }

    public void _write (final org.omg.CORBA.portable.OutputStream out)
    {
	AIDNameValueSeqUnitIdSequenceHelper.write (out,value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
	return AIDNameValueSeqUnitIdSequenceHelper.type ();
    }

}
