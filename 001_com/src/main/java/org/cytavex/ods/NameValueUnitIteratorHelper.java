/*
 * Converts NameValueUnitIterator references to and from CORBA streams and provides an interface
 * TypeCode built on first use. read() goes through narrow(), which chooses between a cast and a
 * new _NameValueUnitIteratorStub.
 */
package org.cytavex.ods;

/**
 * Helper for the IDL interface <tt>NameValueUnitIterator</tt>.
 */
abstract public class NameValueUnitIteratorHelper
{
  private static String  _id = "IDL:org/cytavex/ods/NameValueUnitIterator:1.0";

  private static org.omg.CORBA.TypeCode __typeCode = null;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      __typeCode = org.omg.CORBA.ORB.init ().create_interface_tc (org.cytavex.ods.NameValueUnitIteratorHelper.id (), "NameValueUnitIterator");
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static org.cytavex.ods.NameValueUnitIterator read (org.omg.CORBA.portable.InputStream istream)
  {
    return narrow (istream.read_Object (_NameValueUnitIteratorStub.class));
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.cytavex.ods.NameValueUnitIterator value)
  {
    ostream.write_Object ((org.omg.CORBA.Object) value);
  }

  public static org.cytavex.ods.NameValueUnitIterator narrow (org.omg.CORBA.Object obj)
  {
    // The tests run in this order: null returns null, a local implementation is cast directly, and
    // otherwise _is_a must accept this helper's id or BAD_PARAM is thrown.
    if (obj == null)
      return null;
    else if (obj instanceof org.cytavex.ods.NameValueUnitIterator)
      return (org.cytavex.ods.NameValueUnitIterator)obj;
    else if (!obj._is_a (id ()))
      throw new org.omg.CORBA.BAD_PARAM ();
    else
    {
      // Wraps a plain reference in a fresh stub that uses the same delegate.
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      org.cytavex.ods._NameValueUnitIteratorStub stub = new org.cytavex.ods._NameValueUnitIteratorStub ();
      stub._set_delegate(delegate);
      return stub;
    }
  }
}
