/*
 * Moves QueryEvaluator references between CORBA streams and Any values and narrows plain
 * references to this type. read and extract both pass through narrow. When the object is not
 * already a QueryEvaluator, narrow builds a _QueryEvaluatorStub on its delegate. The interface
 * TypeCode is built once and cached.
 */
package org.cytavex.ods;

abstract public class QueryEvaluatorHelper
{
  private static String  _id = "IDL:org/cytavex/ods/QueryEvaluator:1.0";

  public static void insert (org.omg.CORBA.Any a, QueryEvaluator that)
  {
    // Sets the Any's type first, then writes the reference and reads it back into the Any under
    // that TypeCode.
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static QueryEvaluator extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    // Built lazily with the ORB from ORB.init(). The synchronized method makes sure only one
    // TypeCode is created.
    if (__typeCode == null)
    {
      __typeCode = org.omg.CORBA.ORB.init ().create_interface_tc (QueryEvaluatorHelper.id (), "QueryEvaluator");
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  static Class queryEvaluatorStubClass;

  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException notFound) {
      // Wraps the checked exception in NoClassDefFoundError, keeping it as the cause.
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(notFound);
    }
  }

  public static QueryEvaluator read (org.omg.CORBA.portable.InputStream istream)
  {
        // The stub class is loaded on the first read and cached in the static field for later
        // reads.
        return narrow (
        istream.read_Object(queryEvaluatorStubClass == null
                            ? queryEvaluatorStubClass =
                              classForName("org.cytavex.ods._QueryEvaluatorStub")
                            : queryEvaluatorStubClass
                            ));

  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, QueryEvaluator value)
  {
    ostream.write_Object ((org.omg.CORBA.Object) value);
  }

  public static QueryEvaluator narrow (org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    else if (obj instanceof QueryEvaluator)
      return (QueryEvaluator)obj;
    else if (!obj._is_a (id ()))
      throw new org.omg.CORBA.BAD_PARAM ();
    else
    {
      // The cast requires an ObjectImpl. The stub forwards calls through the same delegate as obj.
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      _QueryEvaluatorStub stub = new _QueryEvaluatorStub ();
      stub._set_delegate(delegate);
      return stub;
    }
  }

  /**
   * Wraps any non-null reference without the _is_a check that narrow performs.
   */
  public static QueryEvaluator unchecked_narrow (org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    else if (obj instanceof QueryEvaluator)
      return (QueryEvaluator)obj;
    else
    {
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      _QueryEvaluatorStub stub = new _QueryEvaluatorStub ();
      stub._set_delegate(delegate);
      return stub;
    }
  }

}
