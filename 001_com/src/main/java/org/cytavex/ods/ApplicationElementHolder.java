/*
 * Carries an ApplicationElement reference as a mutable out or inout parameter. _read replaces
 * value with the reference ApplicationElementHelper unmarshals, and _write sends whatever value
 * holds, which starts as null.
 */
package org.cytavex.ods;



public final class ApplicationElementHolder implements org.omg.CORBA.portable.Streamable
{
  public org.cytavex.ods.ApplicationElement value = null;

  public ApplicationElementHolder ()
  {
  }

  public ApplicationElementHolder (org.cytavex.ods.ApplicationElement initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = org.cytavex.ods.ApplicationElementHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    org.cytavex.ods.ApplicationElementHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return org.cytavex.ods.ApplicationElementHelper.type ();
  }

}
