/*
 * Static marshaling helpers for NameValueIterator object references. They put references into and
 * take them out of Any values, encode and decode them on streams, and build the interface type
 * code once. narrow turns a generic CORBA object into a typed reference by wrapping its delegate
 * in a _NameValueIteratorStub.
 */
package org.cytavex.ods;

@SuppressWarnings("all")
public abstract class NameValueIteratorHelper
{
    private static String  _id = "IDL:org/cytavex/ods/NameValueIterator:1.0";

    public static void insert (org.omg.CORBA.Any a, NameValueIterator that)
    {
        // The reference is written to a scratch stream, and read_value then copies that encoding
        // into the Any under this interface's type code.
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
        a.type (type ());
        write (out, that);
        a.read_value (out.create_input_stream (), type ());
    }

    public static NameValueIterator extract (org.omg.CORBA.Any a)
    {
        return read (a.create_input_stream ());
    }

    private static org.omg.CORBA.TypeCode __typeCode = null;
    synchronized public static org.omg.CORBA.TypeCode type ()
    {
        // The type code is built on first use and cached; because the method is synchronized,
        // concurrent first calls build it only once.
        if (__typeCode == null)
        {
            __typeCode = org.omg.CORBA.ORB.init ().create_interface_tc (org.cytavex.ods.NameValueIteratorHelper.id (), "NameValueIterator");
        }
        return __typeCode;
    }

    public static String id ()
    {
        return _id;
    }

    public static NameValueIterator read (org.omg.CORBA.portable.InputStream istream)
    {
        return narrow (istream.read_Object (_NameValueIteratorStub.class));
    }

    public static void write (org.omg.CORBA.portable.OutputStream ostream, NameValueIterator value)
    {
        ostream.write_Object ((org.omg.CORBA.Object) value);
    }

    public static NameValueIterator narrow (org.omg.CORBA.Object obj)
    {
        if (obj == null)
            return null;
        else if (obj instanceof NameValueIterator)
            return (NameValueIterator)obj;
        else if (!obj._is_a (id ()))
            throw new org.omg.CORBA.BAD_PARAM ();
        else
        {
            org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
            _NameValueIteratorStub stub = new _NameValueIteratorStub ();
            stub._set_delegate(delegate);
            return stub;
        }
    }

    /**
     * Like narrow but without the _is_a check, so a stub is made without confirming the type.
     */
    public static NameValueIterator unchecked_narrow (org.omg.CORBA.Object obj)
    {
        if (obj == null)
            return null;
        else if (obj instanceof NameValueIterator)
            return (NameValueIterator)obj;
        else
        {
            org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
            _NameValueIteratorStub stub = new _NameValueIteratorStub ();
            stub._set_delegate(delegate);
            return stub;
        }
    }
}
