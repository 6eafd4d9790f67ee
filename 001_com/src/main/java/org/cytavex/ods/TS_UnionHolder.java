/*
 * Holds one TS_Union so CORBA stream code can read, write and type it, passing each step to
 * TS_UnionHelper.
 */
package org.cytavex.ods;

public final class TS_UnionHolder implements org.omg.CORBA.portable.Streamable
{
  public TS_Union value = null;

  public TS_UnionHolder ()
  {
  }

  public TS_UnionHolder (TS_Union initialValue)
  {
    value = initialValue;
  }

  /**
   * Replaces the held reference with the union the helper reads.
   */
  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = TS_UnionHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    TS_UnionHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return TS_UnionHelper.type ();
  }

}
