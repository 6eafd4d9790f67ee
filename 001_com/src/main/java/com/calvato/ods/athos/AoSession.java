package com.calvato.ods.athos;

/**
 * Java Native class AoSession.
 * <p>This class is a part of Athos native implementation of org.cytavex.ods.AoSession</p>
 * <p>
 * This class declares several native methods to be loaded from native .dll/.so libraries. 
 * These method calls are forwarded to a C/C++-backend.
 * Internally this class uses a "long cObjPtr" variable, which is a C++ pointer on an
 * instance of org.calvaTo.ODSJavaWrapper.AoSession.</p>
 *
 */
public class AoSession
  implements org.cytavex.ods.AoSession
{
  /**
   * Native peer address that every native method of this session works on.
   */
  protected long cObjPtr = 0; // C++ pointer on org.calvaTo.ODSJavaWrapper.AoSession

  /**
   * Sessions compare equal when they wrap the same native session object.
   */
  public boolean equals(Object x)
  {
    if(x instanceof AoSession)
      return ((AoSession)x).cObjPtr == cObjPtr;
    else
      return false;
  }

  /**
   * Hash code consistent with equals, derived from the native session pointer.
   */
  public int hashCode()
  {
    return (int)(cObjPtr ^ (cObjPtr >>> 32));
  }

  /**
   * Allocates an unconnected native session object.
   */
  private static final native long create();   // C++ constructor
  private final native void delete();         // C++ destructor

  /**
   * Builds a wrapper with its own native peer; sessions obtained from a factory use the pointer
   * constructor instead.
   */
  public AoSession()                          // public constructor
  {
     cObjPtr = create();
  }

  /**
   * Adopts a native session, for example one returned by AoFactory.newSession or createCoSession.
   */
  public AoSession(long nativePtr)            // wraps an existing C++ object
  {
     cObjPtr = nativePtr;
  }


  /**
   * Discards changes made since startTransaction.
   */
  public native void abortTransaction() throws org.cytavex.ods.AoException;

  /**
   * Ends the session on the native side; the wrapper and its peer remain until finalize runs.
   */
  public native void close() throws org.cytavex.ods.AoException;

  /**
   * Makes changes made since startTransaction permanent.
   */
  public native void commitTransaction() throws org.cytavex.ods.AoException;

  public native org.cytavex.ods.ApplicationStructure getApplicationStructure() throws org.cytavex.ods.AoException;

  /**
   * Returns another session object, held by its own wrapper and native pointer.
   */
  public native org.cytavex.ods.AoSession createCoSession() throws org.cytavex.ods.AoException;

  public native org.cytavex.ods.ApplicationStructureValue getApplicationStructureValue() throws org.cytavex.ods.AoException;

  public native org.cytavex.ods.BaseStructure getBaseStructure() throws org.cytavex.ods.AoException;

  public native org.cytavex.ods.NameValueIterator getContext(String contextName) throws org.cytavex.ods.AoException;

  public native org.cytavex.ods.NameValue getContextByName(String name) throws org.cytavex.ods.AoException;

  public native org.cytavex.ods.InstanceElement getUser() throws org.cytavex.ods.AoException;

  public native org.cytavex.ods.NameIterator listContext(String contextName) throws org.cytavex.ods.AoException;

  public native void removeContext(String contextName) throws org.cytavex.ods.AoException;

  public native void setContext(org.cytavex.ods.NameValue cv) throws org.cytavex.ods.AoException;

  public native void setContextString(String contextName, String contextValue) throws org.cytavex.ods.AoException;

  /**
   * Transactions are bracketed by startTransaction and either commitTransaction or
   * abortTransaction.
   */
  public native void startTransaction() throws org.cytavex.ods.AoException;

  public native void flush() throws org.cytavex.ods.AoException;

  /**
   * The override flag is passed unchanged to the native side.
   */
  public native void setCurrentInitialRights(org.cytavex.ods.InitialRight[] initialRights, boolean override) throws org.cytavex.ods.AoException;

  public native short getLockMode() throws org.cytavex.ods.AoException;

  /**
   * The short value is passed as is; its allowed values are defined by org.cytavex.ods.
   */
  public native void setLockMode(short lockMode) throws org.cytavex.ods.AoException;

  /**
   * Element-level data access runs through the returned ApplElemAccess wrapper.
   */
  public native org.cytavex.ods.ApplElemAccess getApplElemAccess() throws org.cytavex.ods.AoException;

  public native void setPassword(String userName, String oldPassword, String newPassword) throws org.cytavex.ods.AoException;

  public native String getDescription() throws org.cytavex.ods.AoException;

  public native String getName() throws org.cytavex.ods.AoException;

  public native String getType() throws org.cytavex.ods.AoException;

  public native org.cytavex.ods.QueryEvaluator createQueryEvaluator() throws org.cytavex.ods.AoException;

  public native org.cytavex.ods.Blob createBlob() throws org.cytavex.ods.AoException;

  // used to destroy the reference to the C++ object
  // and to avoid memory problems
  protected void finalize()throws Throwable
  {
    // Releases the native session object; the field is zeroed afterwards.
    delete();
    cObjPtr=0;
    super.finalize();
  }


  // Dummy method - required by org.omg.CORBA.Object
  public org.omg.CORBA.Request _create_request(org.omg.CORBA.Context context, String operation, org.omg.CORBA.NVList parameters, org.omg.CORBA.NamedValue returns) { System.err.println("Caution: Dummy method AoSession._create_request() called."); return null; }

  // Dummy method - required by org.omg.CORBA.Object
  public org.omg.CORBA.Request _create_request(org.omg.CORBA.Context context, String operation, org.omg.CORBA.NVList parameters, org.omg.CORBA.NamedValue returns, org.omg.CORBA.ExceptionList exceptions, org.omg.CORBA.ContextList contexts) { System.err.println("Caution: Dummy method AoSession._create_request() called."); return null; }

  // Dummy method - required by org.omg.CORBA.Object
  public org.omg.CORBA.Object _duplicate() { System.err.println("Caution: Dummy method AoSession._duplicate() called."); return null; }

  // Dummy method - required by org.omg.CORBA.Object
  public org.omg.CORBA.DomainManager[] _get_domain_managers() { System.err.println("Caution: Dummy method AoSession._get_domain_managers() called."); return null; }

  // Dummy method - required by org.omg.CORBA.Object
  public org.omg.CORBA.Object _get_interface_def() { System.err.println("Caution: Dummy method AoSession._get_interface_def() called."); return null; }

  // Dummy method - required by org.omg.CORBA.Object
  public org.omg.CORBA.Policy _get_policy(int policy_type) { System.err.println("Caution: Dummy method AoSession._get_policy() called."); return null; }

  // Dummy method - required by org.omg.CORBA.Object
  public int _hash(int maximum) { System.err.println("Caution: Dummy method AoSession._hash() called."); return 0; }

  // Dummy method - required by org.omg.CORBA.Object
  public boolean _is_a(String repository_id) { System.err.println("Caution: Dummy method AoSession._is_a() called."); return false; }

  // Dummy method - required by org.omg.CORBA.Object
  public boolean _is_equivalent(org.omg.CORBA.Object other) { System.err.println("Caution: Dummy method AoSession._is_equivalent() called."); return false; }

  // Dummy method - required by org.omg.CORBA.Object
  public boolean _non_existent() { System.err.println("Caution: Dummy method AoSession._non_existent called."); return false; }

  // Dummy method - required by org.omg.CORBA.Object
  public void _release() { System.err.println("Caution: Dummy method AoSession._release() called."); }

  // Dummy method - required by org.omg.CORBA.Object
  public org.omg.CORBA.Request _request(String operation) { System.err.println("Caution: Dummy method AoSession._request() called."); return null; }

  // Dummy method - required by org.omg.CORBA.Object
  public org.omg.CORBA.Object _set_policy_override(org.omg.CORBA.Policy[] policies, org.omg.CORBA.SetOverrideType set_add) { System.err.println("Caution: Dummy method AoSession._set_policy_override() called."); return null; }

}
