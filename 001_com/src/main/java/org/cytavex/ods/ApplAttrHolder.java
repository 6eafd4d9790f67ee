/*
 * Holds one ApplAttr so it can be passed as a CORBA out or inout parameter. _read replaces value
 * with the decoded attribute and _write encodes the current value, both through ApplAttrHelper.
 */
package org.cytavex.ods;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ApplAttrHolder implements Streamable
{
  public ApplAttr value = null;

  public ApplAttrHolder ()
  {
  }

  public ApplAttrHolder (ApplAttr initialValue)
  {
    value = initialValue;
  }

  public void _read (InputStream i)
  {
    value = ApplAttrHelper.read (i);
  }

  public void _write (OutputStream o)
  {
    ApplAttrHelper.write (o, value);
  }

  public TypeCode _type ()
  {
    return ApplAttrHelper.type ();
  }

}
