/*
 * Declares the calls on an application structure. They cover checking it, creating and removing
 * elements, relations and enumeration definitions, looking elements up by id, name, pattern or
 * base type, fetching instances by path or id, and getting a session through getSession. Every
 * method may raise AoException.
 */
package org.cytavex.ods;

/**
 * Operations of the IDL interface <tt>ApplicationStructure</tt>; every one may raise AoException.
 */
public interface ApplicationStructureOperations
{
  void check () throws org.cytavex.ods.AoException;
  org.cytavex.ods.ApplicationElement createElement (org.cytavex.ods.BaseElement baseElem) throws org.cytavex.ods.AoException;
  org.cytavex.ods.ApplicationRelation createRelation () throws org.cytavex.ods.AoException;
  /**
   * Element ids are T_LONGLONG values, the same type as ApplElem.aid.
   */
  org.cytavex.ods.ApplicationElement getElementById (org.cytavex.ods.T_LONGLONG aeId) throws org.cytavex.ods.AoException;
  org.cytavex.ods.ApplicationElement getElementByName (String aeName) throws org.cytavex.ods.AoException;
  /**
   * get* lookups return ApplicationElement references while their list* counterparts return only
   * String names, for patterns, base types and top-level elements alike.
   */
  org.cytavex.ods.ApplicationElement[] getElements (String aePattern) throws org.cytavex.ods.AoException;
  org.cytavex.ods.ApplicationElement[] getElementsByBaseType (String aeType) throws org.cytavex.ods.AoException;
  org.cytavex.ods.InstanceElement getInstanceByAsamPath (String asamPath) throws org.cytavex.ods.AoException;
  org.cytavex.ods.ApplicationRelation[] getRelations (org.cytavex.ods.ApplicationElement applElem1, org.cytavex.ods.ApplicationElement applElem2) throws org.cytavex.ods.AoException;
  org.cytavex.ods.ApplicationElement[] getTopLevelElements (String aeType) throws org.cytavex.ods.AoException;
  String[] listElements (String aePattern) throws org.cytavex.ods.AoException;
  String[] listElementsByBaseType (String aeType) throws org.cytavex.ods.AoException;
  String[] listTopLevelElements (String aeType) throws org.cytavex.ods.AoException;
  void removeElement (org.cytavex.ods.ApplicationElement applElem) throws org.cytavex.ods.AoException;
  void removeRelation (org.cytavex.ods.ApplicationRelation applRel) throws org.cytavex.ods.AoException;
  org.cytavex.ods.InstanceElement[] getInstancesById (org.cytavex.ods.ElemId[] ieIds) throws org.cytavex.ods.AoException;
  org.cytavex.ods.AoSession getSession () throws org.cytavex.ods.AoException;
  /**
   * Enumeration definitions are created, fetched and removed by name alone, and listEnumerations
   * returns String names.
   */
  org.cytavex.ods.EnumerationDefinition createEnumerationDefinition (String enumName) throws org.cytavex.ods.AoException;
  void removeEnumerationDefinition (String enumName) throws org.cytavex.ods.AoException;
  String[] listEnumerations () throws org.cytavex.ods.AoException;
  org.cytavex.ods.EnumerationDefinition getEnumerationDefinition (String enumName) throws org.cytavex.ods.AoException;
  /**
   * Takes the relation and two separate InstanceElement arrays, rather than the per-relation
   * structs that createInstances uses.
   */
  void createInstanceRelations (org.cytavex.ods.ApplicationRelation applRel, org.cytavex.ods.InstanceElement[] elemList1, org.cytavex.ods.InstanceElement[] elemList2) throws org.cytavex.ods.AoException;
} // interface ApplicationStructureOperations
