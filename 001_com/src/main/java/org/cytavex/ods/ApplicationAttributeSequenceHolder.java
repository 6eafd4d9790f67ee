/*
 * Wraps an ApplicationAttribute array so it can be passed as a mutable out or inout parameter.
 * _read replaces value with a newly unmarshalled array, and _write and _type delegate to
 * ApplicationAttributeSequenceHelper; value stays null until it is set.
 */
package org.cytavex.ods;


public final class ApplicationAttributeSequenceHolder implements org.omg.CORBA.portable.Streamable
{
  public org.cytavex.ods.ApplicationAttribute value[] = null;

  public ApplicationAttributeSequenceHolder ()
  {
  }

  public ApplicationAttributeSequenceHolder (org.cytavex.ods.ApplicationAttribute[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = org.cytavex.ods.ApplicationAttributeSequenceHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    org.cytavex.ods.ApplicationAttributeSequenceHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return org.cytavex.ods.ApplicationAttributeSequenceHelper.type ();
  }

}
