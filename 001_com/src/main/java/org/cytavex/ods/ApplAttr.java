/*
 * Plain data record of seven public fields that ApplAttrHelper.read fills and ApplAttrHelper.write
 * sends, in the same order as they are declared here.
 */
package org.cytavex.ods;

/**
 * IDL struct <tt>ApplAttr</tt>.
 */
public final class ApplAttr implements org.omg.CORBA.portable.IDLEntity
{
  public String aaName = null;
  public String baName = null;
  public org.cytavex.ods.DataType dType = null;
  public int length = (int)0;
  public boolean isObligatory = false;
  public boolean isUnique = false;
  public org.cytavex.ods.T_LONGLONG unitId = null;

  public ApplAttr ()
  {
  } // ctor

} // class ApplAttr
