/*
 * Wraps a SelOperator array as a Streamable that delegates to SelOperatorSequenceHelper. The
 * constructor stores the caller's array reference without copying it, and _read swaps in a newly
 * read array.
 */
package org.cytavex.ods;

public final class SelOperatorSequenceHolder implements org.omg.CORBA.portable.Streamable
{
  public org.cytavex.ods.SelOperator value[] = null;

  public SelOperatorSequenceHolder ()
  {
  }

  public SelOperatorSequenceHolder (org.cytavex.ods.SelOperator[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = org.cytavex.ods.SelOperatorSequenceHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    org.cytavex.ods.SelOperatorSequenceHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return org.cytavex.ods.SelOperatorSequenceHelper.type ();
  }

}
