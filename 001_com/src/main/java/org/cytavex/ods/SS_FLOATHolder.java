/*
 * Wraps a float[][] for CORBA out and inout use, and every Streamable method defers to
 * SS_FLOATHelper.
 */
package org.cytavex.ods;

/**
 * Holder class for : SS_FLOAT
 * 
 * float[][]
 */
public final class SS_FLOATHolder implements org.omg.CORBA.portable.Streamable
{
    public float[][] value = null;

    public SS_FLOATHolder()
    {
    }

    public SS_FLOATHolder(float[][] initialValue)
    {
        // The array is held by reference, not copied, so later edits by the caller stay visible
        // here.
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream i)
    {
        value = org.cytavex.ods.SS_FLOATHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o)
    {
        org.cytavex.ods.SS_FLOATHelper.write(o, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return org.cytavex.ods.SS_FLOATHelper.type();
    }
}
