/*
 * Streamable box for an AIDNameUnitId array. _read replaces the held array with the one
 * AIDNameUnitIdSequenceHelper.read returns, _write hands the current array to that helper, and
 * _type reports its TypeCode; value starts null.
 */
package org.cytavex.ods;

/**
* Holder for the sequence "AIDNameUnitIdSequence" 
*	Generated from IDL definition "AIDNameUnitIdSequence"
*/

public final class AIDNameUnitIdSequenceHolder
	implements org.omg.CORBA.portable.Streamable
{
    public AIDNameUnitId[] value = null;

    public AIDNameUnitIdSequenceHolder ()
    {
    }

    public AIDNameUnitIdSequenceHolder (final AIDNameUnitId[] initial)
    {
	value = initial;
    }

    public void _read (final org.omg.CORBA.portable.InputStream in)
    {
	value = AIDNameUnitIdSequenceHelper.read (in);
    }

    public void _write (final org.omg.CORBA.portable.OutputStream out)
    {
	AIDNameUnitIdSequenceHelper.write (out,value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
	return AIDNameUnitIdSequenceHelper.type ();
    }

}
