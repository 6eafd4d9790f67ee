/*
 * Carries a NameValue as an out or inout argument: _read overwrites value with a struct decoded by
 * NameValueHelper, _write encodes the current value, and _type gives the matching type code.
 */
package org.cytavex.ods;

public final class NameValueHolder implements org.omg.CORBA.portable.Streamable
{
    public NameValue value = null;

    public NameValueHolder ()
{} // ctor

    public NameValueHolder (NameValue initialValue)
{
        value = initialValue;
    } // ctor

    public void _read (org.omg.CORBA.portable.InputStream i)
{
        value = org.cytavex.ods.NameValueHelper.read (i);
    } // _read

    public void _write (org.omg.CORBA.portable.OutputStream o)
{
        org.cytavex.ods.NameValueHelper.write (o, value);
    } // _write

    public org.omg.CORBA.TypeCode _type ()
{
        return org.cytavex.ods.NameValueHelper.type ();
    } // _type

} // class NameValueHolder
