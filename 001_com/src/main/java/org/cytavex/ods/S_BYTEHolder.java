/*
 * Box for a byte[] in CORBA out and inout passing, with S_BYTEHelper supplying marshalling and the
 * TypeCode.
 */
package org.cytavex.ods;

/**
 * Holder class for : S_BYTE
 * 
 * byte[]
 */
public final class S_BYTEHolder implements org.omg.CORBA.portable.Streamable
{
    /**
     * Null until it is given through the constructor or read from a stream.
     */
    public byte[] value = null;

    public S_BYTEHolder()
    {
    }

    public S_BYTEHolder(byte[] initialValue)
    {
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream i)
    {
        value = org.cytavex.ods.S_BYTEHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o)
    {
        org.cytavex.ods.S_BYTEHelper.write(o, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return org.cytavex.ods.S_BYTEHelper.type();
    }
}
