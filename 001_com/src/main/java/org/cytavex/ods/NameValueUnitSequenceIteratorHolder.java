/*
 * Boxes one NameValueUnitSequenceIterator reference as a CORBA out or inout argument. _read,
 * _write and _type all delegate to NameValueUnitSequenceIteratorHelper.
 */
package org.cytavex.ods;

public final class NameValueUnitSequenceIteratorHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Null until a constructor or _read sets it.
   */
  public NameValueUnitSequenceIterator value = null;

  public NameValueUnitSequenceIteratorHolder ()
  {
  }

  public NameValueUnitSequenceIteratorHolder (NameValueUnitSequenceIterator initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = NameValueUnitSequenceIteratorHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    NameValueUnitSequenceIteratorHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return NameValueUnitSequenceIteratorHelper.type ();
  }

}
