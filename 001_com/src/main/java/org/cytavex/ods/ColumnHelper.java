/*
 * Converts between generic CORBA references and the Column interface. read and write move
 * references through a stream. narrow returns an object unchanged when it already implements
 * Column; otherwise it checks the type remotely with _is_a and wraps the object's delegate in a
 * new _ColumnStub.
 */
package org.cytavex.ods;

/**
 * Helper for the IDL interface <tt>Column</tt>.
 */
abstract public class ColumnHelper
{
  private static String  _id = "IDL:org/cytavex/ods/Column:1.0";

  public static String id ()
  {
    return _id;
  }

  public static org.cytavex.ods.Column read (org.omg.CORBA.portable.InputStream istream)
  {
    return narrow (istream.read_Object (_ColumnStub.class));
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.cytavex.ods.Column value)
  {
    ostream.write_Object ((org.omg.CORBA.Object) value);
  }

  public static org.cytavex.ods.Column narrow (org.omg.CORBA.Object obj)
  {
    // null gives null, and an object that fails the _is_a check raises BAD_PARAM.
    if (obj == null)
      return null;
    else if (obj instanceof org.cytavex.ods.Column)
      return (org.cytavex.ods.Column)obj;
    else if (!obj._is_a (id ()))
      throw new org.omg.CORBA.BAD_PARAM ();
    else
    {
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      org.cytavex.ods._ColumnStub stub = new org.cytavex.ods._ColumnStub ();
      stub._set_delegate(delegate);
      return stub;
    }
  }
}
