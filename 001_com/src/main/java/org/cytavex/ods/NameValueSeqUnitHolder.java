/*
 * Carries a NameValueSeqUnit as an out or inout argument: _read replaces value with a struct
 * decoded by NameValueSeqUnitHelper, _write encodes the current struct, and _type returns the
 * struct type code.
 */
package org.cytavex.ods;

public final class NameValueSeqUnitHolder implements org.omg.CORBA.portable.Streamable
{
    public NameValueSeqUnit value = null;

    public NameValueSeqUnitHolder ()
{} // ctor

    public NameValueSeqUnitHolder (NameValueSeqUnit initialValue)
{
        value = initialValue;
    } // ctor

    public void _read (org.omg.CORBA.portable.InputStream i)
{
        value = org.cytavex.ods.NameValueSeqUnitHelper.read (i);
    } // _read

    public void _write (org.omg.CORBA.portable.OutputStream o)
{
        org.cytavex.ods.NameValueSeqUnitHelper.write (o, value);
    } // _write

    public org.omg.CORBA.TypeCode _type ()
{
        return org.cytavex.ods.NameValueSeqUnitHelper.type ();
    } // _type

} // class NameValueSeqUnitHolder
