/*
 * Holds a byte[][] for CORBA out and inout parameters, the same Java type as SS_BYTEHolder, but
 * marshalled through S_BYTESTRHelper.
 */
package org.cytavex.ods;

/**
 * Holder class for : S_BYTESTR
 * 
 * byte[][]
 */
public final class S_BYTESTRHolder implements org.omg.CORBA.portable.Streamable
{
    public byte[][] value = null;

    public S_BYTESTRHolder()
    {
    }

    public S_BYTESTRHolder(byte[][] initialValue)
    {
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream i)
    {
        // Replaces value with whatever the helper decodes.
        value = org.cytavex.ods.S_BYTESTRHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o)
    {
        org.cytavex.ods.S_BYTESTRHelper.write(o, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return org.cytavex.ods.S_BYTESTRHelper.type();
    }
}
