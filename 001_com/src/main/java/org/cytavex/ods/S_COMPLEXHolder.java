/*
 * Wraps a T_COMPLEX[] so it can travel as a CORBA out or inout argument, with S_COMPLEXHelper
 * handling stream and TypeCode work.
 */
package org.cytavex.ods;

/**
 * Holder class for : S_COMPLEX
 * 
 * T_COMPLEX[]
 */
public final class S_COMPLEXHolder implements org.omg.CORBA.portable.Streamable
{
    public T_COMPLEX[] value = null;

    public S_COMPLEXHolder()
    {
    }

    public S_COMPLEXHolder(T_COMPLEX[] initialValue)
    {
        // Shares the caller's array instead of copying it.
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream i)
    {
        value = org.cytavex.ods.S_COMPLEXHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o)
    {
        org.cytavex.ods.S_COMPLEXHelper.write(o, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return org.cytavex.ods.S_COMPLEXHelper.type();
    }
}
