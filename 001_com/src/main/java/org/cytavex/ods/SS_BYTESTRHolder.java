/*
 * Holds a three-level byte array for CORBA out and inout passing; SS_BYTESTRHelper does all
 * marshalling, and _type returns that helper's TypeCode.
 */
package org.cytavex.ods;

/**
 * Holder class for : SS_BYTESTR
 * 
 * byte[][][]
 */
public final class SS_BYTESTRHolder implements org.omg.CORBA.portable.Streamable
{
    public byte[][][] value = null;

    public SS_BYTESTRHolder()
    {
    }

    public SS_BYTESTRHolder(byte[][][] initialValue)
    {
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream i)
    {
        value = org.cytavex.ods.SS_BYTESTRHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o)
    {
        // Passes whatever value holds at call time to the helper, null included if nothing was
        // set.
        org.cytavex.ods.SS_BYTESTRHelper.write(o, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return org.cytavex.ods.SS_BYTESTRHelper.type();
    }
}
