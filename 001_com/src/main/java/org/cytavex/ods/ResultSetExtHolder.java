/*
 * Wraps a ResultSetExt in a CORBA Streamable holder for out or inout arguments, sending reads,
 * writes and type lookups to ResultSetExtHelper.
 */
package org.cytavex.ods;

public final class ResultSetExtHolder
  implements org.omg.CORBA.portable.Streamable
{
  /**
   * Null until a constructor or _read sets it; _write passes it on as is.
   */
  public org.cytavex.ods.ResultSetExt value = null;

  public ResultSetExtHolder ()
  {
  }

  public ResultSetExtHolder (org.cytavex.ods.ResultSetExt initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream istream)
  {
    value = org.cytavex.ods.ResultSetExtHelper.read (istream);
  } // _read

  public void _write (org.omg.CORBA.portable.OutputStream ostream)
  {
    org.cytavex.ods.ResultSetExtHelper.write (ostream, value);
  } // _write

  public org.omg.CORBA.TypeCode _type ()
  {
    return org.cytavex.ods.ResultSetExtHelper.type ();
  } // _type

} // class ResultSetExtHolder
