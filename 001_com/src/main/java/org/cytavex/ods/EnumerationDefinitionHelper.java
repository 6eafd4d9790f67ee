/*
 * Moves EnumerationDefinition object references on and off CORBA streams and `Any` values. `write`
 * hands the reference to `write_Object`. `read` takes a reference from the stream and passes it
 * through `narrow`, which turns a generic CORBA object into the typed interface. `insert` and
 * `extract` build on `write` and `read` for `Any` values, using the interface TypeCode that
 * `type()` creates once and caches. `narrow` checks the remote type with `_is_a` before wrapping
 * the object's delegate in a stub, and `unchecked_narrow` skips that check.
 */
package org.cytavex.ods;

/**
* org/cytavex/ods/EnumerationDefinitionHelper.java .
* IDL to Java Portability Mapping 
*/

public abstract class EnumerationDefinitionHelper
{
  /**
   * Repository ID that `narrow` passes to `_is_a`, and that `type()` puts into the interface
   * TypeCode.
   */
  private static java.lang.String _id = "IDL:org/cytavex/ods/EnumerationDefinition:1.0";
  /**
   * Null until the first call to `type()`, which then fills and reuses it.
   */
  private static org.omg.CORBA.TypeCode __typeCode = null;
  
  public static void insert(org.omg.CORBA.Any any, org.cytavex.ods.EnumerationDefinition that)
  {
    // The value is written to a fresh output stream and then read back into the `Any`; the type is
    // set first so `read_value` decodes against this interface TypeCode.
    org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
    any.type(type());
    write(out, that);
    any.read_value(out.create_input_stream(), type());
  }

  public static org.cytavex.ods.EnumerationDefinition extract(org.omg.CORBA.Any that)
  {
    return read(that.create_input_stream());
  }


  /**
   * Synchronized so that the null check and the assignment happen under one lock, and concurrent
   * first callers get the same cached TypeCode.
   */
  public static synchronized org.omg.CORBA.TypeCode type()
  {
    if (__typeCode == null)
    {
      __typeCode = org.omg.CORBA.ORB.init().create_interface_tc(org.cytavex.ods.EnumerationDefinitionHelper.id(), "EnumerationDefinition");
    }
    return __typeCode;
  }

  public static java.lang.String id()
  {
    return _id;
  }

  public static org.cytavex.ods.EnumerationDefinition read(org.omg.CORBA.portable.InputStream istream)
  {
    // Even though `read_Object` is given the stub class, its result still goes through `narrow`,
    // so null and already-typed objects are handled the same way as in `narrow`.
    return narrow(istream.read_Object(_EnumerationDefinitionStub.class));
  }

  public static void write(org.omg.CORBA.portable.OutputStream ostream, org.cytavex.ods.EnumerationDefinition value)
  {
    ostream.write_Object(value);
  }

  /**
   * Checks run in order: null gives null, an object already of the interface is cast, a failed
   * `_is_a` throws BAD_PARAM, and anything else gets a new stub sharing the object's delegate.
   */
  public static org.cytavex.ods.EnumerationDefinition narrow(org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    else if (obj instanceof org.cytavex.ods.EnumerationDefinition)
      return (org.cytavex.ods.EnumerationDefinition)obj;
    else if (!obj._is_a(id()))
      throw new org.omg.CORBA.BAD_PARAM();
    else
    {
      // The cast assumes `obj` extends ObjectImpl; any other object fails here with
      // ClassCastException.
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
      org.cytavex.ods._EnumerationDefinitionStub stub = new org.cytavex.ods._EnumerationDefinitionStub();
      stub._set_delegate(delegate);
      return stub;
    }
  }

  /**
   * With no `_is_a` check, a reference of the wrong type is wrapped anyway, and the mismatch shows
   * only when an operation is later invoked on the stub.
   */
  public static org.cytavex.ods.EnumerationDefinition unchecked_narrow(org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    else if (obj instanceof org.cytavex.ods.EnumerationDefinition)
      return (org.cytavex.ods.EnumerationDefinition)obj;
    else
    {
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
      org.cytavex.ods._EnumerationDefinitionStub stub = new org.cytavex.ods._EnumerationDefinitionStub();
      stub._set_delegate(delegate);
      return stub;
    }
  }

}
