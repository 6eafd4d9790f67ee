/*
 * Presents a native object, reached through the address in cObjPtr, as an
 * org.cytavex.ods.BaseElement. Each getter and lister is a JNI method that works on that address
 * and returns either plain strings or other cytavex ODS types such as BaseRelation and
 * BaseAttribute arrays. A wrapper gets its address either from native create() or from a caller
 * that already holds one. finalize() hands the address to native delete() and clears it. The CORBA
 * object plumbing of the interface is filled with stubs that print a caution line to standard
 * error and return null, false or 0.
 */
package com.calvato.ods.athos;

public class BaseElement
implements org.cytavex.ods.BaseElement {

	/**
	 * Raw native address shared by every JNI call on this instance; 0 means unset or already
	 * released.
	 */
	protected long cObjPtr=0;


	/**
	 * Compares only the stored addresses, so equality means the same native object rather than the
	 * same Java wrapper; a non-BaseElement argument, including null, yields false.
	 */
	public boolean equals(Object obj) {
		if(obj instanceof BaseElement)
			return ((BaseElement)obj).cObjPtr==cObjPtr;
			
		return false;
	}	


	private static native long create();
	private native void delete();
	
	
	/**
	 * Allocates a new native object and keeps its address; the matching release happens only in
	 * finalize().
	 */
	public BaseElement() {
		cObjPtr=create();	
	}
	

	/**
	 * Wraps an address the caller already holds, with no create() call; because finalize() calls
	 * delete() no matter which constructor ran, the wrapper takes over release of that object.
	 */
	public BaseElement(long cObjPtr) {
		this.cObjPtr=cObjPtr;
	}
	
	
	// jni
	public native org.cytavex.ods.BaseRelation[] getAllRelations() throws org.cytavex.ods.AoException;
	/**
	 * attrPattern is passed through to native code unchanged; any matching rules are applied
	 * there, not in Java.
	 */
	public native org.cytavex.ods.BaseAttribute[] getAttributes(String attrPattern) throws org.cytavex.ods.AoException;
	public native org.cytavex.ods.BaseElement[] getRelatedElementsByRelationship(org.cytavex.ods.Relationship relationship) throws org.cytavex.ods.AoException;
	public native org.cytavex.ods.BaseRelation[] getRelationsByType(org.cytavex.ods.RelationType relType) throws org.cytavex.ods.AoException;
	public native String getType() throws org.cytavex.ods.AoException;
	public native boolean isTopLevel() throws org.cytavex.ods.AoException;
	public native String[] listAttributes(String pattern) throws org.cytavex.ods.AoException;
	public native String[] listRelatedElementsByRelationship(org.cytavex.ods.Relationship relationship) throws org.cytavex.ods.AoException;
	

	/**
	 * The order matters: delete() is called while cObjPtr still holds the address, and only then
	 * is the field reset to 0 and the superclass finalizer called.
	 */
	protected void finalize() throws Throwable {
		delete();
		cObjPtr=0;
		super.finalize();
	}
	
    // CORBA - Methods
    @Override
	public org.omg.CORBA.Request _create_request (org.omg.CORBA.Context ctx, String operation, org.omg.CORBA.NVList arg_list, org.omg.CORBA.NamedValue result) {
    	System.err.println("Caution: Dummy method BaseElement._create_request() called.");
    	return null;
    }
    
    @Override
	public org.omg.CORBA.Request _create_request (org.omg.CORBA.Context ctx, String operation, org.omg.CORBA.NVList arg_list, org.omg.CORBA.NamedValue result, org.omg.CORBA.ExceptionList exclist, org.omg.CORBA.ContextList ctxlist){
    	System.err.println("Caution: Dummy method BaseElement._create_request() called.");
    	return null;
    }
    
    @Override
	public org.omg.CORBA.Object _duplicate(){
    	System.err.println("Caution: Dummy method BaseElement._duplicate() called.");
    	return null;
    }
    
	public org.omg.CORBA.DomainManager[] _get_domain_managers(){
		System.err.println("Caution: Dummy method BaseElement._get_domain_managers() called.");
		return null;
	}
	
    @Override
	public org.omg.CORBA.Object _get_interface_def(){
    	System.err.println("Caution: Dummy method BaseElement._get_interface_def() called.");
    	return null;
    }
    
    @Override
	public org.omg.CORBA.Policy _get_policy (int policy_type){
    	System.err.println("Caution: Dummy method BaseElement._get_policy() called.");
    	return null;
    }
    
    /**
     * The maximum argument is ignored and the result is 0 every time.
     */
    @Override
	public int _hash (int maximum){
    	System.err.println("Caution: Dummy method BaseElement._hash() called.");
    	return 0;
    }

    @Override
	public boolean _is_a (String repositoryIdentifier){
    	System.err.println("Caution: Dummy method BaseElement._is_a() called.");
    	return false;
    }

    @Override
	public boolean _is_equivalent (org.omg.CORBA.Object other){
    	System.err.println("Caution: Dummy method BaseElement._is_equivalent() called.");
    	return false;
    }
    
    @Override
	public boolean _non_existent(){
		System.err.println("Caution: Dummy method BaseElement._non_existent called.");
		return false;
	}

	@Override
	public void _release() {
		System.err.println("Caution: Dummy method BaseElement._release() called.");
	}	
    
	public org.omg.CORBA.Request _request(String operation){
		System.err.println("Caution: Dummy method BaseElement._request() called.");
		return null;
	}
	
    @Override
	public org.omg.CORBA.Object _set_policy_override(org.omg.CORBA.Policy[] policies, org.omg.CORBA.SetOverrideType set_add){
    	System.err.println("Caution: Dummy method BaseElement._set_policy_override() called.");
    	return null;
    }
	
}
