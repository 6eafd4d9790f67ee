/*
 * Streamable box for one AIDName, null until set or read. _read stores a fresh AIDName decoded by
 * AIDNameHelper, and _write and _type also delegate to AIDNameHelper.
 */
package org.cytavex.ods;

/**
*	Generated from IDL definition "struct AIDName"
*/

public final class AIDNameHolder
	implements org.omg.CORBA.portable.Streamable
{
    public AIDName value = null;

    public AIDNameHolder ()
    {
    }

    public AIDNameHolder (final AIDName initial)
    {
	value = initial;
    }

    public void _read (final org.omg.CORBA.portable.InputStream in)
    {
	value = AIDNameHelper.read (in);
    }

    public void _write (final org.omg.CORBA.portable.OutputStream out)
    {
	AIDNameHelper.write (out,value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
	return AIDNameHelper.type ();
    }

}
