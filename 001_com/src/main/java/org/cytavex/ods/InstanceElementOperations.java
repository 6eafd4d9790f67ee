/*
 * Declares the operations of the InstanceElement interface, covering its name, id and attribute
 * values, relations to other instances, access rights, copying and destruction. Every method may
 * throw AoException, so callers handle one checked exception type for all of them. Values move as
 * NameValueUnit records, singly or in arrays, and related instances come back either as instance
 * iterators or as name iterators.
 */
package org.cytavex.ods;

/**
 * Operations of the IDL interface <tt>InstanceElement</tt>; every one may raise AoException.
 */
public interface InstanceElementOperations
{
  void addInstanceAttribute (org.cytavex.ods.NameValueUnit instAttr) throws org.cytavex.ods.AoException;
  void createRelation (org.cytavex.ods.ApplicationRelation relation, org.cytavex.ods.InstanceElement instElem) throws org.cytavex.ods.AoException;
  org.cytavex.ods.ApplicationElement getApplicationElement () throws org.cytavex.ods.AoException;
  String getAsamPath () throws org.cytavex.ods.AoException;
  /**
   * Returns the id as T_LONGLONG, the same type ElemId uses for its aid and iid fields.
   */
  org.cytavex.ods.T_LONGLONG getId () throws org.cytavex.ods.AoException;
  String getName () throws org.cytavex.ods.AoException;
  /**
   * Each related-instance lookup comes in two forms, one keyed by an ApplicationRelation and one
   * by a Relationship, both narrowed by a name pattern string.
   */
  org.cytavex.ods.InstanceElementIterator getRelatedInstances (org.cytavex.ods.ApplicationRelation applRel, String iePattern) throws org.cytavex.ods.AoException;
  org.cytavex.ods.InstanceElementIterator getRelatedInstancesByRelationship (org.cytavex.ods.Relationship ieRelationship, String iePattern) throws org.cytavex.ods.AoException;
  org.cytavex.ods.NameValueUnit getValue (String attrName) throws org.cytavex.ods.AoException;
  org.cytavex.ods.NameValueUnit getValueByBaseName (String baseAttrName) throws org.cytavex.ods.AoException;
  String[] listAttributes (String iaPattern, org.cytavex.ods.AttrType aType) throws org.cytavex.ods.AoException;
  org.cytavex.ods.NameIterator listRelatedInstances (org.cytavex.ods.ApplicationRelation ieRelation, String iePattern) throws org.cytavex.ods.AoException;
  org.cytavex.ods.NameIterator listRelatedInstancesByRelationship (org.cytavex.ods.Relationship ieRelationship, String iePattern) throws org.cytavex.ods.AoException;
  void removeInstanceAttribute (String attrName) throws org.cytavex.ods.AoException;
  void removeRelation (org.cytavex.ods.ApplicationRelation applRel, org.cytavex.ods.InstanceElement instElem_nm) throws org.cytavex.ods.AoException;
  void renameInstanceAttribute (String oldName, String newName) throws org.cytavex.ods.AoException;
  void setName (String iaName) throws org.cytavex.ods.AoException;
  void setValue (org.cytavex.ods.NameValueUnit value) throws org.cytavex.ods.AoException;
  org.cytavex.ods.Measurement upcastMeasurement () throws org.cytavex.ods.AoException;
  org.cytavex.ods.SubMatrix upcastSubMatrix () throws org.cytavex.ods.AoException;
  /**
   * Single-attribute reads take an attribute name, a base attribute name or a NameUnit; the
   * sequence forms getValueSeq and setValueSeq handle several attributes per call.
   */
  org.cytavex.ods.NameValueUnit getValueInUnit (org.cytavex.ods.NameUnit attr) throws org.cytavex.ods.AoException;
  void setValueSeq (org.cytavex.ods.NameValueUnit[] values) throws org.cytavex.ods.AoException;
  void setRights (org.cytavex.ods.InstanceElement usergroup, int rights, org.cytavex.ods.RightsSet set) throws org.cytavex.ods.AoException;
  org.cytavex.ods.ACL[] getRights () throws org.cytavex.ods.AoException;
  /**
   * Returns InitialRight structs, the element type that InitialRightHelper and
   * InitialRightSequenceHelper marshal.
   */
  org.cytavex.ods.InitialRight[] getInitialRights () throws org.cytavex.ods.AoException;
  /**
   * Takes the rights as an int, the same type as InitialRight.rights, and refAid as T_LONGLONG
   * like InitialRight.refAid; the user group is passed as an InstanceElement rather than as an id.
   */
  void setInitialRights (org.cytavex.ods.InstanceElement usergroup, int rights, org.cytavex.ods.T_LONGLONG refAid, org.cytavex.ods.RightsSet set) throws org.cytavex.ods.AoException;
  org.cytavex.ods.InstanceElement shallowCopy (String newName, String newVersion) throws org.cytavex.ods.AoException;
  org.cytavex.ods.InstanceElement deepCopy (String newName, String newVersion) throws org.cytavex.ods.AoException;
  org.cytavex.ods.NameValueUnit[] getValueSeq (String[] attrNames) throws org.cytavex.ods.AoException;
  void destroy () throws org.cytavex.ods.AoException;
  org.cytavex.ods.T_LONGLONG compare (org.cytavex.ods.InstanceElement compIeObj) throws org.cytavex.ods.AoException;
  org.cytavex.ods.InstanceElement[] createRelatedInstances (org.cytavex.ods.ApplicationRelation applRel, org.cytavex.ods.NameValueSeqUnit[] attributes, org.cytavex.ods.ApplicationRelationInstanceElementSeq[] relatedInstances) throws org.cytavex.ods.AoException;
} // interface InstanceElementOperations
