/*
 * Holds the QueryStructure fields as public members, all null until set; QueryStructureHelper
 * writes and reads them in declaration order.
 */
package org.cytavex.ods;

/**
 * IDL struct <tt>QueryStructure</tt>.
 */
public final class QueryStructure implements org.omg.CORBA.portable.IDLEntity
{
  public org.cytavex.ods.AIDNameUnitId[] anuSeq = null;
  public org.cytavex.ods.SelValue[] condSeq = null;
  public org.cytavex.ods.SelOperator[] operSeq = null;
  public org.cytavex.ods.ElemId relInst = null;
  public String relName = null;
  public org.cytavex.ods.SelOrder[] orderBy = null;

  public QueryStructure ()
  {
  } // ctor

} // class QueryStructure
