/*
 * Gives ApplicationAttribute object references their TypeCode, repository id and marshalling.
 * read() unmarshals a reference and passes it through narrow(), and write() sends it as a generic
 * CORBA object.
 */
package org.cytavex.ods;

/**
 * Helper for the IDL interface <tt>ApplicationAttribute</tt>.
 */
abstract public class ApplicationAttributeHelper
{
  private static String  _id = "IDL:org/cytavex/ods/ApplicationAttribute:1.0";

  private static org.omg.CORBA.TypeCode __typeCode = null;
  /**
   * An interface TypeCode has no members, so unlike the struct helpers no recursion guard is
   * needed; the lock keeps it to one cached instance.
   */
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      __typeCode = org.omg.CORBA.ORB.init ().create_interface_tc (org.cytavex.ods.ApplicationAttributeHelper.id (), "ApplicationAttribute");
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static org.cytavex.ods.ApplicationAttribute read (org.omg.CORBA.portable.InputStream istream)
  {
    return narrow (istream.read_Object (_ApplicationAttributeStub.class));
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.cytavex.ods.ApplicationAttribute value)
  {
    ostream.write_Object ((org.omg.CORBA.Object) value);
  }

  public static org.cytavex.ods.ApplicationAttribute narrow (org.omg.CORBA.Object obj)
  {
    // null maps to null, and a local implementation is returned as is. A reference whose _is_a
    // check fails raises BAD_PARAM, and any other reference gets a new stub that shares its
    // delegate.
    if (obj == null)
      return null;
    else if (obj instanceof org.cytavex.ods.ApplicationAttribute)
      return (org.cytavex.ods.ApplicationAttribute)obj;
    else if (!obj._is_a (id ()))
      throw new org.omg.CORBA.BAD_PARAM ();
    else
    {
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      org.cytavex.ods._ApplicationAttributeStub stub = new org.cytavex.ods._ApplicationAttributeStub ();
      stub._set_delegate(delegate);
      return stub;
    }
  }
}
