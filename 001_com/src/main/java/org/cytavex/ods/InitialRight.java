package org.cytavex.ods;

/**
* org/cytavex/ods/InitialRight.java .
* IDL to Java Portability Mapping 
*/

public final class InitialRight implements org.omg.CORBA.portable.IDLEntity
{

  /**
   * rights
   */
  public int rights = (int)0;

  /**
   * aid of usergroupassociated with the rights
   */
  public org.cytavex.ods.T_LONGLONG usergroupId = null;

  /**
   * aid od referenced object
   */
  public org.cytavex.ods.T_LONGLONG refAid = null;

  /**
   * Leaves rights at 0 and both ids null; they must be set before the struct is marshalled.
   */
  public InitialRight ()
  {
  } // ctor

  /**
   * Stores the given references directly, so the caller's T_LONGLONG objects are shared, not
   * copied.
   */
  public InitialRight (int _rights, org.cytavex.ods.T_LONGLONG _usergroupId, org.cytavex.ods.T_LONGLONG _refAid)
  {
    rights = _rights;
    usergroupId = _usergroupId;
    refAid = _refAid;
  } // ctor

} // class InitialRight
