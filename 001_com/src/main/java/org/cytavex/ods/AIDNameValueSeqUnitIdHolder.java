/*
 * Streamable box for one AIDNameValueSeqUnitId, null until set or read. _read stores a fresh
 * struct that AIDNameValueSeqUnitIdHelper decodes in attr, unitId, values order, and _write and
 * _type also delegate to that helper.
 */
package org.cytavex.ods;

/**
*	Generated from IDL definition "struct AIDNameValueSeqUnitId"
*/

public final class AIDNameValueSeqUnitIdHolder
	implements org.omg.CORBA.portable.Streamable
{
    public AIDNameValueSeqUnitId value = null;

    public AIDNameValueSeqUnitIdHolder ()
    {
    }

    public AIDNameValueSeqUnitIdHolder (final AIDNameValueSeqUnitId initial)
    {
	value = initial;
    }

    public void _read (final org.omg.CORBA.portable.InputStream in)
    {
	value = AIDNameValueSeqUnitIdHelper.read (in);
    }

    public void _write (final org.omg.CORBA.portable.OutputStream out)
    {
	AIDNameValueSeqUnitIdHelper.write (out,value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
	return AIDNameValueSeqUnitIdHelper.type ();
    }

}
