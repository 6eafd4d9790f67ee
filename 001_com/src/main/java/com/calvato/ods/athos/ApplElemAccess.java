package com.calvato.ods.athos;

/**
 * Java Native class ApplElemAccess.
 * <p>This class is a part of Athos native implementation of org.cytavex.ods.ApplElemAccess</p>
 * <p>
 * This class declares several native methods to be loaded from native .dll/.so libraries. 
 * These method calls are forwarded to a C/C++-backend.
 * Internally this class uses a "long cObjPtr" variable, which is a C++ pointer on an
 * instance of org.calvaTo.ODSJavaWrapper.ApplElemAccess.</p>
 *
 */
public class ApplElemAccess
  implements org.cytavex.ods.ApplElemAccess  
{
  /**
   * Native peer address; all access calls below run against this object.
   */
  protected long cObjPtr = 0; // C++ pointer on org.calvaTo.ODSJavaWrapper.ApplElemAccess

  /**
   * Equality follows the native peer address only.
   */
  public boolean equals(Object x)
  {
    if(x instanceof ApplElemAccess)
      return ((ApplElemAccess)x).cObjPtr == cObjPtr;
    else
      return false;
  }

  /**
   * Derived from the native address alone, consistent with equals.
   */
  public int hashCode()
  {
    return (int)(cObjPtr ^ (cObjPtr >>> 32));
  }

  /**
   * Allocates a standalone native peer.
   */
  private static final native long create();   // C++ constructor
  private final native void delete();         // C++ destructor

  /**
   * Creates its own native peer; instances from AoSession.getApplElemAccess use the pointer
   * constructor.
   */
  public ApplElemAccess()                     // public constructor
  {
     cObjPtr = create();
  }

  /**
   * Adopts a native pointer returned by native code without allocating.
   */
  public ApplElemAccess(long nativePtr)       // wraps an existing C++ object
  {
     cObjPtr = nativePtr;
  }


  /**
   * chunkSize is passed to the native side and sets how many rows each result set delivers.
   */
  public native org.cytavex.ods.ElemResultSet[] getInstances(org.cytavex.ods.QueryStructure query, int chunkSize) throws org.cytavex.ods.AoException;

  /**
   * Returns the instance ids related to rel through the relation relName.
   */
  public native org.cytavex.ods.T_LONGLONG[] getRelInst(org.cytavex.ods.ElemId rel, String relName) throws org.cytavex.ods.AoException;

  /**
   * The SetType decides how newRelInst is applied to the existing related instances of elem.
   */
  public native void setRelInst(org.cytavex.ods.ElemId elem, String relName, org.cytavex.ods.T_LONGLONG[] newRelInst, org.cytavex.ods.SetType setId) throws org.cytavex.ods.AoException;

  /**
   * Each entry carries one attribute with a value sequence; the returned ids identify the new
   * instances.
   */
  public native org.cytavex.ods.ElemId[] insertInstances(org.cytavex.ods.AIDNameValueSeqUnitId[] instances) throws org.cytavex.ods.AoException;

  /**
   * Uses the same input form as insertInstances, but writes to existing instances.
   */
  public native void updateInstances(org.cytavex.ods.AIDNameValueSeqUnitId[] instances) throws org.cytavex.ods.AoException;

  /**
   * Deletes the instances listed in reqIIDs from the application element elemId.
   */
  public native void deleteInstances(org.cytavex.ods.T_LONGLONG elemId, org.cytavex.ods.T_LONGLONG[] reqIIDs) throws org.cytavex.ods.AoException;

  /**
   * Returns a value matrix for the instance named by principalId.
   */
  public native org.cytavex.ods.ValueMatrix getValueMatrix(org.cytavex.ods.ElemId principalId) throws org.cytavex.ods.AoException;

  /**
   * atType and rightsSet are passed unchanged to the native side.
   */
  public native void setAttributeRights(org.cytavex.ods.T_LONGLONG elemId, String attrName, org.cytavex.ods.T_LONGLONG userId, int atType, org.cytavex.ods.RightsSet rightsSet) throws org.cytavex.ods.AoException;

  public native void setElementRights(org.cytavex.ods.T_LONGLONG elemId, org.cytavex.ods.T_LONGLONG userId, int atType, org.cytavex.ods.RightsSet rightsSet) throws org.cytavex.ods.AoException;

  /**
   * The same rights apply to every instance listed in reqIIDs.
   */
  public native void setInstanceRights(org.cytavex.ods.T_LONGLONG elemId, org.cytavex.ods.T_LONGLONG[] reqIIDs, org.cytavex.ods.T_LONGLONG userId, int atType, org.cytavex.ods.RightsSet rightsSet) throws org.cytavex.ods.AoException;

  public native org.cytavex.ods.ACL[] getAttributeRights(org.cytavex.ods.T_LONGLONG elemId, String attrName) throws org.cytavex.ods.AoException;

  public native org.cytavex.ods.ACL[] getElementRights(org.cytavex.ods.T_LONGLONG elemId) throws org.cytavex.ods.AoException;

  /**
   * Returns the access control list of one instance, reqIID, of element elemId.
   */
  public native org.cytavex.ods.ACL[] getInstanceRights(org.cytavex.ods.T_LONGLONG elemId, org.cytavex.ods.T_LONGLONG reqIID) throws org.cytavex.ods.AoException;

  public native void setElementInitialRights(org.cytavex.ods.T_LONGLONG elemId, org.cytavex.ods.T_LONGLONG userId, int atType, org.cytavex.ods.T_LONGLONG groupId, org.cytavex.ods.RightsSet rightsSet) throws org.cytavex.ods.AoException;

  /**
   * Sets initial rights on every instance in reqIIDs for one user or group.
   */
  public native void setInstanceInitialRights(org.cytavex.ods.T_LONGLONG elemId, org.cytavex.ods.T_LONGLONG[] reqIIDs, org.cytavex.ods.T_LONGLONG userId, int atType, org.cytavex.ods.T_LONGLONG groupId, org.cytavex.ods.RightsSet rightsSet) throws org.cytavex.ods.AoException;

  public native void setInitialRightReference(org.cytavex.ods.T_LONGLONG elemId, String refName, org.cytavex.ods.RightsSet rightsSet) throws org.cytavex.ods.AoException;

  public native String[] getInitialRightReference(org.cytavex.ods.T_LONGLONG elemId) throws org.cytavex.ods.AoException;

  public native org.cytavex.ods.InitialRight[] getElementInitialRights(org.cytavex.ods.T_LONGLONG elemId) throws org.cytavex.ods.AoException;

  public native org.cytavex.ods.InitialRight[] getInstanceInitialRights(org.cytavex.ods.T_LONGLONG elemId, org.cytavex.ods.T_LONGLONG reqIID) throws org.cytavex.ods.AoException;

  /**
   * Extended query form of getInstances, paged by chunkSize in the same way.
   */
  public native org.cytavex.ods.ResultSetExt[] getInstancesExt(org.cytavex.ods.QueryStructureExt query, int chunkSize) throws org.cytavex.ods.AoException;

  // used to destroy the reference to the C++ object
  // and to avoid memory problems
  protected void finalize()throws Throwable
  {
    // Releases the native peer before the field is cleared.
    delete();
    cObjPtr=0;
    super.finalize();
  }


  // Dummy method - required by org.omg.CORBA.Object
  public org.omg.CORBA.Request _create_request(org.omg.CORBA.Context context, String operation, org.omg.CORBA.NVList parameters, org.omg.CORBA.NamedValue returns) { System.err.println("Caution: Dummy method ApplElemAccess._create_request() called."); return null; }

  // Dummy method - required by org.omg.CORBA.Object
  public org.omg.CORBA.Request _create_request(org.omg.CORBA.Context context, String operation, org.omg.CORBA.NVList parameters, org.omg.CORBA.NamedValue returns, org.omg.CORBA.ExceptionList exceptions, org.omg.CORBA.ContextList contexts) { System.err.println("Caution: Dummy method ApplElemAccess._create_request() called."); return null; }

  // Dummy method - required by org.omg.CORBA.Object
  public org.omg.CORBA.Object _duplicate() { System.err.println("Caution: Dummy method ApplElemAccess._duplicate() called."); return null; }

  // Dummy method - required by org.omg.CORBA.Object
  public org.omg.CORBA.DomainManager[] _get_domain_managers() { System.err.println("Caution: Dummy method ApplElemAccess._get_domain_managers() called."); return null; }

  // Dummy method - required by org.omg.CORBA.Object
  public org.omg.CORBA.Object _get_interface_def() { System.err.println("Caution: Dummy method ApplElemAccess._get_interface_def() called."); return null; }

  // Dummy method - required by org.omg.CORBA.Object
  public org.omg.CORBA.Policy _get_policy(int policy_type) { System.err.println("Caution: Dummy method ApplElemAccess._get_policy() called."); return null; }

  // Dummy method - required by org.omg.CORBA.Object
  public int _hash(int maximum) { System.err.println("Caution: Dummy method ApplElemAccess._hash() called."); return 0; }

  // Dummy method - required by org.omg.CORBA.Object
  public boolean _is_a(String repository_id) { System.err.println("Caution: Dummy method ApplElemAccess._is_a() called."); return false; }

  // Dummy method - required by org.omg.CORBA.Object
  public boolean _is_equivalent(org.omg.CORBA.Object other) { System.err.println("Caution: Dummy method ApplElemAccess._is_equivalent() called."); return false; }

  // Dummy method - required by org.omg.CORBA.Object
  public boolean _non_existent() { System.err.println("Caution: Dummy method ApplElemAccess._non_existent called."); return false; }

  // Dummy method - required by org.omg.CORBA.Object
  public void _release() { System.err.println("Caution: Dummy method ApplElemAccess._release() called."); }

  // Dummy method - required by org.omg.CORBA.Object
  public org.omg.CORBA.Request _request(String operation) { System.err.println("Caution: Dummy method ApplElemAccess._request() called."); return null; }

  // Dummy method - required by org.omg.CORBA.Object
  public org.omg.CORBA.Object _set_policy_override(org.omg.CORBA.Policy[] policies, org.omg.CORBA.SetOverrideType set_add) { System.err.println("Caution: Dummy method ApplElemAccess._set_policy_override() called."); return null; }

}
