/*
 * Declares every operation a session servant must provide: transaction control, context variables,
 * application and base structures, rights, lock mode, password change, and creation of query
 * evaluators, blobs and co-sessions. Each method maps to one remote call and reports failure by
 * throwing AoException.
 */
package org.cytavex.ods;

/**
 * Operations of the IDL interface <tt>AoSession</tt>; every one may raise AoException.
 */
public interface AoSessionOperations
{
  void abortTransaction () throws org.cytavex.ods.AoException;
  void close () throws org.cytavex.ods.AoException;
  void commitTransaction () throws org.cytavex.ods.AoException;
  org.cytavex.ods.ApplicationStructure getApplicationStructure () throws org.cytavex.ods.AoException;
  org.cytavex.ods.ApplicationStructureValue getApplicationStructureValue () throws org.cytavex.ods.AoException;
  org.cytavex.ods.BaseStructure getBaseStructure () throws org.cytavex.ods.AoException;
  /**
   * getContext and listContext take a pattern and return iterator objects rather than arrays.
   * getContextByName takes one name and returns a single NameValue.
   */
  org.cytavex.ods.NameValueIterator getContext (String varPattern) throws org.cytavex.ods.AoException;
  org.cytavex.ods.NameValue getContextByName (String varName) throws org.cytavex.ods.AoException;
  org.cytavex.ods.NameIterator listContext (String varPattern) throws org.cytavex.ods.AoException;
  void removeContext (String varPattern) throws org.cytavex.ods.AoException;
  void setContext (org.cytavex.ods.NameValue contextVariable) throws org.cytavex.ods.AoException;
  void setContextString (String varName, String value) throws org.cytavex.ods.AoException;
  void startTransaction () throws org.cytavex.ods.AoException;
  void flush () throws org.cytavex.ods.AoException;
  /**
   * Takes the whole list of InitialRight entries in one call, with a single set flag applied to
   * all of them.
   */
  void setCurrentInitialRights (org.cytavex.ods.InitialRight[] irlEntries, boolean set) throws org.cytavex.ods.AoException;
  /**
   * The lock mode travels as a short, so getLockMode and setLockMode exchange the same 16-bit
   * code.
   */
  short getLockMode () throws org.cytavex.ods.AoException;
  void setLockMode (short lockMode) throws org.cytavex.ods.AoException;
  org.cytavex.ods.ApplElemAccess getApplElemAccess () throws org.cytavex.ods.AoException;
  void setPassword (String username, String oldPassword, String newPassword) throws org.cytavex.ods.AoException;
  String getDescription () throws org.cytavex.ods.AoException;
  String getName () throws org.cytavex.ods.AoException;
  String getType () throws org.cytavex.ods.AoException;
  org.cytavex.ods.QueryEvaluator createQueryEvaluator () throws org.cytavex.ods.AoException;
  org.cytavex.ods.Blob createBlob () throws org.cytavex.ods.AoException;
  org.cytavex.ods.AoSession createCoSession () throws org.cytavex.ods.AoException;
  org.cytavex.ods.InstanceElement getUser () throws org.cytavex.ods.AoException;
} // interface AoSessionOperations
