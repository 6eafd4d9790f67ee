/*
 * Moves ApplicationElement object references into and out of CORBA streams and Any values, and
 * narrows generic references to this interface. read and extract both end in narrow, so each
 * incoming non-null reference is either cast directly or wrapped in an _ApplicationElementStub
 * that shares the original delegate. write and insert send the reference as a plain CORBA object.
 */
package org.cytavex.ods;



abstract public class ApplicationElementHelper
{
  private static String  _id = "IDL:org/cytavex/ods/ApplicationElement:1.0";

  public static void insert (org.omg.CORBA.Any a, org.cytavex.ods.ApplicationElement that)
  {
    // The reference is written to a scratch stream first, and that encoding is then loaded back
    // into the Any together with the interface TypeCode.
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static org.cytavex.ods.ApplicationElement extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    // The TypeCode is built on first use under the class lock, so concurrent first calls create
    // only one. The no-argument ORB.init() serves here only as a TypeCode factory.
    if (__typeCode == null)
    {
      __typeCode = org.omg.CORBA.ORB.init ().create_interface_tc (org.cytavex.ods.ApplicationElementHelper.id (), "ApplicationElement");
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static org.cytavex.ods.ApplicationElement read (org.omg.CORBA.portable.InputStream istream)
  {
    return narrow (istream.read_Object (_ApplicationElementStub.class));
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.cytavex.ods.ApplicationElement value)
  {
    ostream.write_Object ((org.omg.CORBA.Object) value);
  }

  public static org.cytavex.ods.ApplicationElement narrow (org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    else if (obj instanceof org.cytavex.ods.ApplicationElement)
      return (org.cytavex.ods.ApplicationElement)obj;
    else if (!obj._is_a (id ()))
      throw new org.omg.CORBA.BAD_PARAM ();
    else
    {
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      org.cytavex.ods._ApplicationElementStub stub = new org.cytavex.ods._ApplicationElementStub ();
      stub._set_delegate(delegate);
      return stub;
    }
  }

  public static org.cytavex.ods.ApplicationElement unchecked_narrow (org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    else if (obj instanceof org.cytavex.ods.ApplicationElement)
      return (org.cytavex.ods.ApplicationElement)obj;
    else
    {
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      org.cytavex.ods._ApplicationElementStub stub = new org.cytavex.ods._ApplicationElementStub ();
      stub._set_delegate(delegate);
      return stub;
    }
  }

}
