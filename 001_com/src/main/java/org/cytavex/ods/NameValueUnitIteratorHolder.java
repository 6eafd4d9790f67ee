/*
 * Boxes one NameValueUnitIterator reference so it can serve as a CORBA out or inout argument.
 * Reading, writing and the TypeCode all go through NameValueUnitIteratorHelper.
 */
package org.cytavex.ods;

public final class NameValueUnitIteratorHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Stays null until a constructor or _read sets it.
   */
  public NameValueUnitIterator value = null;

  public NameValueUnitIteratorHolder ()
  {
  }

  public NameValueUnitIteratorHolder (NameValueUnitIterator initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = NameValueUnitIteratorHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    NameValueUnitIteratorHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return NameValueUnitIteratorHelper.type ();
  }

}
