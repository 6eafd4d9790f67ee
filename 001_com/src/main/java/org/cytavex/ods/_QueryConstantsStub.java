package org.cytavex.ods;

/**
 * Client stub for the IDL interface <tt>QueryConstants</tt>.
 */
public class _QueryConstantsStub extends org.omg.CORBA.portable.ObjectImpl implements org.cytavex.ods.QueryConstants
{

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:org/cytavex/ods/QueryConstants:1.0"};

  public String[] _ids ()
  {
    // Returns a copy so the shared static ID list cannot be changed by callers.
    return (String[])__ids.clone ();
  }

} // class _QueryConstantsStub
