/*
 * Wraps one SelOperator in a public field as a Streamable. _read replaces the field from
 * SelOperatorHelper, and _write and _type delegate to that helper; the field is null until
 * assigned.
 */
package org.cytavex.ods;

public final class SelOperatorHolder implements org.omg.CORBA.portable.Streamable
{
  public org.cytavex.ods.SelOperator value = null;

  public SelOperatorHolder ()
  {
  }

  public SelOperatorHolder (org.cytavex.ods.SelOperator initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = org.cytavex.ods.SelOperatorHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    org.cytavex.ods.SelOperatorHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return org.cytavex.ods.SelOperatorHelper.type ();
  }

}
