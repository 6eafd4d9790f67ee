/*
 * Boxes a Blob array for CORBA out and inout parameters, with S_BLOBHelper doing reads, writes and
 * the TypeCode.
 */
package org.cytavex.ods;

/**
 * Holder class for : S_BLOB
 * 
 * Blob[]
 */
public final class S_BLOBHolder implements org.omg.CORBA.portable.Streamable
{
    public Blob[] value = null;

    public S_BLOBHolder()
    {
    }

    public S_BLOBHolder(Blob[] initialValue)
    {
        // Holds the given array by reference rather than copying it.
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream i)
    {
        value = org.cytavex.ods.S_BLOBHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o)
    {
        org.cytavex.ods.S_BLOBHelper.write(o, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return org.cytavex.ods.S_BLOBHelper.type();
    }
}
