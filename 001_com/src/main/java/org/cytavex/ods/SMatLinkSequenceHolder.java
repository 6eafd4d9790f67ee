/*
 * Boxes an SMatLink array so it can be passed as a CORBA out or inout parameter, with all
 * marshalling and its TypeCode delegated to SMatLinkSequenceHelper.
 */
package org.cytavex.ods;

/**
 * Holder class for : SMatLinkSequence
 * 
 * SMatLink[]
 */
public final class SMatLinkSequenceHolder implements org.omg.CORBA.portable.Streamable
{
    public SMatLink[] value = null;

    public SMatLinkSequenceHolder()
    {
    }

    public SMatLinkSequenceHolder(SMatLink[] initialValue)
    {
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream i)
    {
        // Replaces the reference held in value rather than filling the existing array, because the
        // helper is never given the old array.
        value = org.cytavex.ods.SMatLinkSequenceHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o)
    {
        org.cytavex.ods.SMatLinkSequenceHelper.write(o, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return org.cytavex.ods.SMatLinkSequenceHelper.type();
    }
}
