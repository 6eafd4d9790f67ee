/*
 * Boxes a T_LONGLONG[][] for CORBA out and inout passing, handing reads, writes and the TypeCode
 * to SS_LONGLONGHelper.
 */
package org.cytavex.ods;

/**
 * Holder class for : SS_LONGLONG
 * 
 * T_LONGLONG[][]
 */
public final class SS_LONGLONGHolder implements org.omg.CORBA.portable.Streamable
{
    public T_LONGLONG[][] value = null;

    public SS_LONGLONGHolder()
    {
    }

    public SS_LONGLONGHolder(T_LONGLONG[][] initialValue)
    {
        // Keeps the caller's reference, so both sides see the same array afterwards.
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream i)
    {
        value = org.cytavex.ods.SS_LONGLONGHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o)
    {
        org.cytavex.ods.SS_LONGLONGHelper.write(o, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return org.cytavex.ods.SS_LONGLONGHelper.type();
    }
}
