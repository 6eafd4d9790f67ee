package org.cytavex.ods;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Holder class for : InstanceElement
 */
public final class InstanceElementHolder 
        implements Streamable
{
    /**
     * Internal InstanceElement value
     */
    public InstanceElement value = null;

    /**
     * Default constructor
     */
    public InstanceElementHolder()
    { }

    /**
     * Constructor with value initialisation
     * @param initial the initial value
     */
    public InstanceElementHolder(final InstanceElement initial)
    {
        // Stores the reference directly; no narrowing is done here.
        value = initial;
    }

    /**
     * Read InstanceElement from a marshalled stream
     * @param istream the input stream
     */
    public void _read(final InputStream istream)
    {
        // Overwrites the held value; a nil reference on the stream yields null.
        value = InstanceElementHelper.read(istream);
    }

    /**
     * Write InstanceElement into a marshalled stream
     * @param ostream the output stream
     */
    public void _write(final OutputStream ostream)
    {
        // Writes the held reference, so a null value goes out as a nil reference.
        InstanceElementHelper.write(ostream,value);
    }

    /**
     * Return the InstanceElement TypeCode
     * @return a TypeCode
     */
    public TypeCode _type()
    {
        return InstanceElementHelper.type();
    }

}
