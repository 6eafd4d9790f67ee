/*
 * Wraps one SelOrder in a public field as a Streamable. _read replaces the field from
 * SelOrderHelper, and _write and _type delegate to the same helper; the value starts as null.
 */
package org.cytavex.ods;

public final class SelOrderHolder implements org.omg.CORBA.portable.Streamable
{
  public org.cytavex.ods.SelOrder value = null;

  public SelOrderHolder ()
  {
  }

  public SelOrderHolder (org.cytavex.ods.SelOrder initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = org.cytavex.ods.SelOrderHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    org.cytavex.ods.SelOrderHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return org.cytavex.ods.SelOrderHelper.type ();
  }

}
