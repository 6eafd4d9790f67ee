/*
 * Box for a byte[][] in CORBA out and inout parameters, with reading, writing and TypeCode
 * delegated to SS_BYTEHelper.
 */
package org.cytavex.ods;

/**
 * Holder class for : SS_BYTE
 * 
 * byte[][]
 */
public final class SS_BYTEHolder implements org.omg.CORBA.portable.Streamable
{
    public byte[][] value = null;

    public SS_BYTEHolder()
    {
    }

    public SS_BYTEHolder(byte[][] initialValue)
    {
        // Keeps the caller's array reference itself, so later changes made through that reference
        // show here.
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream i)
    {
        value = org.cytavex.ods.SS_BYTEHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o)
    {
        org.cytavex.ods.SS_BYTEHelper.write(o, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return org.cytavex.ods.SS_BYTEHelper.type();
    }
}
