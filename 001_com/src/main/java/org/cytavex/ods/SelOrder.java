/*
 * Plain data struct that pairs an AIDName attribute with a boolean ascending flag; the fields
 * default to null and false.
 */
package org.cytavex.ods;

public final class SelOrder implements org.omg.CORBA.portable.IDLEntity
{
  public org.cytavex.ods.AIDName attr = null;
  public boolean ascending = false;

  public SelOrder ()
  {
  } // ctor

  public SelOrder (org.cytavex.ods.AIDName _attr, boolean _ascending)
  {
    attr = _attr;
    ascending = _ascending;
  } // ctor

} // class SelOrder
