/*
 * Boxes a T_DCOMPLEX[][] for CORBA out and inout parameters, forwarding _read, _write and _type to
 * SS_DCOMPLEXHelper.
 */
package org.cytavex.ods;

/**
 * Holder class for : SS_DCOMPLEX
 * 
 * T_DCOMPLEX[][]
 */
public final class SS_DCOMPLEXHolder implements org.omg.CORBA.portable.Streamable
{
    public T_DCOMPLEX[][] value = null;

    public SS_DCOMPLEXHolder()
    {
    }

    public SS_DCOMPLEXHolder(T_DCOMPLEX[][] initialValue)
    {
        // Stores the given reference as is, so the holder and the caller share one array.
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream i)
    {
        value = org.cytavex.ods.SS_DCOMPLEXHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o)
    {
        org.cytavex.ods.SS_DCOMPLEXHelper.write(o, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return org.cytavex.ods.SS_DCOMPLEXHelper.type();
    }
}
