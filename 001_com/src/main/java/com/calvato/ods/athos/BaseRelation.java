/*
 * Exposes a native object, addressed by cObjPtr, through the org.cytavex.ods.BaseRelation
 * interface. Its JNI getters return both ends of the relation as BaseElement objects, and the
 * name, range, relationship and type for the forward and inverse direction. A wrapper is built
 * either around a fresh object from native create() or around an address supplied by the caller.
 * finalize() releases it through native delete() and zeroes the field. The org.omg.CORBA.Object
 * methods the interface demands are stubs that print a caution line to standard error and give
 * back null, false or 0.
 */
package com.calvato.ods.athos;

public class BaseRelation
implements org.cytavex.ods.BaseRelation {

	/**
	 * Holds the native address used by all JNI methods of this wrapper; 0 before construction sets
	 * it and after finalize() clears it.
	 */
	protected long cObjPtr=0;


	/**
	 * Two BaseRelation wrappers are equal exactly when they hold the same native address; anything
	 * else, null included, is unequal.
	 */
	public boolean equals(Object obj) {
		if(obj instanceof BaseRelation)
			return ((BaseRelation)obj).cObjPtr==cObjPtr;
			
		return false;
	}	


	private static native long create();
	private native void delete();
	
	
	/**
	 * Creates a new native object through create() and stores its address for later JNI calls.
	 */
	public BaseRelation() {
		cObjPtr=create();
	}
	

	/**
	 * Takes an existing native address without creating anything; finalize() will later call
	 * delete() on it just as for a created object, so ownership passes to this wrapper.
	 */
	public BaseRelation(long cObjPtr) {
		this.cObjPtr=cObjPtr;
	}
	
	
	// jni
	public native org.cytavex.ods.BaseElement getElem1() throws org.cytavex.ods.AoException;
	public native org.cytavex.ods.BaseElement getElem2() throws org.cytavex.ods.AoException;
	public native org.cytavex.ods.RelationRange getInverseRelationRange() throws org.cytavex.ods.AoException;
	public native org.cytavex.ods.Relationship getInverseRelationship() throws org.cytavex.ods.AoException;
	public native String getInverseRelationName() throws org.cytavex.ods.AoException;
	public native String getRelationName() throws org.cytavex.ods.AoException;
	public native org.cytavex.ods.RelationRange getRelationRange() throws org.cytavex.ods.AoException;
	public native org.cytavex.ods.Relationship getRelationship() throws org.cytavex.ods.AoException;
	public native org.cytavex.ods.RelationType getRelationType() throws org.cytavex.ods.AoException;
	

	/**
	 * Calls delete() first, while the instance method can still reach cObjPtr, then sets the field
	 * to 0 so the wrapper no longer carries the released address.
	 */
	protected void finalize() throws Throwable {
		delete();
		cObjPtr=0;
		super.finalize();
	}
	

    // CORBA - Methods
    @Override
	public org.omg.CORBA.Request _create_request (org.omg.CORBA.Context ctx, String operation, org.omg.CORBA.NVList arg_list, org.omg.CORBA.NamedValue result) {
    	System.err.println("Caution: Dummy method BaseRelation._create_request() called.");
    	return null;
    }
    
    @Override
	public org.omg.CORBA.Request _create_request (org.omg.CORBA.Context ctx, String operation, org.omg.CORBA.NVList arg_list, org.omg.CORBA.NamedValue result, org.omg.CORBA.ExceptionList exclist, org.omg.CORBA.ContextList ctxlist){
    	System.err.println("Caution: Dummy method BaseRelation._create_request() called.");
    	return null;
    }
    
    @Override
	public org.omg.CORBA.Object _duplicate(){
    	System.err.println("Caution: Dummy method BaseRelation._duplicate() called.");
    	return null;
    }
    
	public org.omg.CORBA.DomainManager[] _get_domain_managers(){
		System.err.println("Caution: Dummy method BaseRelation._get_domain_managers() called.");
		return null;
	}
	
    @Override
	public org.omg.CORBA.Object _get_interface_def(){
    	System.err.println("Caution: Dummy method BaseRelation._get_interface_def() called.");
    	return null;
    }
    
    @Override
	public org.omg.CORBA.Policy _get_policy (int policy_type){
    	System.err.println("Caution: Dummy method BaseRelation._get_policy() called.");
    	return null;
    }
    
    /**
     * Prints the caution line and yields 0 for any maximum.
     */
    @Override
	public int _hash (int maximum){
    	System.err.println("Caution: Dummy method BaseRelation._hash() called.");
    	return 0;
    }

    @Override
	public boolean _is_a (String repositoryIdentifier){
    	System.err.println("Caution: Dummy method BaseRelation._is_a() called.");
    	return false;
    }

    @Override
	public boolean _is_equivalent (org.omg.CORBA.Object other){
    	System.err.println("Caution: Dummy method BaseRelation._is_equivalent() called.");
    	return false;
    }
    
    @Override
	public boolean _non_existent(){
		System.err.println("Caution: Dummy method BaseRelation._non_existent called.");
		return false;
	}

	@Override
	public void _release() {
		System.err.println("Caution: Dummy method BaseRelation._release() called.");
	}	
    
	public org.omg.CORBA.Request _request(String operation){
		System.err.println("Caution: Dummy method BaseRelation._request() called.");
		return null;
	}
	
    @Override
	public org.omg.CORBA.Object _set_policy_override(org.omg.CORBA.Policy[] policies, org.omg.CORBA.SetOverrideType set_add){
    	System.err.println("Caution: Dummy method BaseRelation._set_policy_override() called.");
    	return null;
    }
	
}
