/*
 * Wraps one SelItem in a public mutable field as a Streamable. _read replaces the field, _write
 * and _type delegate to SelItemHelper, and the value is null until it is set.
 */
package org.cytavex.ods;

public final class SelItemHolder implements org.omg.CORBA.portable.Streamable
{
  public org.cytavex.ods.SelItem value = null;

  public SelItemHolder ()
  {
  }

  public SelItemHolder (org.cytavex.ods.SelItem initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = org.cytavex.ods.SelItemHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    org.cytavex.ods.SelItemHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return org.cytavex.ods.SelItemHelper.type ();
  }

}
