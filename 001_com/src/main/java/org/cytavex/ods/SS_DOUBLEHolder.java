/*
 * Holder for a double[][] passed as a CORBA out or inout argument; SS_DOUBLEHelper reads and
 * writes it and supplies its TypeCode.
 */
package org.cytavex.ods;

/**
 * Holder class for : SS_DOUBLE
 * 
 * double[][]
 */
public final class SS_DOUBLEHolder implements org.omg.CORBA.portable.Streamable
{
    public double[][] value = null;

    public SS_DOUBLEHolder()
    {
    }

    public SS_DOUBLEHolder(double[][] initialValue)
    {
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream i)
    {
        // Overwrites value with the array decoded from the stream.
        value = org.cytavex.ods.SS_DOUBLEHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o)
    {
        org.cytavex.ods.SS_DOUBLEHelper.write(o, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return org.cytavex.ods.SS_DOUBLEHelper.type();
    }
}
