/*
 * Wraps a SelItem array as a Streamable that delegates to SelItemSequenceHelper. The constructor
 * keeps the caller's array reference rather than copying it, and _read replaces the whole array.
 */
package org.cytavex.ods;

public final class SelItemSequenceHolder implements org.omg.CORBA.portable.Streamable
{
  public org.cytavex.ods.SelItem value[] = null;

  public SelItemSequenceHolder ()
  {
  }

  public SelItemSequenceHolder (org.cytavex.ods.SelItem[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = org.cytavex.ods.SelItemSequenceHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    org.cytavex.ods.SelItemSequenceHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return org.cytavex.ods.SelItemSequenceHelper.type ();
  }

}
