package org.cytavex.ods;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Holder class for : InitialRightSequence
 */
public final class InitialRightSequenceHolder 
        implements Streamable
{
    /**
     * Internal InitialRightSequence value
     */
    public InitialRight[] value;

    /**
     * Default constructor
     */
    public InitialRightSequenceHolder()
    { }

    /**
     * Constructor with value initialisation
     * @param initial the initial value
     */
    public InitialRightSequenceHolder(final InitialRight[] initial)
    {
        // The array reference is stored as is, so later changes by the caller show through the
        // holder.
        value = initial;
    }

    /**
     * Read InitialRightSequence from a marshalled stream
     * @param istream the input stream
     */
    public void _read(final InputStream istream)
    {
        // The helper allocates a fresh array sized from the stream, replacing the previous one.
        value = InitialRightSequenceHelper.read(istream);
    }

    /**
     * Write InitialRightSequence into a marshalled stream
     * @param ostream the output stream
     */
    public void _write(final OutputStream ostream)
    {
        // The value must be set before writing; the helper sees whatever array is held now.
        InitialRightSequenceHelper.write(ostream,value);
    }

    /**
     * Return the InitialRightSequence TypeCode
     * @return a TypeCode
     */
    public TypeCode _type()
    {
        return InitialRightSequenceHelper.type();
    }

}
