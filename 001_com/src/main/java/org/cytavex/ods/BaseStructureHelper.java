/*
 * Converts between generic CORBA object references and the BaseStructure interface. read and write
 * pass references through the stream. narrow returns an object unchanged when it already
 * implements BaseStructure; otherwise it checks the type remotely and wraps the object's delegate
 * in a _BaseStructureStub.
 */
package org.cytavex.ods;

/**
 * Helper for the IDL interface <tt>BaseStructure</tt>.
 */
abstract public class BaseStructureHelper
{
  private static String  _id = "IDL:org/cytavex/ods/BaseStructure:1.0";

  private static org.omg.CORBA.TypeCode __typeCode = null;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      // An interface TypeCode carries only the repository id and the name, so no member TypeCodes
      // are needed; the result is cached after the first call.
      __typeCode = org.omg.CORBA.ORB.init ().create_interface_tc (org.cytavex.ods.BaseStructureHelper.id (), "BaseStructure");
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static org.cytavex.ods.BaseStructure read (org.omg.CORBA.portable.InputStream istream)
  {
    return narrow (istream.read_Object (_BaseStructureStub.class));
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.cytavex.ods.BaseStructure value)
  {
    ostream.write_Object ((org.omg.CORBA.Object) value);
  }

  public static org.cytavex.ods.BaseStructure narrow (org.omg.CORBA.Object obj)
  {
    // null maps to null, and an object that fails the _is_a check raises BAD_PARAM.
    if (obj == null)
      return null;
    else if (obj instanceof org.cytavex.ods.BaseStructure)
      return (org.cytavex.ods.BaseStructure)obj;
    else if (!obj._is_a (id ()))
      throw new org.omg.CORBA.BAD_PARAM ();
    else
    {
      // Reaching this point means _is_a confirmed the type. The new stub shares obj's delegate, so
      // calls on the stub reach the same target object as obj.
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      org.cytavex.ods._BaseStructureStub stub = new org.cytavex.ods._BaseStructureStub ();
      stub._set_delegate(delegate);
      return stub;
    }
  }
}
