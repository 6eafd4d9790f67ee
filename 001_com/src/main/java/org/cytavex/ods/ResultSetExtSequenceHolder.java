/*
 * Wraps an array of ResultSetExt in a CORBA Streamable holder for out or inout arguments, with
 * ResultSetExtSequenceHelper doing the marshalling and supplying the sequence type code.
 */
package org.cytavex.ods;

public final class ResultSetExtSequenceHolder
  implements org.omg.CORBA.portable.Streamable
{
  /**
   * Null until a constructor or _read assigns an array.
   */
  public org.cytavex.ods.ResultSetExt[] value = null;

  public ResultSetExtSequenceHolder ()
  {
  }

  public ResultSetExtSequenceHolder (org.cytavex.ods.ResultSetExt[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = org.cytavex.ods.ResultSetExtSequenceHelper.read (i);
  } // _read

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    org.cytavex.ods.ResultSetExtSequenceHelper.write (o, value);
  } // _write

  public org.omg.CORBA.TypeCode _type ()
  {
    return org.cytavex.ods.ResultSetExtSequenceHelper.type ();
  } // _type

} // class ResultSetExtSequenceHolder
