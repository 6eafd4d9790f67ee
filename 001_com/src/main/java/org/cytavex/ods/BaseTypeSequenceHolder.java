/*
 * Carries a String array as a CORBA out or inout parameter, reading, writing and describing it
 * through BaseTypeSequenceHelper; value is null until given to the constructor or set by _read.
 */
package org.cytavex.ods;

public final class BaseTypeSequenceHolder
                                         implements org.omg.CORBA.portable.Streamable
{
  public java.lang.String[] value = null;

  public BaseTypeSequenceHolder()
  {}

  public BaseTypeSequenceHolder(java.lang.String[] initialValue)
  {
    this.value = initialValue;
  }

  public void _read(org.omg.CORBA.portable.InputStream i)
  {
    this.value = BaseTypeSequenceHelper.read(i);
  }

  public void _write(org.omg.CORBA.portable.OutputStream o)
  {
    BaseTypeSequenceHelper.write(o, this.value);
  }

  public org.omg.CORBA.TypeCode _type()
  {
    return BaseTypeSequenceHelper.type();
  }
}
