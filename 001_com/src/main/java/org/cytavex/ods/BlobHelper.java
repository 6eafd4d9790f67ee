/*
 * Marshals Blob object references to and from CORBA streams and Any values, and turns generic
 * object references into typed Blob stubs.
 */
package org.cytavex.ods;

public abstract class BlobHelper
{
  private static String _id = "IDL:org/cytavex/ods/Blob:1.0";

  /**
   * Writes the reference to a scratch stream, then reads it back into the Any together with the
   * Blob type code.
   */
  public static void insert(org.omg.CORBA.Any a, Blob that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
    a.type(type());
    write(out, that);
    a.read_value(out.create_input_stream(), type());
  }

  public static Blob extract(org.omg.CORBA.Any a)
  {
    return read(a.create_input_stream());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;

  /**
   * Built once on first call; synchronized so concurrent first callers share one type code.
   */
  synchronized public static org.omg.CORBA.TypeCode type()
  {
    if (__typeCode == null)
    {
      __typeCode = org.omg.CORBA.ORB.init().create_interface_tc(id(), "Blob");
    }
    return __typeCode;
  }

  public static String id()
  {
    return _id;
  }

  /**
   * Reads a reference using _BlobStub as the stub class, then narrows it.
   */
  public static Blob read(org.omg.CORBA.portable.InputStream istream)
  {
    return narrow(istream.read_Object(_BlobStub.class));
  }

  public static void write(org.omg.CORBA.portable.OutputStream ostream, Blob value)
  {
    ostream.write_Object((org.omg.CORBA.Object)value);
  }

  public static Blob narrow(org.omg.CORBA.Object obj)
  {
    // Null passes through, a local Blob is returned as is, an object failing the _is_a check
    // raises BAD_PARAM, and otherwise a new stub shares its delegate.
    if (obj == null)
      return null;
    else if (obj instanceof Blob)
      return (Blob)obj;
    else if (!obj._is_a(id()))
      throw new org.omg.CORBA.BAD_PARAM();
    else
    {
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
      _BlobStub stub = new _BlobStub();
      stub._set_delegate(delegate);
      return stub;
    }
  }

  /**
   * Like narrow but skips the _is_a type check entirely.
   */
  public static Blob unchecked_narrow(org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    else if (obj instanceof Blob)
      return (Blob)obj;
    else
    {
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
      _BlobStub stub = new _BlobStub();
      stub._set_delegate(delegate);
      return stub;
    }
  }

}
