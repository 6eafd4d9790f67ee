/*
 * Carries a NameValueSeqUnitId as an out or inout argument: _read replaces value with a struct
 * decoded by NameValueSeqUnitIdHelper, _write encodes the current struct, and _type returns its
 * type code.
 */
package org.cytavex.ods;

public final class NameValueSeqUnitIdHolder implements org.omg.CORBA.portable.Streamable
{
    public NameValueSeqUnitId value = null;

    public NameValueSeqUnitIdHolder ()
{} // ctor

    public NameValueSeqUnitIdHolder (NameValueSeqUnitId initialValue)
{
        value = initialValue;
    } // ctor

    public void _read (org.omg.CORBA.portable.InputStream i)
{
        value = org.cytavex.ods.NameValueSeqUnitIdHelper.read (i);
    } // _read

    public void _write (org.omg.CORBA.portable.OutputStream o)
{
        org.cytavex.ods.NameValueSeqUnitIdHelper.write (o, value);
    } // _write

    public org.omg.CORBA.TypeCode _type ()
{
        return org.cytavex.ods.NameValueSeqUnitIdHelper.type ();
    } // _type

} // class NameValueSeqUnitIdHolder
