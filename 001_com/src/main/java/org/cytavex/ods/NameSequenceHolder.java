/*
 * Wraps a string array so that a name sequence can be passed as an out or inout argument; _read
 * and _write hand the decoding and encoding to NameSequenceHelper, and _type reports its type
 * code.
 */
package org.cytavex.ods;

public final class NameSequenceHolder implements org.omg.CORBA.portable.Streamable
{
    public String value[] = null;

    public NameSequenceHolder ()
{} // ctor

    public NameSequenceHolder (String[] initialValue)
{
        value = initialValue;
    } // ctor

    public void _read (org.omg.CORBA.portable.InputStream i)
{
        value = org.cytavex.ods.NameSequenceHelper.read (i);
    } // _read

    public void _write (org.omg.CORBA.portable.OutputStream o)
{
        org.cytavex.ods.NameSequenceHelper.write (o, value);
    } // _write

    public org.omg.CORBA.TypeCode _type ()
{
        return org.cytavex.ods.NameSequenceHelper.type ();
    } // _type

} // class NameSequenceHolder
