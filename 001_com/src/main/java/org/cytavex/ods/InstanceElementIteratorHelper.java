package org.cytavex.ods;

/**
 * Interface definition: InstanceElementIterator.
 */
public abstract class InstanceElementIteratorHelper
{
    /**
     * Insert InstanceElementIterator into an any
     * @param a an any
     * @param t InstanceElementIterator value
     */
    public static void insert(org.omg.CORBA.Any a, InstanceElementIterator t)
    {
        // The iterator reference is marshalled into a scratch stream and read back so the any
        // carries it with the iterator TypeCode.
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        a.type(type());
        write(out, t);
        a.read_value(out.create_input_stream(), type());
    }

    /**
     * Extract InstanceElementIterator from an any
     * @param a an any
     * @return the extracted InstanceElementIterator value
     */
    public static InstanceElementIterator extract(org.omg.CORBA.Any a)
    {
        // Goes through read and narrow, so an any holding another interface raises BAD_PARAM.
        return read(a.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode __typeCode = null;
    /**
     * Return the InstanceElementIterator TypeCode
     * @return a TypeCode
     */
    public static synchronized org.omg.CORBA.TypeCode type()
    {
        // Built on first use and cached; synchronized so two threads do not race to create it.
        if (__typeCode == null)
        {
            __typeCode = org.omg.CORBA.ORB.init().create_interface_tc( id(), "InstanceElementIterator");
        }
        return __typeCode;
    }

    /**
     * Return the InstanceElementIterator IDL ID
     * @return an ID
     */
    public static String id()
    {
        return _id;
    }

    private static String _id = "IDL:org/cytavex/ods/InstanceElementIterator:1.0";

    /**
     * Read InstanceElementIterator from a marshalled stream
     * @param istream the input stream
     * @return the readed InstanceElementIterator value
     */
    public static InstanceElementIterator read(org.omg.CORBA.portable.InputStream istream)
    {
        // The stub class hint lets the ORB create an iterator stub when it reads the reference.
        return narrow(istream.read_Object(_InstanceElementIteratorStub.class));
    }

    /**
     * Write InstanceElementIterator into a marshalled stream
     * @param ostream the output stream
     * @param value InstanceElementIterator value
     */
    public static void write(org.omg.CORBA.portable.OutputStream ostream, InstanceElementIterator value)
    {
        // A null iterator is sent as a nil object reference.
        ostream.write_Object((org.omg.CORBA.Object) value);
    }

    /**
     * Narrow CORBA::Object to InstanceElementIterator
     * @param obj the CORBA Object
     * @return InstanceElementIterator Object
     */
    public static InstanceElementIterator narrow(final org.omg.CORBA.Object obj)
    {
        if (obj == null)
            return null;
        // An object already implementing the iterator interface is returned directly, avoiding a
        // remote check.
        if (obj instanceof InstanceElementIterator)
            return (InstanceElementIterator)obj;

        // The type check may go across the network to the object itself.
        if (obj._is_a(id()))
        {
            _InstanceElementIteratorStub stub = new _InstanceElementIteratorStub();
            // The stub reuses the original delegate and so talks to the same remote object.
            stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
            return stub;
        }

        // Signals that the reference is not an InstanceElementIterator.
        throw new org.omg.CORBA.BAD_PARAM();
    }

    /**
     * Unchecked Narrow CORBA::Object to InstanceElementIterator
     * @param obj the CORBA Object
     * @return InstanceElementIterator Object
     */
    public static InstanceElementIterator unchecked_narrow(final org.omg.CORBA.Object obj)
    {
        if (obj == null)
            return null;
        if (obj instanceof InstanceElementIterator)
            return (InstanceElementIterator)obj;

        // Wraps without checking the type; a wrong object fails only on its first call.
        _InstanceElementIteratorStub stub = new _InstanceElementIteratorStub();
        stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
        return stub;

    }

}
