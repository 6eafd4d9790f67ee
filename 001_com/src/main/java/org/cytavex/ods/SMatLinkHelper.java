/*
 * Converts SMatLink object references to and from CORBA streams and Any values, and narrows plain
 * object references to SMatLink. read takes a reference as an _SMatLinkStub and passes it to
 * narrow, while insert and extract reuse write and read.
 */
package org.cytavex.ods;

    abstract public class SMatLinkHelper
{
  private static String  _id = "IDL:org/cytavex/ods/SMatLink:1.0";

  public static void insert (org.omg.CORBA.Any any, org.cytavex.ods.SMatLink that)
  {
    // Marshals the reference into a scratch stream, then loads it into the Any under the interface
    // type code.
    org.omg.CORBA.portable.OutputStream out = any.create_output_stream ();
    any.type (type ());
    write (out, that);
    any.read_value (out.create_input_stream (), type ());
  }

  public static org.cytavex.ods.SMatLink extract (org.omg.CORBA.Any any)
  {
    return read (any.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      // Built on the first call and cached; synchronized so concurrent first callers share one
      // instance.
      __typeCode = org.omg.CORBA.ORB.init ().create_interface_tc (org.cytavex.ods.SMatLinkHelper.id (), "SMatLink");
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static org.cytavex.ods.SMatLink read (org.omg.CORBA.portable.InputStream istream)
  {
    return narrow (istream.read_Object (_SMatLinkStub.class));
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.cytavex.ods.SMatLink value)
  {
    ostream.write_Object ((org.omg.CORBA.Object) value);
  }

  public static org.cytavex.ods.SMatLink narrow (org.omg.CORBA.Object obj)
  {
    // Null passes through and a local SMatLink is returned as is; other references are checked
    // with _is_a, and a mismatch throws BAD_PARAM.
    if (obj == null)
      return null;
    else if (obj instanceof org.cytavex.ods.SMatLink)
      return (org.cytavex.ods.SMatLink)obj;
    else if (!obj._is_a (id ()))
      throw new org.omg.CORBA.BAD_PARAM ();

    // The stub shares the reference's delegate, so calls reach the same object; a non-ObjectImpl
    // reference throws ClassCastException.
    org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
    org.cytavex.ods._SMatLinkStub stub = new org.cytavex.ods._SMatLinkStub ();
    stub._set_delegate(delegate);
    return stub;
  }

  public static org.cytavex.ods.SMatLink unchecked_narrow (org.omg.CORBA.Object obj)
  {
    // Skips the _is_a check, so no remote call is made and a wrong type surfaces only on later
    // use.
    if (obj == null)
      return null;
    else if (obj instanceof org.cytavex.ods.SMatLink)
      return (org.cytavex.ods.SMatLink)obj;

    org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
    org.cytavex.ods._SMatLinkStub stub = new org.cytavex.ods._SMatLinkStub ();
    stub._set_delegate(delegate);
    return stub;
  }

}
