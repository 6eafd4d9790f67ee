/*
 * Holds an int[][] for CORBA out and inout parameters; IDL long is 32-bit, hence Java int, and
 * SS_LONGHelper does the marshalling.
 */
package org.cytavex.ods;

/**
 * Holder class for : SS_LONG
 * 
 * int[][]
 */
public final class SS_LONGHolder implements org.omg.CORBA.portable.Streamable
{
    public int[][] value = null;

    public SS_LONGHolder()
    {
    }

    public SS_LONGHolder(int[][] initialValue)
    {
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream i)
    {
        // Replaces value with the array the helper reads.
        value = org.cytavex.ods.SS_LONGHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o)
    {
        org.cytavex.ods.SS_LONGHelper.write(o, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return org.cytavex.ods.SS_LONGHelper.type();
    }
}
