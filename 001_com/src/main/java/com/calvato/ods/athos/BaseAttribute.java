/*
 * Wraps a native object, held as a raw address in cObjPtr, behind the
 * org.cytavex.ods.BaseAttribute interface. The no-argument constructor obtains a fresh object from
 * native create(), while the long constructor adopts an address obtained elsewhere. Every
 * attribute query is a JNI call on this instance. finalize() passes the object to native delete()
 * and then zeroes the address. The CORBA object methods required by the interface only print a
 * caution line to standard error and return null, false or 0.
 */
package com.calvato.ods.athos;

public class BaseAttribute
implements org.cytavex.ods.BaseAttribute {

	/**
	 * Native address of the wrapped object; 0 until a constructor sets it, and 0 again after
	 * finalize() has run.
	 */
	protected long cObjPtr=0;


	/**
	 * Equality is identity of the native address: two separate wrappers around one native object
	 * compare equal, while null or any other type gives false.
	 */
	public boolean equals(Object obj) {
		if(obj instanceof BaseAttribute)
			return ((BaseAttribute)obj).cObjPtr==cObjPtr;
			
		return false;
	}	
	
	
	private static native long create();
	private native void delete();
	
	
	public BaseAttribute() {
		cObjPtr=create();
	}
	

	/**
	 * Adopts the given address without calling create(); finalize() still calls delete() on it, so
	 * this wrapper is treated as the owner of that native object.
	 */
	public BaseAttribute(long cObjPtr) {
		this.cObjPtr=cObjPtr;
	}


	// jni
	public native org.cytavex.ods.DataType getDataType() throws org.cytavex.ods.AoException;
	public native String getName() throws org.cytavex.ods.AoException;
	public native boolean isObligatory() throws org.cytavex.ods.AoException;
	public native boolean isUnique() throws org.cytavex.ods.AoException;
	public native org.cytavex.ods.BaseElement getBaseElement() throws org.cytavex.ods.AoException;
	public native org.cytavex.ods.EnumerationDefinition getEnumerationDefinition() throws org.cytavex.ods.AoException;
	

	/**
	 * delete() is an instance method and runs while cObjPtr still holds the address; zeroing the
	 * field afterwards marks the wrapper as released before the superclass finalizer runs.
	 */
	protected void finalize() throws Throwable {
		delete();
		cObjPtr=0;
		super.finalize();
	}
	

    // CORBA - Methods
    @Override
	public org.omg.CORBA.Request _create_request (org.omg.CORBA.Context ctx, String operation, org.omg.CORBA.NVList arg_list, org.omg.CORBA.NamedValue result) {
    	System.err.println("Caution: Dummy method BaseAttribute._create_request() called.");
    	return null;
    }
    
    @Override
	public org.omg.CORBA.Request _create_request (org.omg.CORBA.Context ctx, String operation, org.omg.CORBA.NVList arg_list, org.omg.CORBA.NamedValue result, org.omg.CORBA.ExceptionList exclist, org.omg.CORBA.ContextList ctxlist){
    	System.err.println("Caution: Dummy method BaseAttribute._create_request() called.");
    	return null;
    }
    
    @Override
	public org.omg.CORBA.Object _duplicate(){
    	System.err.println("Caution: Dummy method BaseAttribute._duplicate() called.");
    	return null;
    }
    
	public org.omg.CORBA.DomainManager[] _get_domain_managers(){
		System.err.println("Caution: Dummy method BaseAttribute._get_domain_managers() called.");
		return null;
	}
	
    @Override
	public org.omg.CORBA.Object _get_interface_def(){
    	System.err.println("Caution: Dummy method BaseAttribute._get_interface_def() called.");
    	return null;
    }
    
    @Override
	public org.omg.CORBA.Policy _get_policy (int policy_type){
    	System.err.println("Caution: Dummy method BaseAttribute._get_policy() called.");
    	return null;
    }
    
    /**
     * Whatever maximum is passed, this returns 0 after printing the caution line.
     */
    @Override
	public int _hash (int maximum){
    	System.err.println("Caution: Dummy method BaseAttribute._hash() called.");
    	return 0;
    }

    @Override
	public boolean _is_a (String repositoryIdentifier){
    	System.err.println("Caution: Dummy method BaseAttribute._is_a() called.");
    	return false;
    }

    @Override
	public boolean _is_equivalent (org.omg.CORBA.Object other){
    	System.err.println("Caution: Dummy method BaseAttribute._is_equivalent() called.");
    	return false;
    }
    
    @Override
	public boolean _non_existent(){
		System.err.println("Caution: Dummy method BaseAttribute._non_existent called.");
		return false;
	}

	@Override
	public void _release() {
		System.err.println("Caution: Dummy method BaseAttribute._release() called.");
	}	
    
	public org.omg.CORBA.Request _request(String operation){
		System.err.println("Caution: Dummy method BaseAttribute._request() called.");
		return null;
	}
	
    @Override
	public org.omg.CORBA.Object _set_policy_override(org.omg.CORBA.Policy[] policies, org.omg.CORBA.SetOverrideType set_add){
    	System.err.println("Caution: Dummy method BaseAttribute._set_policy_override() called.");
    	return null;
    }
	
}
