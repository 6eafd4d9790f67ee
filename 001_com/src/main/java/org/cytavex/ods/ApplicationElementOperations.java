/*
 * Declares the calls a client can make on an application element. They cover its name, id, base
 * element and attributes, its relations and related elements, creating, finding and removing
 * instances, and access rights and security level. Every method may raise AoException. Lookups
 * come in pairs, where get* returns objects and list* returns only String names; instance searches
 * return an InstanceElementIterator or a NameIterator rather than arrays.
 */
package org.cytavex.ods;

/**
 * Operations of the IDL interface <tt>ApplicationElement</tt>; every one may raise AoException.
 */
public interface ApplicationElementOperations
{
  org.cytavex.ods.ApplicationAttribute createAttribute () throws org.cytavex.ods.AoException;
  org.cytavex.ods.InstanceElement createInstance (String ieName) throws org.cytavex.ods.AoException;
  org.cytavex.ods.ApplicationElement[] getAllRelatedElements () throws org.cytavex.ods.AoException;
  org.cytavex.ods.ApplicationRelation[] getAllRelations () throws org.cytavex.ods.AoException;
  org.cytavex.ods.ApplicationAttribute getAttributeByBaseName (String baName) throws org.cytavex.ods.AoException;
  org.cytavex.ods.ApplicationAttribute getAttributeByName (String aaName) throws org.cytavex.ods.AoException;
  org.cytavex.ods.ApplicationAttribute[] getAttributes (String aaPattern) throws org.cytavex.ods.AoException;
  org.cytavex.ods.BaseElement getBaseElement () throws org.cytavex.ods.AoException;
  /**
   * The element id is a T_LONGLONG, the same type that ApplElem.aid uses.
   */
  org.cytavex.ods.T_LONGLONG getId () throws org.cytavex.ods.AoException;
  org.cytavex.ods.InstanceElement getInstanceById (org.cytavex.ods.T_LONGLONG ieId) throws org.cytavex.ods.AoException;
  org.cytavex.ods.InstanceElement getInstanceByName (String ieName) throws org.cytavex.ods.AoException;
  org.cytavex.ods.InstanceElementIterator getInstances (String iePattern) throws org.cytavex.ods.AoException;
  String getName () throws org.cytavex.ods.AoException;
  org.cytavex.ods.ApplicationElement[] getRelatedElementsByRelationship (org.cytavex.ods.Relationship aeRelationship) throws org.cytavex.ods.AoException;
  org.cytavex.ods.ApplicationRelation[] getRelationsByType (org.cytavex.ods.RelationType aeRelationType) throws org.cytavex.ods.AoException;
  String[] listAllRelatedElements () throws org.cytavex.ods.AoException;
  String[] listAttributes (String aaPattern) throws org.cytavex.ods.AoException;
  org.cytavex.ods.NameIterator listInstances (String aaPattern) throws org.cytavex.ods.AoException;
  String[] listRelatedElementsByRelationship (org.cytavex.ods.Relationship aeRelationship) throws org.cytavex.ods.AoException;
  void removeAttribute (org.cytavex.ods.ApplicationAttribute applAttr) throws org.cytavex.ods.AoException;
  /**
   * The recursive flag is passed through unchanged; what it removes beyond the instance with ieId
   * is decided by the implementation.
   */
  void removeInstance (org.cytavex.ods.T_LONGLONG ieId, boolean recursive) throws org.cytavex.ods.AoException;
  void setBaseElement (org.cytavex.ods.BaseElement baseElem) throws org.cytavex.ods.AoException;
  void setName (String aeName) throws org.cytavex.ods.AoException;
  /**
   * setRights and getRights form a pair: rights go in as an int together with a usergroup and a
   * RightsSet, and come back as an array of ACL.
   */
  void setRights (org.cytavex.ods.InstanceElement usergroup, int rights, org.cytavex.ods.RightsSet set) throws org.cytavex.ods.AoException;
  org.cytavex.ods.ACL[] getRights () throws org.cytavex.ods.AoException;
  org.cytavex.ods.InitialRight[] getInitialRights () throws org.cytavex.ods.AoException;
  void setInitialRights (org.cytavex.ods.InstanceElement usergroup, int rights, org.cytavex.ods.T_LONGLONG refAid, org.cytavex.ods.RightsSet set) throws org.cytavex.ods.AoException;
  void setInitialRightRelation (org.cytavex.ods.ApplicationRelation applRel, boolean set) throws org.cytavex.ods.AoException;
  org.cytavex.ods.ApplicationRelation[] getInitialRightRelations () throws org.cytavex.ods.AoException;
  int getSecurityLevel () throws org.cytavex.ods.AoException;
  void setSecurityLevel (int secLevel, org.cytavex.ods.RightsSet set) throws org.cytavex.ods.AoException;
  org.cytavex.ods.ApplicationStructure getApplicationStructure () throws org.cytavex.ods.AoException;
  /**
   * Each relatedInstances entry pairs one ApplicationRelation with an InstanceElement array, as
   * ApplicationRelationInstanceElementSeqHelper shows; attributes carries the values as
   * NameValueSeqUnit entries.
   */
  org.cytavex.ods.InstanceElement[] createInstances (org.cytavex.ods.NameValueSeqUnit[] attributes, org.cytavex.ods.ApplicationRelationInstanceElementSeq[] relatedInstances) throws org.cytavex.ods.AoException;
  org.cytavex.ods.ApplicationRelation[] getRelationsByBaseName (String baseRelName) throws org.cytavex.ods.AoException;
} // interface ApplicationElementOperations
