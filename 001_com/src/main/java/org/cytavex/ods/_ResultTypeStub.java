package org.cytavex.ods;

/**
 * Client stub for the IDL interface <tt>ResultType</tt>.
 */
public class _ResultTypeStub extends org.omg.CORBA.portable.ObjectImpl implements org.cytavex.ods.ResultType
{

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:org/cytavex/ods/ResultType:1.0"};

  /**
   * Returns a copy so callers cannot alter the shared repository id list.
   */
  public String[] _ids ()
  {
    return (String[])__ids.clone ();
  }

} // class _ResultTypeStub
