/*
 * Converts ResultType object references to and from CORBA streams and Any values, and narrows
 * plain object references to ResultType. read takes a reference off the stream as a
 * _ResultTypeStub and passes it to narrow, while insert and extract reuse write and read.
 */
package org.cytavex.ods;

    abstract public class ResultTypeHelper
{
  private static String  _id = "IDL:org/cytavex/ods/ResultType:1.0";

  public static void insert (org.omg.CORBA.Any any, org.cytavex.ods.ResultType that)
  {
    org.omg.CORBA.portable.OutputStream out = any.create_output_stream ();
    // Sets the interface type code on the Any before loading the marshalled reference into it.
    any.type (type ());
    write (out, that);
    any.read_value (out.create_input_stream (), type ());
  }

  public static org.cytavex.ods.ResultType extract (org.omg.CORBA.Any any)
  {
    return read (any.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      // Built on the first call and cached; the method is synchronized so concurrent first callers
      // share one instance.
      __typeCode = org.omg.CORBA.ORB.init ().create_interface_tc (org.cytavex.ods.ResultTypeHelper.id (), "ResultType");
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static org.cytavex.ods.ResultType read (org.omg.CORBA.portable.InputStream istream)
  {
    return narrow (istream.read_Object (_ResultTypeStub.class));
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.cytavex.ods.ResultType value)
  {
    ostream.write_Object ((org.omg.CORBA.Object) value);
  }

  public static org.cytavex.ods.ResultType narrow (org.omg.CORBA.Object obj)
  {
    // Null passes through and a local ResultType is returned as is; any other reference is asked
    // through _is_a whether it supports this id and is rejected with BAD_PARAM if not.
    if (obj == null)
      return null;
    else if (obj instanceof org.cytavex.ods.ResultType)
      return (org.cytavex.ods.ResultType)obj;
    else if (!obj._is_a (id ()))
      throw new org.omg.CORBA.BAD_PARAM ();

    // The new stub reuses the reference's delegate, so calls on it reach the same object; a
    // reference that is not an ObjectImpl throws ClassCastException here.
    org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
    org.cytavex.ods._ResultTypeStub stub = new org.cytavex.ods._ResultTypeStub ();
    stub._set_delegate(delegate);
    return stub;
  }

  public static org.cytavex.ods.ResultType unchecked_narrow (org.omg.CORBA.Object obj)
  {
    // Like narrow but with no _is_a check, so no remote call is made and a mismatched type appears
    // only on later use.
    if (obj == null)
      return null;
    else if (obj instanceof org.cytavex.ods.ResultType)
      return (org.cytavex.ods.ResultType)obj;

    org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
    org.cytavex.ods._ResultTypeStub stub = new org.cytavex.ods._ResultTypeStub ();
    stub._set_delegate(delegate);
    return stub;
  }

}
