/*
 * Wraps a String[][] for CORBA out and inout parameters, using SS_STRINGHelper for marshalling and
 * the TypeCode.
 */
package org.cytavex.ods;

/**
 * Holder class for : SS_STRING
 * 
 * String[][]
 */
public final class SS_STRINGHolder implements org.omg.CORBA.portable.Streamable
{
    public String[][] value = null;

    public SS_STRINGHolder()
    {
    }

    public SS_STRINGHolder(String[][] initialValue)
    {
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream i)
    {
        // Drops the old reference and keeps the array decoded from the stream.
        value = org.cytavex.ods.SS_STRINGHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o)
    {
        org.cytavex.ods.SS_STRINGHelper.write(o, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return org.cytavex.ods.SS_STRINGHelper.type();
    }
}
