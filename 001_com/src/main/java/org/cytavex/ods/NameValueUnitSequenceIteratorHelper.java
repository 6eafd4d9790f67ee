/*
 * Moves NameValueUnitSequenceIterator references between CORBA streams and Any values, and narrows
 * plain references to this type. Both read and extract go through narrow. When the object is not
 * already of this type, narrow wraps its delegate in a _NameValueUnitSequenceIteratorStub.
 */
package org.cytavex.ods;

abstract public class NameValueUnitSequenceIteratorHelper
{
  private static String  _id = "IDL:org/cytavex/ods/NameValueUnitSequenceIterator:1.0";

  public static void insert (org.omg.CORBA.Any a, NameValueUnitSequenceIterator that)
  {
    // Writes the reference to a stream made by the Any, then loads that stream back into the Any
    // under the interface TypeCode.
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static NameValueUnitSequenceIterator extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    // Built on the first call using the ORB from ORB.init() and cached afterwards. The method is
    // synchronized, so concurrent first callers build it only once.
    if (__typeCode == null)
    {
      __typeCode = org.omg.CORBA.ORB.init ().create_interface_tc (NameValueUnitSequenceIteratorHelper.id (), "NameValueUnitSequenceIterator");
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  static Class nameValueUnitSequenceIteratorStubClass;

  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException notFound) {
      // Converts the checked exception into an error that callers need not declare, and keeps the
      // original as its cause.
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(notFound);
    }
  }

  public static NameValueUnitSequenceIterator read (org.omg.CORBA.portable.InputStream istream)
  {
        // The stub class is looked up on the first read and kept in the static field for later
        // reads.
        return narrow (
        istream.read_Object(nameValueUnitSequenceIteratorStubClass == null
                            ? nameValueUnitSequenceIteratorStubClass =
                              classForName("org.cytavex.ods._NameValueUnitSequenceIteratorStub")
                            : nameValueUnitSequenceIteratorStubClass
                            ));

  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, NameValueUnitSequenceIterator value)
  {
    ostream.write_Object ((org.omg.CORBA.Object) value);
  }

  public static NameValueUnitSequenceIterator narrow (org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    else if (obj instanceof NameValueUnitSequenceIterator)
      return (NameValueUnitSequenceIterator)obj;
    else if (!obj._is_a (id ()))
      throw new org.omg.CORBA.BAD_PARAM ();
    else
    {
      // The stub shares obj's delegate, so its calls reach the same object. The cast throws
      // ClassCastException if obj is not an ObjectImpl.
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      _NameValueUnitSequenceIteratorStub stub = new _NameValueUnitSequenceIteratorStub ();
      stub._set_delegate(delegate);
      return stub;
    }
  }

  /**
   * Like narrow, but skips the _is_a check, so no type query is made.
   */
  public static NameValueUnitSequenceIterator unchecked_narrow (org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    else if (obj instanceof NameValueUnitSequenceIterator)
      return (NameValueUnitSequenceIterator)obj;
    else
    {
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      _NameValueUnitSequenceIteratorStub stub = new _NameValueUnitSequenceIteratorStub ();
      stub._set_delegate(delegate);
      return stub;
    }
  }

}
