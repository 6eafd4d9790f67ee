/*
 * Wraps a String[][] for CORBA out and inout use, with marshalling and TypeCode taken from
 * SS_DATEHelper.
 */
package org.cytavex.ods;

/**
 * Holder class for : SS_DATE
 * 
 * String[][]
 */
public final class SS_DATEHolder implements org.omg.CORBA.portable.Streamable
{
    /**
     * Same Java type as SS_STRINGHolder's value; the two holders differ only in which helper they
     * call.
     */
    public String[][] value = null;

    public SS_DATEHolder()
    {
    }

    public SS_DATEHolder(String[][] initialValue)
    {
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream i)
    {
        value = org.cytavex.ods.SS_DATEHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o)
    {
        org.cytavex.ods.SS_DATEHelper.write(o, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return org.cytavex.ods.SS_DATEHelper.type();
    }
}
