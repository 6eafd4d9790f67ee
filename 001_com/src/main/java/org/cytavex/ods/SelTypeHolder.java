/*
 * Wraps one SelType in a public field as a Streamable. _read replaces the field from
 * SelTypeHelper, and _write and _type delegate to that helper; the value is null until set.
 */
package org.cytavex.ods;

public final class SelTypeHolder implements org.omg.CORBA.portable.Streamable
{
  public org.cytavex.ods.SelType value = null;

  public SelTypeHolder ()
  {
  }

  public SelTypeHolder (org.cytavex.ods.SelType initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = org.cytavex.ods.SelTypeHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    org.cytavex.ods.SelTypeHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return org.cytavex.ods.SelTypeHelper.type ();
  }

}
