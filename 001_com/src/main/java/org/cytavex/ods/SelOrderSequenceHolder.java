/*
 * Wraps a SelOrder array as a Streamable that delegates to SelOrderSequenceHelper. The constructor
 * keeps the caller's array reference rather than copying it, and _read replaces the whole array.
 */
package org.cytavex.ods;

public final class SelOrderSequenceHolder implements org.omg.CORBA.portable.Streamable
{
  public org.cytavex.ods.SelOrder value[] = null;

  public SelOrderSequenceHolder ()
  {
  }

  public SelOrderSequenceHolder (org.cytavex.ods.SelOrder[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = org.cytavex.ods.SelOrderSequenceHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    org.cytavex.ods.SelOrderSequenceHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return org.cytavex.ods.SelOrderSequenceHelper.type ();
  }

}
