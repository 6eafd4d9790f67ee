/*
 * Moves QueryConstants references between CORBA streams and Any values and narrows plain
 * references to this type. read and extract both end in narrow, which wraps a foreign reference's
 * delegate in a _QueryConstantsStub. The interface TypeCode is created once and cached.
 */
package org.cytavex.ods;

abstract public class QueryConstantsHelper
{
  private static String  _id = "IDL:org/cytavex/ods/QueryConstants:1.0";

  public static void insert (org.omg.CORBA.Any a, QueryConstants that)
  {
    // The Any gets its type first, then the written reference is read back into it under the same
    // TypeCode.
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static QueryConstants extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    // Created on the first call with the ORB from ORB.init(). Synchronization keeps concurrent
    // first callers from racing.
    if (__typeCode == null)
    {
      __typeCode = org.omg.CORBA.ORB.init ().create_interface_tc (QueryConstantsHelper.id (), "QueryConstants");
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  static Class queryConstantsStubClass;

  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException notFound) {
      // Rethrows as NoClassDefFoundError with the ClassNotFoundException kept as its cause.
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(notFound);
    }
  }

  public static QueryConstants read (org.omg.CORBA.portable.InputStream istream)
  {
        // The _QueryConstantsStub class is resolved on the first read and reused from the static
        // field after that.
        return narrow (
        istream.read_Object(queryConstantsStubClass == null
                            ? queryConstantsStubClass =
                              classForName("org.cytavex.ods._QueryConstantsStub")
                            : queryConstantsStubClass
                            ));

  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, QueryConstants value)
  {
    ostream.write_Object ((org.omg.CORBA.Object) value);
  }

  public static QueryConstants narrow (org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    else if (obj instanceof QueryConstants)
      return (QueryConstants)obj;
    else if (!obj._is_a (id ()))
      throw new org.omg.CORBA.BAD_PARAM ();
    else
    {
      // obj must be an ObjectImpl or the cast throws. The new stub forwards through the same
      // delegate.
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      _QueryConstantsStub stub = new _QueryConstantsStub ();
      stub._set_delegate(delegate);
      return stub;
    }
  }

  /**
   * Skips the _is_a check that narrow makes, so any non-null reference of another class is wrapped
   * as a stub.
   */
  public static QueryConstants unchecked_narrow (org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    else if (obj instanceof QueryConstants)
      return (QueryConstants)obj;
    else
    {
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      _QueryConstantsStub stub = new _QueryConstantsStub ();
      stub._set_delegate(delegate);
      return stub;
    }
  }

}
