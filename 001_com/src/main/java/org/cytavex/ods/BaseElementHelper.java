/*
 * Supplies the interface TypeCode for BaseElement, reads and writes BaseElement references on
 * streams, and converts generic CORBA object references into BaseElement references.
 */
package org.cytavex.ods;

/**
 * Helper for the IDL interface <tt>BaseElement</tt>.
 */
abstract public class BaseElementHelper
{
  private static String  _id = "IDL:org/cytavex/ods/BaseElement:1.0";

  private static org.omg.CORBA.TypeCode __typeCode = null;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      __typeCode = org.omg.CORBA.ORB.init ().create_interface_tc (org.cytavex.ods.BaseElementHelper.id (), "BaseElement");
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static org.cytavex.ods.BaseElement read (org.omg.CORBA.portable.InputStream istream)
  {
    // Reads the reference with _BaseElementStub as the stub class and then passes it through
    // narrow, so a null reference comes back as null.
    return narrow (istream.read_Object (_BaseElementStub.class));
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.cytavex.ods.BaseElement value)
  {
    ostream.write_Object ((org.omg.CORBA.Object) value);
  }

  /**
   * Tries the cheapest path first. Null stays null, and an object that already implements
   * BaseElement is simply cast. Any other object must answer _is_a for this id or BAD_PARAM is
   * thrown; only then is a new stub made that shares the object's delegate.
   */
  public static org.cytavex.ods.BaseElement narrow (org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    else if (obj instanceof org.cytavex.ods.BaseElement)
      return (org.cytavex.ods.BaseElement)obj;
    else if (!obj._is_a (id ()))
      throw new org.omg.CORBA.BAD_PARAM ();
    else
    {
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      org.cytavex.ods._BaseElementStub stub = new org.cytavex.ods._BaseElementStub ();
      stub._set_delegate(delegate);
      return stub;
    }
  }
}
