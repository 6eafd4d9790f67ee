package com.calvato.ods.athos;

/**
 * Java Native class AoFactory.
 * <p>This class is a part of Athos native implementation of org.cytavex.ods.AoFactory</p>
 * <p>
 * This class declares several native methods to be loaded from native .dll/.so libraries. 
 * These method calls are forwarded to a C/C++-backend.
 * Internally this class uses a "long cObjPtr" variable, which is a C++ pointer on an
 * instance of org.calvaTo.ODSJavaWrapper.AoFactory.</p>
 *
 */
public class AoFactory
  implements org.cytavex.ods.AoFactory  
{
  /**
   * Address of the native peer; zero means no peer is attached, and every native method works on
   * whatever object this address points to.
   */
  protected long cObjPtr = 0; // C++ Pointer on org.calvaTo.ODSJavaWrapper.AoFactory

  /**
   * Two wrappers are equal only when they hold the same native address, so separate wrappers
   * around one C++ object compare equal.
   */
  public boolean equals(Object x)
  {
    if(x instanceof AoFactory)
      return ((AoFactory)x).cObjPtr == cObjPtr;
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
   * Allocates a new native peer and returns its address; the Java side stores it in cObjPtr.
   */
  private static final native long create();  // C++ constructor
  /**
   * Releases the native peer at cObjPtr; finalize calls it once when the wrapper is collected.
   */
  private final native void delete();         // C++ destructor

  /**
   * Creates a fresh native peer, so this wrapper is paired with its own C++ object.
   */
  public AoFactory()                          // public constructor
  {
     cObjPtr = create();
  }

  /**
   * Adopts an address handed out by native code, for example a factory returned from
   * AoService.newFactory; nothing new is allocated here.
   */
  public AoFactory(long nativePtr)            // wraps an existing C++ object
  {
     cObjPtr = nativePtr;
  }


  public native String getDescription() throws org.cytavex.ods.AoException;

  public native String getInterfaceVersion() throws org.cytavex.ods.AoException;

  public native String getName() throws org.cytavex.ods.AoException;

  public native String getType() throws org.cytavex.ods.AoException;

  /**
   * Opens a session on the server this factory stands for; the result is an AoSession wrapper
   * around a native pointer.
   */
  public native org.cytavex.ods.AoSession newSession(String name) throws org.cytavex.ods.AoException;

  // used to destroy the reference to the C++ object
  // and to avoid memory problems
  protected void finalize()throws Throwable
  {
    // The native object is released first; zeroing the field afterwards keeps the wrapper from
    // holding an address that is no longer valid.
    delete();
    cObjPtr=0;
    // Chained last so the superclass cleanup runs after the native peer is gone.
    super.finalize();
  }


  // Dummy method - required by org.omg.CORBA.Object
  public org.omg.CORBA.Request _create_request(org.omg.CORBA.Context context, String operation, org.omg.CORBA.NVList parameters, org.omg.CORBA.NamedValue returns) { System.err.println("Caution: Dummy method AoFactory._create_request() called."); return null; }

  // Dummy method - required by org.omg.CORBA.Object
  public org.omg.CORBA.Request _create_request(org.omg.CORBA.Context context, String operation, org.omg.CORBA.NVList parameters, org.omg.CORBA.NamedValue returns, org.omg.CORBA.ExceptionList exceptions, org.omg.CORBA.ContextList contexts) { System.err.println("Caution: Dummy method AoFactory._create_request() called."); return null; }

  // Dummy method - required by org.omg.CORBA.Object
  public org.omg.CORBA.Object _duplicate() { System.err.println("Caution: Dummy method AoFactory._duplicate() called."); return null; }

  // Dummy method - required by org.omg.CORBA.Object
  public org.omg.CORBA.DomainManager[] _get_domain_managers() { System.err.println("Caution: Dummy method AoFactory._get_domain_managers() called."); return null; }

  // Dummy method - required by org.omg.CORBA.Object
  public org.omg.CORBA.Object _get_interface_def() { System.err.println("Caution: Dummy method AoFactory._get_interface_def() called."); return null; }

  // Dummy method - required by org.omg.CORBA.Object
  public org.omg.CORBA.Policy _get_policy(int policy_type) { System.err.println("Caution: Dummy method AoFactory._get_policy() called."); return null; }

  // Dummy method - required by org.omg.CORBA.Object
  public int _hash(int maximum) { System.err.println("Caution: Dummy method AoFactory._hash() called."); return 0; }

  // Dummy method - required by org.omg.CORBA.Object
  public boolean _is_a(String repository_id) { System.err.println("Caution: Dummy method AoFactory._is_a() called."); return false; }

  // Dummy method - required by org.omg.CORBA.Object
  public boolean _is_equivalent(org.omg.CORBA.Object other) { System.err.println("Caution: Dummy method AoFactory._is_equivalent() called."); return false; }

  // Dummy method - required by org.omg.CORBA.Object
  public boolean _non_existent() { System.err.println("Caution: Dummy method AoFactory._non_existent called."); return false; }

  // Dummy method - required by org.omg.CORBA.Object
  public void _release() { System.err.println("Caution: Dummy method AoFactory._release() called."); }

  // Dummy method - required by org.omg.CORBA.Object
  public org.omg.CORBA.Request _request(String operation) { System.err.println("Caution: Dummy method AoFactory._request() called."); return null; }

  // Dummy method - required by org.omg.CORBA.Object
  public org.omg.CORBA.Object _set_policy_override(org.omg.CORBA.Policy[] policies, org.omg.CORBA.SetOverrideType set_add) { System.err.println("Caution: Dummy method AoFactory._set_policy_override() called."); return null; }

}
