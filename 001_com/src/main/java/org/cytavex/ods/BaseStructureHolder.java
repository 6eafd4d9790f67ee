/*
 * Wraps a single BaseStructure reference for CORBA out and inout parameters, marshalling it
 * through BaseStructureHelper; value is null unless supplied to the constructor or filled by
 * _read.
 */
package org.cytavex.ods;

public final class BaseStructureHolder implements org.omg.CORBA.portable.Streamable
{
  public BaseStructure value = null;

  public BaseStructureHolder()
  {}

  public BaseStructureHolder(BaseStructure initialValue)
  {
    this.value = initialValue;
  }

  public void _read(org.omg.CORBA.portable.InputStream i)
  {
    this.value = BaseStructureHelper.read(i);
  }

  public void _write(org.omg.CORBA.portable.OutputStream o)
  {
    BaseStructureHelper.write(o, this.value);
  }

  public org.omg.CORBA.TypeCode _type()
  {
    return BaseStructureHelper.type();
  }
}
