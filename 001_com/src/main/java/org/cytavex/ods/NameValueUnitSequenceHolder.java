/*
 * Boxes a NameValueUnit array so it can travel as a CORBA out or inout argument. The sequence is
 * read, written and typed through NameValueUnitSequenceHelper.
 */
package org.cytavex.ods;

public final class NameValueUnitSequenceHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Null until a constructor or _read sets it.
   */
  public org.cytavex.ods.NameValueUnit value[] = null;

  public NameValueUnitSequenceHolder ()
  {
  }

  public NameValueUnitSequenceHolder (org.cytavex.ods.NameValueUnit[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = org.cytavex.ods.NameValueUnitSequenceHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    org.cytavex.ods.NameValueUnitSequenceHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return org.cytavex.ods.NameValueUnitSequenceHelper.type ();
  }

}
