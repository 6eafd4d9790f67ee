/*
 * Binds a native object, stored as an address in cObjPtr, to the org.cytavex.ods.BaseStructure
 * interface. Its JNI methods look up BaseElement and BaseRelation objects by type, pattern or
 * element pair, and list element names. Construction either calls native create() or adopts a
 * caller's address. finalize() then releases the object with native delete() and clears the field.
 * The CORBA object methods print a caution line to standard error and return null, false or 0.
 */
package com.calvato.ods.athos;

public class BaseStructure
implements org.cytavex.ods.BaseStructure {

	/**
	 * Address of the native structure object; every JNI call on this wrapper depends on it, and it
	 * is 0 when unset or released.
	 */
	protected long cObjPtr=0;


	/**
	 * Equal means the same native address; wrappers of other classes and null never match.
	 */
	public boolean equals(Object obj) {
		if(obj instanceof BaseStructure)
			return ((BaseStructure)obj).cObjPtr==cObjPtr;

		return false;
	}


	private static native long create();
	private native void delete();


	/**
	 * Obtains a brand-new native object from create(); it is released only when finalize() runs.
	 */
	public BaseStructure() {
		cObjPtr=create();
	}


	/**
	 * Stores a pre-existing address as is; finalize() will call delete() on it, so this wrapper
	 * becomes responsible for its release.
	 */
	public BaseStructure(long cObjPtr) {
		this.cObjPtr=cObjPtr;
	}


	// jni
	public native org.cytavex.ods.BaseElement getElementByType(String anyType) throws org.cytavex.ods.AoException;
	/**
	 * The trailing [] after the parameter list is the legacy Java syntax for an array return type,
	 * so this method returns BaseElement[]; the next methods in this group that end in [] return
	 * arrays the same way.
	 */
	public native org.cytavex.ods.BaseElement getElements(String pattern)[] throws org.cytavex.ods.AoException;
	/**
	 * Takes the two elements as cytavex interface types and passes them straight to native code,
	 * which picks the relation between them.
	 */
	public native org.cytavex.ods.BaseRelation getRelation(org.cytavex.ods.BaseElement el1, org.cytavex.ods.BaseElement el2) throws org.cytavex.ods.AoException;
	public native org.cytavex.ods.BaseElement getTopLevelElements(String pattern)[] throws org.cytavex.ods.AoException;
	public native String getVersion() throws org.cytavex.ods.AoException;
	public native String listElements(String pattern)[] throws org.cytavex.ods.AoException;
	public native String listTopLevelElements(String pattern)[] throws org.cytavex.ods.AoException;


	/**
	 * delete() runs first while cObjPtr is still valid, then the field is zeroed and the
	 * superclass finalizer runs.
	 */
	protected void finalize() throws Throwable {
		delete();
		cObjPtr=0;
		super.finalize();
	}


	// CORBA - Methods
	@Override
	public org.omg.CORBA.Request _create_request (org.omg.CORBA.Context ctx, String operation, org.omg.CORBA.NVList arg_list, org.omg.CORBA.NamedValue result) {
		System.err.println("Caution: Dummy method BaseStructure._create_request() called.");
		return null;
	}

	@Override
	public org.omg.CORBA.Request _create_request (org.omg.CORBA.Context ctx, String operation, org.omg.CORBA.NVList arg_list, org.omg.CORBA.NamedValue result, org.omg.CORBA.ExceptionList exclist, org.omg.CORBA.ContextList ctxlist){
		System.err.println("Caution: Dummy method BaseStructure._create_request() called.");
		return null;
	}

	@Override
	public org.omg.CORBA.Object _duplicate(){
		System.err.println("Caution: Dummy method BaseStructure._duplicate() called.");
		return null;
	}

	public org.omg.CORBA.DomainManager[] _get_domain_managers(){
		System.err.println("Caution: Dummy method BaseStructure._get_domain_managers() called.");
		return null;
	}

	@Override
	public org.omg.CORBA.Object _get_interface_def(){
		System.err.println("Caution: Dummy method BaseStructure._get_interface_def() called.");
		return null;
	}

	@Override
	public org.omg.CORBA.Policy _get_policy (int policy_type){
		System.err.println("Caution: Dummy method BaseStructure._get_policy() called.");
		return null;
	}

	/**
	 * Always 0, independent of maximum.
	 */
	@Override
	public int _hash (int maximum){
		System.err.println("Caution: Dummy method BaseStructure._hash() called.");
		return 0;
	}

	@Override
	public boolean _is_a (String repositoryIdentifier){
		System.err.println("Caution: Dummy method BaseStructure._is_a() called.");
		return false;
	}

	@Override
	public boolean _is_equivalent (org.omg.CORBA.Object other){
		System.err.println("Caution: Dummy method BaseStructure._is_equivalent() called.");
		return false;
	}

	@Override
	public boolean _non_existent(){
		System.err.println("Caution: Dummy method BaseStructure._non_existent called.");
		return false;
	}

	@Override
	public void _release() {
		System.err.println("Caution: Dummy method BaseStructure._release() called.");
	}

	public org.omg.CORBA.Request _request(String operation){
		System.err.println("Caution: Dummy method BaseStructure._request() called.");
		return null;
	}

	@Override
	public org.omg.CORBA.Object _set_policy_override(org.omg.CORBA.Policy[] policies, org.omg.CORBA.SetOverrideType set_add){
		System.err.println("Caution: Dummy method BaseStructure._set_policy_override() called.");
		return null;
	}




}
