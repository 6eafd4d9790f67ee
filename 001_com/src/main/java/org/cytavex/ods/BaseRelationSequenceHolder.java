/*
 * Carries an array of BaseRelation references as a CORBA out or inout parameter; _read, _write and
 * _type all delegate to BaseRelationSequenceHelper, and value stays null until set by the
 * constructor or by _read.
 */
package org.cytavex.ods;

public final class BaseRelationSequenceHolder
                                             implements org.omg.CORBA.portable.Streamable
{
  public BaseRelation[] value = null;

  public BaseRelationSequenceHolder()
  {}

  public BaseRelationSequenceHolder(BaseRelation[] initialValue)
  {
    this.value = initialValue;
  }

  public void _read(org.omg.CORBA.portable.InputStream i)
  {
    this.value = BaseRelationSequenceHelper.read(i);
  }

  public void _write(org.omg.CORBA.portable.OutputStream o)
  {
    BaseRelationSequenceHelper.write(o, this.value);
  }

  public org.omg.CORBA.TypeCode _type()
  {
    return BaseRelationSequenceHelper.type();
  }
}
