/*
 * Holds the IDL struct SelAIDNameUnitId as three public mutable fields: an AIDName attr, a
 * T_LONGLONG unitId and an AggrFunc aggregate. All three start null.
 */
package org.cytavex.ods;

/**
 * IDL struct <tt>SelAIDNameUnitId</tt>.
 */
public final class SelAIDNameUnitId implements org.omg.CORBA.portable.IDLEntity
{
  public org.cytavex.ods.AIDName attr = null;
  public org.cytavex.ods.T_LONGLONG unitId = null;
  public org.cytavex.ods.AggrFunc aggregate = null;

  public SelAIDNameUnitId ()
  {
  } // ctor

  public SelAIDNameUnitId (org.cytavex.ods.AIDName _attr, org.cytavex.ods.T_LONGLONG _unitId, org.cytavex.ods.AggrFunc _aggregate)
  {
    attr = _attr;
    unitId = _unitId;
    aggregate = _aggregate;
  } // ctor

} // class SelAIDNameUnitId
