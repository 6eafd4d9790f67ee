/*
 * Declares the queries a relation object answers about itself: its two elements, its name, range,
 * relationship and type, and the name, range and relationship of its inverse. Every method may
 * throw AoException, and BaseRelationPOA dispatches incoming remote calls to these methods.
 */
package org.cytavex.ods;

public interface BaseRelationOperations
{
  org.cytavex.ods.BaseElement getElem1() throws org.cytavex.ods.AoException;

  org.cytavex.ods.BaseElement getElem2() throws org.cytavex.ods.AoException;

  org.cytavex.ods.RelationRange getInverseRelationRange()
                                                      throws org.cytavex.ods.AoException;

  org.cytavex.ods.Relationship getInverseRelationship()
                                                    throws org.cytavex.ods.AoException;

  java.lang.String getRelationName() throws org.cytavex.ods.AoException;

  org.cytavex.ods.RelationRange getRelationRange() throws org.cytavex.ods.AoException;

  org.cytavex.ods.Relationship getRelationship() throws org.cytavex.ods.AoException;

  org.cytavex.ods.RelationType getRelationType() throws org.cytavex.ods.AoException;

  java.lang.String getInverseRelationName() throws org.cytavex.ods.AoException;
}
