package org.cytavex.ods;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Holder class for : InstanceElementIterator
 */
public final class InstanceElementIteratorHolder 
        implements Streamable
{
    /**
     * Internal InstanceElementIterator value
     */
    public InstanceElementIterator value = null;

    /**
     * Default constructor
     */
    public InstanceElementIteratorHolder()
    { }

    /**
     * Constructor with value initialisation
     * @param initial the initial value
     */
    public InstanceElementIteratorHolder(final InstanceElementIterator initial)
    {
        // Keeps the caller's reference; nothing is copied or checked.
        value = initial;
    }

    /**
     * Read InstanceElementIterator from a marshalled stream
     * @param istream the input stream
     */
    public void _read(final InputStream istream)
    {
        // Replaces the held iterator with the one read from the stream.
        value = InstanceElementIteratorHelper.read(istream);
    }

    /**
     * Write InstanceElementIterator into a marshalled stream
     * @param ostream the output stream
     */
    public void _write(final OutputStream ostream)
    {
        // Writes whatever iterator is currently held, null as a nil reference.
        InstanceElementIteratorHelper.write(ostream,value);
    }

    /**
     * Return the InstanceElementIterator TypeCode
     * @return a TypeCode
     */
    public TypeCode _type()
    {
        return InstanceElementIteratorHelper.type();
    }

}
