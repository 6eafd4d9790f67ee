/*
 * Carries one ErrorCode value for out and inout parameters, with reading, writing and its TypeCode
 * delegated to ErrorCodeHelper.
 */
package org.cytavex.ods;

/**
* org/cytavex/ods/ErrorCodeHolder.java .
* IDL to Java Portability Mapping 
*/

public final class ErrorCodeHolder implements org.omg.CORBA.portable.Streamable
{
  public org.cytavex.ods.ErrorCode value = null;

  public ErrorCodeHolder ()
  {
  }

  public ErrorCodeHolder (org.cytavex.ods.ErrorCode initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    // Overwrites `value` with whatever ErrorCodeHelper reads from the stream.
    value = org.cytavex.ods.ErrorCodeHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    org.cytavex.ods.ErrorCodeHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return org.cytavex.ods.ErrorCodeHelper.type ();
  }

}
