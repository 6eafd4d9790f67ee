/*
 * Carries a two-level boolean array as a CORBA out or inout value; the Streamable methods hand it
 * to SS_BOOLEANHelper for reading, writing and TypeCode lookup.
 */
package org.cytavex.ods;

/**
 * Holder class for : SS_BOOLEAN
 * 
 * boolean[][]
 */
public final class SS_BOOLEANHolder implements org.omg.CORBA.portable.Streamable
{
    /**
     * Null until it is set by the constructor or filled by _read.
     */
    public boolean[][] value = null;

    public SS_BOOLEANHolder()
    {
    }

    public SS_BOOLEANHolder(boolean[][] initialValue)
    {
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream i)
    {
        value = org.cytavex.ods.SS_BOOLEANHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o)
    {
        org.cytavex.ods.SS_BOOLEANHelper.write(o, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return org.cytavex.ods.SS_BOOLEANHelper.type();
    }
}
