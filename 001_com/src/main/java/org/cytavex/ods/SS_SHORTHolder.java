/*
 * Carries a short[][] as a CORBA out or inout value, with SS_SHORTHelper reading, writing and
 * describing it.
 */
package org.cytavex.ods;

/**
 * Holder class for : SS_SHORT
 * 
 * short[][]
 */
public final class SS_SHORTHolder implements org.omg.CORBA.portable.Streamable
{
    public short[][] value = null;

    public SS_SHORTHolder()
    {
    }

    public SS_SHORTHolder(short[][] initialValue)
    {
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream i)
    {
        value = org.cytavex.ods.SS_SHORTHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o)
    {
        // Writes the current value through the helper, whatever it holds at that moment.
        org.cytavex.ods.SS_SHORTHelper.write(o, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return org.cytavex.ods.SS_SHORTHelper.type();
    }
}
