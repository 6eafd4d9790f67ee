/*
 * Carries a T_DCOMPLEX[] as a CORBA out or inout parameter; S_DCOMPLEXHelper reads it, writes it
 * and supplies its TypeCode.
 */
package org.cytavex.ods;

/**
 * Holder class for : S_DCOMPLEX
 * 
 * T_DCOMPLEX[]
 */
public final class S_DCOMPLEXHolder implements org.omg.CORBA.portable.Streamable
{
    public T_DCOMPLEX[] value = null;

    public S_DCOMPLEXHolder()
    {
    }

    public S_DCOMPLEXHolder(T_DCOMPLEX[] initialValue)
    {
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream i)
    {
        // Overwrites the held reference with the array built from the stream.
        value = org.cytavex.ods.S_DCOMPLEXHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o)
    {
        org.cytavex.ods.S_DCOMPLEXHelper.write(o, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return org.cytavex.ods.S_DCOMPLEXHelper.type();
    }
}
