/*
 * Wraps a native binary object, addressed by cObjPtr, behind the org.cytavex.ods.Blob interface.
 * Its JNI methods append or replace byte content, read a range of bytes, report the length, handle
 * a header string and compare against another Blob. An instance is tied to a native object either
 * created through create() or passed in by address. finalize() frees that object with native
 * delete() and zeroes the field. The CORBA object methods only print a caution line to standard
 * error and return null, false or 0.
 */
package com.calvato.ods.athos;

public class Blob
implements org.cytavex.ods.Blob {

	/**
	 * Native address behind every JNI call here; 0 means no object is held.
	 */
	protected long cObjPtr=0;


	/**
	 * Compares native addresses, not byte contents; content comparison goes through the native
	 * compare() method instead.
	 */
	public boolean equals(Object obj) {
		if(obj instanceof Blob)
			return ((Blob)obj).cObjPtr==cObjPtr;

		return false;
	}


	private static native long create();
	private native void delete();


	public Blob() {
		cObjPtr=create();
	}


	/**
	 * Adopts an existing address without create(); finalize() later calls delete() on it, so this
	 * wrapper ends up owning it.
	 */
	public Blob(long cObjPtr) {
		this.cObjPtr=cObjPtr;
	}


	// jni
	public native void append(byte[] data) throws org.cytavex.ods.AoException;
	public native boolean compare(org.cytavex.ods.Blob other) throws org.cytavex.ods.AoException;
	/**
	 * start and length are handed to native code unchanged, and any range checking happens there.
	 */
	public native byte[] get(int start, int length) throws org.cytavex.ods.AoException;
	public native String getHeader() throws org.cytavex.ods.AoException;
	public native int getLength() throws org.cytavex.ods.AoException;
	public native void set(byte[] data) throws org.cytavex.ods.AoException;

	public native void setHeader(String header) throws org.cytavex.ods.AoException;
	/**
	 * destroy() is a separate public native method from the private delete() that finalize() uses.
	 */
	public native void destroy() throws org.cytavex.ods.AoException;


	/**
	 * delete() is called while cObjPtr still holds the address; only then is the field set to 0.
	 */
	protected void finalize() throws Throwable {
		delete();
		cObjPtr=0;
		super.finalize();
	}


	// CORBA - Methods
	@Override
	public org.omg.CORBA.Request _create_request (org.omg.CORBA.Context ctx, String operation, org.omg.CORBA.NVList arg_list, org.omg.CORBA.NamedValue result) {
		System.err.println("Caution: Dummy method Blob._create_request() called.");
		return null;
	}

	@Override
	public org.omg.CORBA.Request _create_request (org.omg.CORBA.Context ctx, String operation, org.omg.CORBA.NVList arg_list, org.omg.CORBA.NamedValue result, org.omg.CORBA.ExceptionList exclist, org.omg.CORBA.ContextList ctxlist){
		System.err.println("Caution: Dummy method Blob._create_request() called.");
		return null;
	}

	@Override
	public org.omg.CORBA.Object _duplicate(){
		System.err.println("Caution: Dummy method Blob._duplicate() called.");
		return null;
	}

	public org.omg.CORBA.DomainManager[] _get_domain_managers(){
		System.err.println("Caution: Dummy method Blob._get_domain_managers() called.");
		return null;
	}

	@Override
	public org.omg.CORBA.Object _get_interface_def(){
		System.err.println("Caution: Dummy method Blob._get_interface_def() called.");
		return null;
	}

	@Override
	public org.omg.CORBA.Policy _get_policy (int policy_type){
		System.err.println("Caution: Dummy method Blob._get_policy() called.");
		return null;
	}

	/**
	 * Returns 0 for every value of maximum.
	 */
	@Override
	public int _hash (int maximum){
		System.err.println("Caution: Dummy method Blob._hash() called.");
		return 0;
	}

	@Override
	public boolean _is_a (String repositoryIdentifier){
		System.err.println("Caution: Dummy method Blob._is_a() called.");
		return false;
	}

	@Override
	public boolean _is_equivalent (org.omg.CORBA.Object other){
		System.err.println("Caution: Dummy method Blob._is_equivalent() called.");
		return false;
	}

	@Override
	public boolean _non_existent(){
		System.err.println("Caution: Dummy method Blob._non_existent called.");
		return false;
	}

	@Override
	public void _release() {
		System.err.println("Caution: Dummy method Blob._release() called.");
	}

	public org.omg.CORBA.Request _request(String operation){
		System.err.println("Caution: Dummy method Blob._request() called.");
		return null;
	}

	@Override
	public org.omg.CORBA.Object _set_policy_override(org.omg.CORBA.Policy[] policies, org.omg.CORBA.SetOverrideType set_add){
		System.err.println("Caution: Dummy method Blob._set_policy_override() called.");
		return null;
	}

}
