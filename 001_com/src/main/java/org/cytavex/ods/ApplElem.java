/*
 * Plain data structure carrying one application element: its id, its base type name, its own name
 * and its attributes, sent over CORBA as an IDL struct.
 */
package org.cytavex.ods;

import org.omg.CORBA.portable.IDLEntity;

/*******************************************************************************
 * This structure represents an application element with all its attributes.
 ******************************************************************************/
public final class ApplElem implements IDLEntity
{

   /* ******************************************************************************
    * Id of this application element
    ****************************************************************************** */
   public T_LONGLONG aid = null;

   /* ******************************************************************************
    * Basetype name
    ****************************************************************************** */
   public String beName = null;

   /* ******************************************************************************
    * Applicationelement name
    ****************************************************************************** */
   public String aeName = null;

   /* ******************************************************************************
    * List of all applications attributes of an application element.
    ****************************************************************************** */
   public org.cytavex.ods.ApplAttr attributes[] = null;

  /**
   * Leaves every field null until the caller sets it.
   */
  public ApplElem ()
  {
  }

  /**
   * Stores each argument as given. The attributes array is kept by reference, not copied, so later
   * changes to the caller's array show through.
   */
  public ApplElem (T_LONGLONG _aid, String _beName, String _aeName, org.cytavex.ods.ApplAttr[] _attributes)
  {
    aid = _aid;
    beName = _beName;
    aeName = _aeName;
    attributes = _attributes;
  }

}
