/*
 * Streamable box for one AIDNameUnitId, null until set or read. _read stores a fresh struct
 * decoded by AIDNameUnitIdHelper, and _write and _type pass through to that helper too.
 */
package org.cytavex.ods;

/**
*	Generated from IDL definition "struct AIDNameUnitId"
*/

public final class AIDNameUnitIdHolder
	implements org.omg.CORBA.portable.Streamable
{
    public AIDNameUnitId value = null;

    public AIDNameUnitIdHolder ()
    {
    }

    public AIDNameUnitIdHolder (final AIDNameUnitId initial)
    {
	value = initial;
    }

    public void _read (final org.omg.CORBA.portable.InputStream in)
    {
	value = AIDNameUnitIdHelper.read (in);
    }

    public void _write (final org.omg.CORBA.portable.OutputStream out)
    {
	AIDNameUnitIdHelper.write (out,value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
	return AIDNameUnitIdHelper.type ();
    }

}
