/*
 * Wraps one SelValueExt in a public field as a Streamable. _read replaces it via
 * SelValueExtHelper, and _write and _type delegate to that helper.
 */
package org.cytavex.ods;

public final class SelValueExtHolder implements org.omg.CORBA.portable.Streamable
{
  public SelValueExt value = null;

  public SelValueExtHolder ()
  {
  }

  public SelValueExtHolder (SelValueExt initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = SelValueExtHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    SelValueExtHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return SelValueExtHelper.type ();
  }

}
