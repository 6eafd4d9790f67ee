package org.cytavex.ods;

/**
 * Interface definition: InstanceElement.
 */
public abstract class InstanceElementHelper
{
    /**
     * Insert InstanceElement into an any
     * @param a an any
     * @param t InstanceElement value
     */
    public static void insert(org.omg.CORBA.Any a, InstanceElement t)
    {
        // The value is written to a scratch stream and read back so the any holds a marshalled
        // copy under the right type.
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        a.type(type());
        write(out, t);
        a.read_value(out.create_input_stream(), type());
    }

    /**
     * Extract InstanceElement from an any
     * @param a an any
     * @return the extracted InstanceElement value
     */
    public static InstanceElement extract(org.omg.CORBA.Any a)
    {
        // Reading goes through narrow, so a reference of the wrong type raises BAD_PARAM.
        return read(a.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode __typeCode = null;
    /**
     * Return the InstanceElement TypeCode
     * @return a TypeCode
     */
    public static synchronized org.omg.CORBA.TypeCode type()
    {
        // The TypeCode is built once and cached; the method is synchronized so concurrent first
        // calls create only one.
        if (__typeCode == null)
        {
            __typeCode = org.omg.CORBA.ORB.init().create_interface_tc( id(), "InstanceElement");
        }
        return __typeCode;
    }

    /**
     * Return the InstanceElement IDL ID
     * @return an ID
     */
    public static String id()
    {
        return _id;
    }

    private static String _id = "IDL:org/cytavex/ods/InstanceElement:1.0";

    /**
     * Read InstanceElement from a marshalled stream
     * @param istream the input stream
     * @return the readed InstanceElement value
     */
    public static InstanceElement read(org.omg.CORBA.portable.InputStream istream)
    {
        // Passing the stub class lets the ORB build a local stub directly when it can.
        return narrow(istream.read_Object(_InstanceElementStub.class));
    }

    /**
     * Write InstanceElement into a marshalled stream
     * @param ostream the output stream
     * @param value InstanceElement value
     */
    public static void write(org.omg.CORBA.portable.OutputStream ostream, InstanceElement value)
    {
        // A null value is written as a nil object reference.
        ostream.write_Object((org.omg.CORBA.Object) value);
    }

    /**
     * Narrow CORBA::Object to InstanceElement
     * @param obj the CORBA Object
     * @return InstanceElement Object
     */
    public static InstanceElement narrow(final org.omg.CORBA.Object obj)
    {
        if (obj == null)
            return null;
        // A local object already of this type is returned without a remote check.
        if (obj instanceof InstanceElement)
            return (InstanceElement)obj;

        // This may be a remote call to ask the object whether it supports the interface.
        if (obj._is_a(id()))
        {
            _InstanceElementStub stub = new _InstanceElementStub();
            // The new stub shares the original delegate, so both refer to the same remote object.
            stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
            return stub;
        }

        // Raised when the object does not support the InstanceElement interface.
        throw new org.omg.CORBA.BAD_PARAM();
    }

    /**
     * Unchecked Narrow CORBA::Object to InstanceElement
     * @param obj the CORBA Object
     * @return InstanceElement Object
     */
    public static InstanceElement unchecked_narrow(final org.omg.CORBA.Object obj)
    {
        if (obj == null)
            return null;
        if (obj instanceof InstanceElement)
            return (InstanceElement)obj;

        // No type check is made; a mismatched object fails only when an operation is called.
        _InstanceElementStub stub = new _InstanceElementStub();
        stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
        return stub;

    }

}
