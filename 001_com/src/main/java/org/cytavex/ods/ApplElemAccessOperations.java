/*
 * Declares the operations that ApplElemAccessPOA dispatches to. They query instances, read and set
 * relations, and insert, update and delete instances. They also fetch value matrices and read or
 * set rights and initial rights at element, attribute and instance level. Identifiers are
 * T_LONGLONG values, single or in arrays, and rights are passed as an int together with a
 * RightsSet value.
 */
package org.cytavex.ods;

/**
 * Operations of the IDL interface <tt>ApplElemAccess</tt>; every one may raise AoException.
 */
public interface ApplElemAccessOperations
{
  /**
   * how_many is sent as a 32-bit T_LONG; getInstancesExt takes the same count alongside the
   * extended query structure.
   */
  org.cytavex.ods.ElemResultSet[] getInstances (org.cytavex.ods.QueryStructure aoq, int how_many) throws org.cytavex.ods.AoException;
  org.cytavex.ods.T_LONGLONG[] getRelInst (org.cytavex.ods.ElemId elem, String relName) throws org.cytavex.ods.AoException;
  /**
   * The SetType argument travels with the target ids. setRelInst returns nothing, so the client
   * gets only a plain reply or an AoException.
   */
  void setRelInst (org.cytavex.ods.ElemId elem, String relName, org.cytavex.ods.T_LONGLONG[] instIds, org.cytavex.ods.SetType type) throws org.cytavex.ods.AoException;
  /**
   * insertInstances is the only operation here that returns ElemId values, one array for the whole
   * batch. updateInstances takes the same input type but returns nothing.
   */
  org.cytavex.ods.ElemId[] insertInstances (org.cytavex.ods.AIDNameValueSeqUnitId[] val) throws org.cytavex.ods.AoException;
  void updateInstances (org.cytavex.ods.AIDNameValueSeqUnitId[] val) throws org.cytavex.ods.AoException;
  void deleteInstances (org.cytavex.ods.T_LONGLONG aid, org.cytavex.ods.T_LONGLONG[] instIds) throws org.cytavex.ods.AoException;
  org.cytavex.ods.ValueMatrix getValueMatrix (org.cytavex.ods.ElemId elem) throws org.cytavex.ods.AoException;
  void setAttributeRights (org.cytavex.ods.T_LONGLONG aid, String attrName, org.cytavex.ods.T_LONGLONG usergroupId, int rights, org.cytavex.ods.RightsSet set) throws org.cytavex.ods.AoException;
  void setElementRights (org.cytavex.ods.T_LONGLONG aid, org.cytavex.ods.T_LONGLONG usergroupId, int rights, org.cytavex.ods.RightsSet set) throws org.cytavex.ods.AoException;
  void setInstanceRights (org.cytavex.ods.T_LONGLONG aid, org.cytavex.ods.T_LONGLONG[] instIds, org.cytavex.ods.T_LONGLONG usergroupId, int rights, org.cytavex.ods.RightsSet set) throws org.cytavex.ods.AoException;
  org.cytavex.ods.ACL[] getAttributeRights (org.cytavex.ods.T_LONGLONG aid, String attrName) throws org.cytavex.ods.AoException;
  org.cytavex.ods.ACL[] getElementRights (org.cytavex.ods.T_LONGLONG aid) throws org.cytavex.ods.AoException;
  org.cytavex.ods.ACL[] getInstanceRights (org.cytavex.ods.T_LONGLONG aid, org.cytavex.ods.T_LONGLONG iid) throws org.cytavex.ods.AoException;
  /**
   * The initial-rights setters take a refAid argument before set, which the plain rights setters
   * lack.
   */
  void setElementInitialRights (org.cytavex.ods.T_LONGLONG aid, org.cytavex.ods.T_LONGLONG usergroupId, int rights, org.cytavex.ods.T_LONGLONG refAid, org.cytavex.ods.RightsSet set) throws org.cytavex.ods.AoException;
  void setInstanceInitialRights (org.cytavex.ods.T_LONGLONG aid, org.cytavex.ods.T_LONGLONG[] instIds, org.cytavex.ods.T_LONGLONG usergroupId, int rights, org.cytavex.ods.T_LONGLONG refAid, org.cytavex.ods.RightsSet set) throws org.cytavex.ods.AoException;
  void setInitialRightReference (org.cytavex.ods.T_LONGLONG aid, String refName, org.cytavex.ods.RightsSet set) throws org.cytavex.ods.AoException;
  String[] getInitialRightReference (org.cytavex.ods.T_LONGLONG aid) throws org.cytavex.ods.AoException;
  org.cytavex.ods.InitialRight[] getElementInitialRights (org.cytavex.ods.T_LONGLONG aid) throws org.cytavex.ods.AoException;
  org.cytavex.ods.InitialRight[] getInstanceInitialRights (org.cytavex.ods.T_LONGLONG aid, org.cytavex.ods.T_LONGLONG iid) throws org.cytavex.ods.AoException;
  org.cytavex.ods.ResultSetExt[] getInstancesExt (org.cytavex.ods.QueryStructureExt aoq, int how_many) throws org.cytavex.ods.AoException;
} // interface ApplElemAccessOperations
