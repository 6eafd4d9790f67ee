/*
 * Holds one ApplElemAccess reference for out or inout parameters, reading it, writing it and
 * reporting its TypeCode through ApplElemAccessHelper.
 */
package org.cytavex.ods;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ApplElemAccessHolder implements Streamable
{
  /**
   * Null until a constructor or _read sets it.
   */
  public org.cytavex.ods.ApplElemAccess value = null;

  public ApplElemAccessHolder ()
  {
  }

  public ApplElemAccessHolder (org.cytavex.ods.ApplElemAccess initialValue)
  {
    value = initialValue;
  }

  public void _read (InputStream i)
  {
    value = ApplElemAccessHelper.read (i);
  }

  public void _write (OutputStream o)
  {
    ApplElemAccessHelper.write (o, value);
  }

  public TypeCode _type ()
  {
    return ApplElemAccessHelper.type ();
  }

}
