/*
 * Carries a one-level boolean array as a CORBA out or inout value; S_BOOLEANHelper reads, writes
 * and describes it.
 */
package org.cytavex.ods;

/**
 * Holder class for : S_BOOLEAN
 * 
 * boolean[]
 */
public final class S_BOOLEANHolder implements org.omg.CORBA.portable.Streamable
{
    public boolean[] value = null;

    public S_BOOLEANHolder()
    {
    }

    public S_BOOLEANHolder(boolean[] initialValue)
    {
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream i)
    {
        // After the call, value is the array decoded from the stream, replacing any earlier
        // reference.
        value = org.cytavex.ods.S_BOOLEANHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o)
    {
        org.cytavex.ods.S_BOOLEANHelper.write(o, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return org.cytavex.ods.S_BOOLEANHelper.type();
    }
}
