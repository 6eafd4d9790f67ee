/*
 * Converts between generic CORBA object references and NameIterator. read and write move the
 * reference as a CORBA object. narrow checks the type with _is_a when the object is not already
 * local and throws BAD_PARAM when that check fails.
 */
package org.cytavex.ods;

/**
 * Helper for the IDL interface <tt>NameIterator</tt>.
 */
abstract public class NameIteratorHelper
{
  private static String  _id = "IDL:org/cytavex/ods/NameIterator:1.0";

  public static String id ()
  {
    return _id;
  }

  public static org.cytavex.ods.NameIterator read (org.omg.CORBA.portable.InputStream istream)
  {
    // read_Object is given the stub class so the ORB can build a _NameIteratorStub for the
    // reference; narrow then returns it, or null for a nil reference.
    return narrow (istream.read_Object (_NameIteratorStub.class));
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.cytavex.ods.NameIterator value)
  {
    ostream.write_Object ((org.omg.CORBA.Object) value);
  }

  public static org.cytavex.ods.NameIterator narrow (org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    else if (obj instanceof org.cytavex.ods.NameIterator)
      return (org.cytavex.ods.NameIterator)obj;
    else if (!obj._is_a (id ()))
      throw new org.omg.CORBA.BAD_PARAM ();
    else
    {
      // The type check passed, so a new stub shares the delegate and forwards every call over it;
      // the cast assumes obj is an ObjectImpl.
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      org.cytavex.ods._NameIteratorStub stub = new org.cytavex.ods._NameIteratorStub ();
      stub._set_delegate(delegate);
      return stub;
    }
  }
}
