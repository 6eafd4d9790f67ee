/*
 * Mutable value holder for the ApplRel struct. Every field is public and starts null, and
 * ApplRelHelper reads and writes them in exactly this declaration order.
 */
package org.cytavex.ods;

/**
 * IDL struct <tt>ApplRel</tt>.
 */
public final class ApplRel implements org.omg.CORBA.portable.IDLEntity
{
  public org.cytavex.ods.T_LONGLONG elem1 = null;
  public org.cytavex.ods.T_LONGLONG elem2 = null;
  public String arName = null;
  public String invName = null;
  public String brName = null;
  public String invBrName = null;
  public org.cytavex.ods.RelationType arRelationType = null;
  public org.cytavex.ods.RelationRange arRelationRange = null;
  public org.cytavex.ods.RelationRange invRelationRange = null;

  public ApplRel ()
  {
  } // ctor

} // class ApplRel
