/*
 * Puts a native column object, reached through cObjPtr, behind the org.cytavex.ods.Column
 * interface. Its JNI methods read the column's name, data type and source InstanceElement, and get
 * or set its formula, unit, independent flag and scaling flag. A wrapper holds either a new object
 * from native create() or an address handed to the long constructor. finalize() releases it
 * through native delete() and resets the field. The CORBA object methods required by the interface
 * are stubs that print a caution line to standard error and answer null, false or 0.
 */
package com.calvato.ods.athos;

public class Column
implements org.cytavex.ods.Column {

	/**
	 * Address of the native column; shared by all JNI methods of this instance, and 0 when unset
	 * or released.
	 */
	protected long cObjPtr=0;


	/**
	 * Two Column wrappers count as equal when they point at the same native column; null and other
	 * types never match.
	 */
	public boolean equals(Object obj) {
		if(obj instanceof Column)
			return ((Column)obj).cObjPtr==cObjPtr;

		return false;
	}


	private static native long create();
	private native void delete();


	/**
	 * Asks native create() for a new column object and keeps its address until finalize().
	 */
	public Column() {
		cObjPtr=create();
	}


	/**
	 * Stores the given address without allocating; finalize() calls delete() on it as for a
	 * created column, so this wrapper takes over its release.
	 */
	public Column(long cObjPtr) {
		this.cObjPtr=cObjPtr;
	}


	// jni
	public native String getFormula() throws org.cytavex.ods.AoException;
	public native String getName() throws org.cytavex.ods.AoException;
	public native org.cytavex.ods.InstanceElement getSourceMQ() throws org.cytavex.ods.AoException;
	public native String getUnit() throws org.cytavex.ods.AoException;
	/**
	 * Setters such as this pass their value straight to native code; any validation or error comes
	 * back from there as AoException.
	 */
	public native void setFormula(String formula) throws org.cytavex.ods.AoException;
	public native void setUnit(String unit) throws org.cytavex.ods.AoException;
	public native boolean isIndependent() throws org.cytavex.ods.AoException;
	public native boolean isScaling() throws org.cytavex.ods.AoException;
	public native void setIndependent(boolean independent) throws org.cytavex.ods.AoException;
	public native void setScaling(boolean scaling) throws org.cytavex.ods.AoException;
	/**
	 * destroy() is public and separate from the private delete() used in finalize(); both act on
	 * the same cObjPtr.
	 */
	public native void destroy() throws org.cytavex.ods.AoException;
	public native org.cytavex.ods.DataType getDataType() throws org.cytavex.ods.AoException;


	/**
	 * delete() runs first, while the address is still in cObjPtr; the field is cleared only
	 * afterwards.
	 */
	protected void finalize() throws Throwable {
		delete();
		cObjPtr=0;
		super.finalize();
	}


	// CORBA - Methods
	@Override
	public org.omg.CORBA.Request _create_request (org.omg.CORBA.Context ctx, String operation, org.omg.CORBA.NVList arg_list, org.omg.CORBA.NamedValue result) {
		System.err.println("Caution: Dummy method Column._create_request() called.");
		return null;
	}

	@Override
	public org.omg.CORBA.Request _create_request (org.omg.CORBA.Context ctx, String operation, org.omg.CORBA.NVList arg_list, org.omg.CORBA.NamedValue result, org.omg.CORBA.ExceptionList exclist, org.omg.CORBA.ContextList ctxlist){
		System.err.println("Caution: Dummy method Column._create_request() called.");
		return null;
	}

	@Override
	public org.omg.CORBA.Object _duplicate(){
		System.err.println("Caution: Dummy method Column._duplicate() called.");
		return null;
	}

	public org.omg.CORBA.DomainManager[] _get_domain_managers(){
		System.err.println("Caution: Dummy method Column._get_domain_managers() called.");
		return null;
	}

	@Override
	public org.omg.CORBA.Object _get_interface_def(){
		System.err.println("Caution: Dummy method Column._get_interface_def() called.");
		return null;
	}

	@Override
	public org.omg.CORBA.Policy _get_policy (int policy_type){
		System.err.println("Caution: Dummy method Column._get_policy() called.");
		return null;
	}

	/**
	 * The maximum argument has no effect; the result is 0.
	 */
	@Override
	public int _hash (int maximum){
		System.err.println("Caution: Dummy method Column._hash() called.");
		return 0;
	}

	@Override
	public boolean _is_a (String repositoryIdentifier){
		System.err.println("Caution: Dummy method Column._is_a() called.");
		return false;
	}

	@Override
	public boolean _is_equivalent (org.omg.CORBA.Object other){
		System.err.println("Caution: Dummy method Column._is_equivalent() called.");
		return false;
	}

	@Override
	public boolean _non_existent(){
		System.err.println("Caution: Dummy method Column._non_existent called.");
		return false;
	}

	@Override
	public void _release() {
		System.err.println("Caution: Dummy method Column._release() called.");
	}

	public org.omg.CORBA.Request _request(String operation){
		System.err.println("Caution: Dummy method Column._request() called.");
		return null;
	}

	@Override
	public org.omg.CORBA.Object _set_policy_override(org.omg.CORBA.Policy[] policies, org.omg.CORBA.SetOverrideType set_add){
		System.err.println("Caution: Dummy method Column._set_policy_override() called.");
		return null;
	}

}
