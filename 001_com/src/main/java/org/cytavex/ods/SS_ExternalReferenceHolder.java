/*
 * Boxes a two-level T_ExternalReference array so it can come back through a CORBA out or inout
 * parameter, with SS_ExternalReferenceHelper handling stream reads, stream writes and the
 * TypeCode.
 */
package org.cytavex.ods;

/**
 * Holder class for : SS_ExternalReference
 * 
 * T_ExternalReference[][]
 */
public final class SS_ExternalReferenceHolder implements org.omg.CORBA.portable.Streamable
{
    /**
     * Starts null; callers read the decoded array from this public field after _read.
     */
    public T_ExternalReference[][] value = null;

    public SS_ExternalReferenceHolder()
    {
    }

    public SS_ExternalReferenceHolder(T_ExternalReference[][] initialValue)
    {
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream i)
    {
        value = org.cytavex.ods.SS_ExternalReferenceHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o)
    {
        org.cytavex.ods.SS_ExternalReferenceHelper.write(o, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return org.cytavex.ods.SS_ExternalReferenceHelper.type();
    }
}
