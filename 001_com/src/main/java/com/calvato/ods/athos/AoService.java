package com.calvato.ods.athos;

/**
 * Java Native class AoService.
 * <p>This class is a part of Athos native implementation of com.calvato.ods.AoService</p>
 * <p>
 * This class declares several native methods to be loaded from native .dll/.so libraries. 
 * These method calls are forwarded to a C/C++-backend.
 * Internally this class uses a "long cObjPtr" variable, which is a C++ pointer on an
 * instance of org.calvaTo.ODSJavaWrapper.AoService.</p>
 *
 */
public class AoService
  implements com.calvato.ods.AoService  
{
  /**
   * Base name only; System.loadLibrary maps it to the platform file name, for example
   * libodsapijava.so or odsapijava.dll.
   */
  public static final String LIBRARY_NAME = "odsapijava";
  /**
   * Set only after a successful load, so a failed attempt is retried by the next constructor call.
   */
  private static boolean LibLoaded = false;
  /**
   * Native peer address; zero until create succeeds or a pointer is passed in.
   */
  protected long cObjPtr = 0; // C++ Pointer on org.calvaTo.ODSJavaWrapper.AoService

  /**
   * Equality is identity of the native peer, not of the Java wrapper.
   */
  public boolean equals(Object x)
  {
    if(x instanceof AoService)
      return ((AoService)x).cObjPtr == cObjPtr;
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
   * vendorSettings is handed unchanged to the native constructor.
   */
  private static native long create(String vendorSettings);   // C++ constructor
  private final native void delete();                         // C++ destructor

  /**
   * Uses the vendor setting string "INIFILE=ATHOS_INI" by default.
   */
  public AoService()                                          // public constructor
  {
    this("INIFILE=ATHOS_INI");
  }
  
  /**
   * Loads the native library on first use and then builds the native peer; both steps must succeed
   * or a FwkException is thrown.
   */
  public AoService(String vendorSettings)
  {
 	 // The library must be loaded before create is called, because create is itself a native
 	 // method.
 	 if(!LibLoaded)
	 {
		 try
	     {
			 // Any Throwable is caught, including UnsatisfiedLinkError, which is an Error and not
			 // an Exception.
			 System.loadLibrary(LIBRARY_NAME);
			 LibLoaded = true;
		 }
		 catch(Throwable exc)
		 {
			 // The message names the mapped library file and the current java.library.path, so a
			 // missing library can be traced to the search path.
			 com.calvato.fwk.FwkException fwkEx = 
				 new com.calvato.fwk.FwkException(
						 -1073719323,
						 "$RCSfile: AoService.java,v $",
						 "$Revision: 1.9 $",
						 "XYZ 2006-01-15 13:30",
						 "Name of the Java Native Library \"" 
						+ System.mapLibraryName( LIBRARY_NAME )
						+ "\" to be loaded\n                    "
						+ "from the Java System Property Path \"java.library.path\":\n                    \"" 
						+ System.getProperty( "java.library.path" ) 
						+ "\"",
						exc.getClass().getName() + " " + exc.getMessage(),
						exc );
			 // Records the runtime class, which may be a subclass, as the failing class.
			 fwkEx.setClassName(this.getClass().getName());
			 throw(fwkEx);
		 }
	 }
     // Failures inside the native constructor are also wrapped in a FwkException, with the
     // original Throwable kept as the cause.
     try
     {
     	 cObjPtr = create(vendorSettings);
     }
     catch (Throwable th)
     {
    	 // mapped to a com.calvato.fwk.FwkException
    	 com.calvato.fwk.FwkException fwkEx = 
			 new com.calvato.fwk.FwkException(
	    		-1073719323,
	    		"$RCSfile: AoService.java,v $",
	    		"$Revision: 1.9 $",
	    		"XYZ 2006-01-15 13:40",
	    		 "Calling AoService Native Constructor failed.",
	    		 th.getClass().getName() + " " + th.getMessage(),
	    		 th);
    	 fwkEx.setClassName(this.getClass().getName());
    	 throw(fwkEx);
    }
  }

  /**
   * Adopts an existing native object and skips library loading, so the library must already be
   * loaded by then.
   */
  public AoService(long nativePtr)                              // wraps an existing C++ object
  {
     cObjPtr = nativePtr;
  }


  public native String[] listServices(String query) throws org.cytavex.ods.AoException;

  /**
   * Returns a factory wrapping a native object created with the given name and password.
   */
  public native org.cytavex.ods.AoFactory newFactory(String name, String password) throws org.cytavex.ods.AoException;

  // used to destroy the reference to the C++ object
  // and to avoid memory problems
  protected void finalize()throws Throwable
  {
    // Releases the native peer before the pointer is cleared.
    delete();
    cObjPtr=0;
    super.finalize();
  }


  // Dummy method - required by org.omg.CORBA.Object
  public org.omg.CORBA.Request _create_request(org.omg.CORBA.Context context, String operation, org.omg.CORBA.NVList parameters, org.omg.CORBA.NamedValue returns) { System.err.println("Caution: Dummy method AoService._create_request() called."); return null; }

  // Dummy method - required by org.omg.CORBA.Object
  public org.omg.CORBA.Request _create_request(org.omg.CORBA.Context context, String operation, org.omg.CORBA.NVList parameters, org.omg.CORBA.NamedValue returns, org.omg.CORBA.ExceptionList exceptions, org.omg.CORBA.ContextList contexts) { System.err.println("Caution: Dummy method AoService._create_request() called."); return null; }

  // Dummy method - required by org.omg.CORBA.Object
  public org.omg.CORBA.Object _duplicate() { System.err.println("Caution: Dummy method AoService._duplicate() called."); return null; }

  // Dummy method - required by org.omg.CORBA.Object
  public org.omg.CORBA.DomainManager[] _get_domain_managers() { System.err.println("Caution: Dummy method AoService._get_domain_managers() called."); return null; }

  // Dummy method - required by org.omg.CORBA.Object
  public org.omg.CORBA.Object _get_interface_def() { System.err.println("Caution: Dummy method AoService._get_interface_def() called."); return null; }

  // Dummy method - required by org.omg.CORBA.Object
  public org.omg.CORBA.Policy _get_policy(int policy_type) { System.err.println("Caution: Dummy method AoService._get_policy() called."); return null; }

  // Dummy method - required by org.omg.CORBA.Object
  public int _hash(int maximum) { System.err.println("Caution: Dummy method AoService._hash() called."); return 0; }

  // Dummy method - required by org.omg.CORBA.Object
  public boolean _is_a(String repository_id) { System.err.println("Caution: Dummy method AoService._is_a() called."); return false; }

  // Dummy method - required by org.omg.CORBA.Object
  public boolean _is_equivalent(org.omg.CORBA.Object other) { System.err.println("Caution: Dummy method AoService._is_equivalent() called."); return false; }

  // Dummy method - required by org.omg.CORBA.Object
  public boolean _non_existent() { System.err.println("Caution: Dummy method AoService._non_existent called."); return false; }

  // Dummy method - required by org.omg.CORBA.Object
  public void _release() { System.err.println("Caution: Dummy method AoService._release() called."); }

  // Dummy method - required by org.omg.CORBA.Object
  public org.omg.CORBA.Request _request(String operation) { System.err.println("Caution: Dummy method AoService._request() called."); return null; }

  // Dummy method - required by org.omg.CORBA.Object
  public org.omg.CORBA.Object _set_policy_override(org.omg.CORBA.Policy[] policies, org.omg.CORBA.SetOverrideType set_add) { System.err.println("Caution: Dummy method AoService._set_policy_override() called."); return null; }

}
