/*
 * Converts iterator object references to and from streams and Any values, and narrows generic
 * CORBA objects to the iterator type. read takes a reference from the stream, asking for the stub
 * class, and passes it through narrow. write sends the reference as a plain CORBA Object. type
 * builds an interface TypeCode named by id on first use and caches it.
 */
package org.cytavex.ods;

public abstract class ElemResultSetExtSeqIteratorHelper
{
  private static String  _id = "IDL:org/cytavex/ods/ElemResultSetExtSeqIterator:1.0";


  public static void insert (org.omg.CORBA.Any any, org.cytavex.ods.ElemResultSetExtSeqIterator that)
  {
    org.omg.CORBA.portable.OutputStream out = any.create_output_stream ();
    any.type (type ());
    write (out, that);
    any.read_value (out.create_input_stream (), type ());
  }


  public static org.cytavex.ods.ElemResultSetExtSeqIterator extract (org.omg.CORBA.Any any)
  {
    return read (any.create_input_stream ());
  }


  private static org.omg.CORBA.TypeCode __typeCode = null;

  public static synchronized org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      // Building this TypeCode needs no member TypeCodes, so the synchronized method alone guards
      // the one-time build.
      __typeCode = org.omg.CORBA.ORB.init ().create_interface_tc (org.cytavex.ods.ElemResultSetExtSeqIteratorHelper.id (),"ElemResultSetExtSeqIterator");
    }
    return __typeCode;
  }


  public static String id ()
  {
    return _id;
  }


  public static org.cytavex.ods.ElemResultSetExtSeqIterator read (org.omg.CORBA.portable.InputStream istream)
  {
    return narrow (istream.read_Object (org.cytavex.ods._ElemResultSetExtSeqIteratorStub.class));
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.cytavex.ods.ElemResultSetExtSeqIterator value)
  {
    ostream.write_Object ((org.omg.CORBA.Object) value);
  }

  public static org.cytavex.ods.ElemResultSetExtSeqIterator narrow (org.omg.CORBA.Object obj)
  {
    // A null reference returns null, and an object that already implements the interface is
    // returned as is. An object whose _is_a check against id() fails raises BAD_PARAM. Otherwise
    // the object's delegate is moved into a new stub, so the stub forwards calls through that same
    // delegate.
    if (obj == null)
      return null;
    else if (obj instanceof org.cytavex.ods.ElemResultSetExtSeqIterator)
      return (org.cytavex.ods.ElemResultSetExtSeqIterator)obj;
    else if (!obj._is_a (id ()))
      throw new org.omg.CORBA.BAD_PARAM ();
    else
    {
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      org.cytavex.ods._ElemResultSetExtSeqIteratorStub stub = new org.cytavex.ods._ElemResultSetExtSeqIteratorStub ();
      stub._set_delegate(delegate);
      return stub;
    }
  }

  public static org.cytavex.ods.ElemResultSetExtSeqIterator unchecked_narrow (org.omg.CORBA.Object obj)
  {
    // Same steps as narrow but without the _is_a check, so the object's type is not verified
    // before the stub is built.
    if (obj == null)
      return null;
    else if (obj instanceof org.cytavex.ods.ElemResultSetExtSeqIterator)
      return (org.cytavex.ods.ElemResultSetExtSeqIterator)obj;
    else
    {
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      org.cytavex.ods._ElemResultSetExtSeqIteratorStub stub = new org.cytavex.ods._ElemResultSetExtSeqIteratorStub ();
      stub._set_delegate(delegate);
      return stub;
    }
  }

}
