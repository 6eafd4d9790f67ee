/*
 * Wraps one SelOpcode in a public field as a Streamable. _read replaces the field from
 * SelOpcodeHelper, and _write and _type delegate to the same helper; the value starts as null.
 */
package org.cytavex.ods;

public final class SelOpcodeHolder implements org.omg.CORBA.portable.Streamable
{
  public org.cytavex.ods.SelOpcode value = null;

  public SelOpcodeHolder ()
  {
  }

  public SelOpcodeHolder (org.cytavex.ods.SelOpcode initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = org.cytavex.ods.SelOpcodeHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    org.cytavex.ods.SelOpcodeHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return org.cytavex.ods.SelOpcodeHelper.type ();
  }

}
