/*
 * Wraps one Blob reference for CORBA out and inout parameters, with _read, _write and _type
 * delegating to BlobHelper; value is null until set.
 */
package org.cytavex.ods;

public final class BlobHolder implements org.omg.CORBA.portable.Streamable
{
  public Blob value = null;

  public BlobHolder()
  {}

  public BlobHolder(Blob initialValue)
  {
    this.value = initialValue;
  }

  public void _read(org.omg.CORBA.portable.InputStream i)
  {
    this.value = BlobHelper.read(i);
  }

  public void _write(org.omg.CORBA.portable.OutputStream o)
  {
    BlobHelper.write(o, this.value);
  }

  public org.omg.CORBA.TypeCode _type()
  {
    return BlobHelper.type();
  }
}
