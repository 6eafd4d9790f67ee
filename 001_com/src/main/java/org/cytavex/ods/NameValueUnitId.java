/*
 * Holds a name, a TS_Value and a T_LONGLONG unit id as public fields, each starting null until
 * NameValueUnitIdHelper.read() fills them.
 */
package org.cytavex.ods;

/**
 * IDL struct <tt>NameValueUnitId</tt>.
 */
public final class NameValueUnitId implements org.omg.CORBA.portable.IDLEntity
{
  public String valName = null;
  public org.cytavex.ods.TS_Value value = null;
  public org.cytavex.ods.T_LONGLONG unitId = null;

  public NameValueUnitId ()
  {
  } // ctor

} // class NameValueUnitId
