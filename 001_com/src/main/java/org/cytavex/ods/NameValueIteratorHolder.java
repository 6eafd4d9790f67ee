/*
 * Carries a NameValueIterator reference as an out or inout argument: _read replaces value with a
 * reference decoded and narrowed by NameValueIteratorHelper, _write encodes the current reference,
 * and _type returns the interface type code.
 */
package org.cytavex.ods;

public final class NameValueIteratorHolder implements org.omg.CORBA.portable.Streamable
{
    public NameValueIterator value = null;

    public NameValueIteratorHolder ()
{} // ctor

    public NameValueIteratorHolder (NameValueIterator initialValue)
{
        value = initialValue;
    } // ctor

    public void _read (org.omg.CORBA.portable.InputStream i)
{
        value = org.cytavex.ods.NameValueIteratorHelper.read (i);
    } // _read

    public void _write (org.omg.CORBA.portable.OutputStream o)
{
        org.cytavex.ods.NameValueIteratorHelper.write (o, value);
    } // _write

    public org.omg.CORBA.TypeCode _type ()
{
        return org.cytavex.ods.NameValueIteratorHelper.type ();
    } // _type

} // class NameValueIteratorHolder
