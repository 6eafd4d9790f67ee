/*
 * Holder for a double[] in CORBA out and inout passing, with reads, writes and the TypeCode taken
 * from S_DOUBLEHelper.
 */
package org.cytavex.ods;

/**
 * Holder class for : S_DOUBLE
 * 
 * double[]
 */
public final class S_DOUBLEHolder implements org.omg.CORBA.portable.Streamable
{
    public double[] value = null;

    public S_DOUBLEHolder()
    {
    }

    public S_DOUBLEHolder(double[] initialValue)
    {
        // Stores the reference itself, so the caller and the holder share one array.
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream i)
    {
        value = org.cytavex.ods.S_DOUBLEHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o)
    {
        org.cytavex.ods.S_DOUBLEHelper.write(o, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return org.cytavex.ods.S_DOUBLEHelper.type();
    }
}
