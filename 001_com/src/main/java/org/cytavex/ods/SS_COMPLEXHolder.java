/*
 * Lets a T_COMPLEX[][] be returned through a CORBA out or inout parameter, with SS_COMPLEXHelper
 * reading, writing and describing the type.
 */
package org.cytavex.ods;

/**
 * Holder class for : SS_COMPLEX
 * 
 * T_COMPLEX[][]
 */
public final class SS_COMPLEXHolder implements org.omg.CORBA.portable.Streamable
{
    public T_COMPLEX[][] value = null;

    public SS_COMPLEXHolder()
    {
    }

    public SS_COMPLEXHolder(T_COMPLEX[][] initialValue)
    {
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream i)
    {
        // Afterwards value refers to the array the helper built from the stream, and the earlier
        // reference is dropped.
        value = org.cytavex.ods.SS_COMPLEXHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o)
    {
        org.cytavex.ods.SS_COMPLEXHelper.write(o, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return org.cytavex.ods.SS_COMPLEXHelper.type();
    }
}
