/*
 * Declares the calls on one relation between two application elements: its two ends, its name and
 * inverse name, its base relation, its type and the range on each side. Each of these can be read
 * and most can be set. Every method may raise AoException.
 */
package org.cytavex.ods;

/**
 * Operations of the IDL interface <tt>ApplicationRelation</tt>; every one may raise AoException.
 */
public interface ApplicationRelationOperations
{
  org.cytavex.ods.BaseRelation getBaseRelation () throws org.cytavex.ods.AoException;
  org.cytavex.ods.ApplicationElement getElem1 () throws org.cytavex.ods.AoException;
  org.cytavex.ods.ApplicationElement getElem2 () throws org.cytavex.ods.AoException;
  org.cytavex.ods.RelationRange getInverseRelationRange () throws org.cytavex.ods.AoException;
  /**
   * Relationship values, forward and inverse, can only be read here; no setter is declared for
   * either.
   */
  org.cytavex.ods.Relationship getInverseRelationship () throws org.cytavex.ods.AoException;
  String getRelationName () throws org.cytavex.ods.AoException;
  org.cytavex.ods.RelationRange getRelationRange () throws org.cytavex.ods.AoException;
  org.cytavex.ods.Relationship getRelationship () throws org.cytavex.ods.AoException;
  org.cytavex.ods.RelationType getRelationType () throws org.cytavex.ods.AoException;
  void setBaseRelation (org.cytavex.ods.BaseRelation baseRel) throws org.cytavex.ods.AoException;
  /**
   * Ends are set as ApplicationElement references, whereas the ApplRel struct records elem1 and
   * elem2 as T_LONGLONG values.
   */
  void setElem1 (org.cytavex.ods.ApplicationElement applElem) throws org.cytavex.ods.AoException;
  void setElem2 (org.cytavex.ods.ApplicationElement applElem) throws org.cytavex.ods.AoException;
  void setInverseRelationRange (org.cytavex.ods.RelationRange arRelationRange) throws org.cytavex.ods.AoException;
  void setRelationName (String arName) throws org.cytavex.ods.AoException;
  void setRelationRange (org.cytavex.ods.RelationRange arRelationRange) throws org.cytavex.ods.AoException;
  void setRelationType (org.cytavex.ods.RelationType arRelationType) throws org.cytavex.ods.AoException;
  String getInverseRelationName () throws org.cytavex.ods.AoException;
  void setInverseRelationName (String arInvName) throws org.cytavex.ods.AoException;
} // interface ApplicationRelationOperations
