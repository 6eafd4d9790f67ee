/*
 * Holds an ApplAttr array for out or inout parameters. _read replaces value with a newly decoded
 * array, _write encodes whatever value holds, and _type returns the sequence's TypeCode, all
 * through ApplAttrSequenceHelper.
 */
package org.cytavex.ods;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/*******************************************************************************
 * List of application attributes
 ******************************************************************************/
public final class ApplAttrSequenceHolder implements Streamable
{
  /**
   * Null until set by a constructor or by _read.
   */
  public org.cytavex.ods.ApplAttr value[] = null;

  public ApplAttrSequenceHolder ()
  {
  }

  public ApplAttrSequenceHolder (org.cytavex.ods.ApplAttr[] initialValue)
  {
    value = initialValue;
  }

  public void _read (InputStream i)
  {
    value = ApplAttrSequenceHelper.read (i);
  }

  public void _write (OutputStream o)
  {
    ApplAttrSequenceHelper.write (o, value);
  }

  public TypeCode _type ()
  {
    return ApplAttrSequenceHelper.type ();
  }

}
