/*
 * Plain IDL struct pairing two T_LONGLONG values, aid and iid; the no-argument constructor leaves
 * both null until they are assigned.
 */
package org.cytavex.ods;

/**
 * IDL struct <tt>ElemId</tt>.
 */
public final class ElemId implements org.omg.CORBA.portable.IDLEntity
{
  public org.cytavex.ods.T_LONGLONG aid = null;
  public org.cytavex.ods.T_LONGLONG iid = null;

  public ElemId ()
  {
  } // ctor

  public ElemId (org.cytavex.ods.T_LONGLONG _aid, org.cytavex.ods.T_LONGLONG _iid)
  {
    aid = _aid;
    iid = _iid;
  } // ctor

} // class ElemId
