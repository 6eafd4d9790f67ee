package org.cytavex.ods;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Holder class for : InitialRight
 */
public final class InitialRightHolder 
        implements Streamable
{
    /**
     * Internal InitialRight value
     */
    public InitialRight value = null;

    /**
     * Default constructor
     */
    public InitialRightHolder()
    { }

    /**
     * Constructor with value initialisation
     * @param initial the initial value
     */
    public InitialRightHolder(final InitialRight initial)
    {
        // The holder keeps the given reference as is; the caller and the holder then share the
        // same object.
        value = initial;
    }

    /**
     * Read InitialRight from a marshalled stream
     * @param istream the input stream
     */
    public void _read(final InputStream istream)
    {
        // Replaces any previous value with the one unmarshalled from the stream.
        value = InitialRightHelper.read(istream);
    }

    /**
     * Write InitialRight into a marshalled stream
     * @param ostream the output stream
     */
    public void _write(final OutputStream ostream)
    {
        // Marshals the current value as it stands, including a null value if none was set.
        InitialRightHelper.write(ostream, value);
    }

    /**
     * Return the InitialRight TypeCode
     * @return a TypeCode
     */
    public TypeCode _type()
    {
        return InitialRightHelper.type();
    }

}
