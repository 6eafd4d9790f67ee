/*
 * Boxes a String[] for CORBA out and inout use, forwarding all three Streamable methods to
 * S_DATEHelper.
 */
package org.cytavex.ods;

/**
 * Holder class for : S_DATE
 * 
 * String[]
 */
public final class S_DATEHolder implements org.omg.CORBA.portable.Streamable
{
    public String[] value = null;

    public S_DATEHolder()
    {
    }

    public S_DATEHolder(String[] initialValue)
    {
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream i)
    {
        value = org.cytavex.ods.S_DATEHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o)
    {
        // Sends the current value to the helper as it stands, null included.
        org.cytavex.ods.S_DATEHelper.write(o, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return org.cytavex.ods.S_DATEHelper.type();
    }
}
