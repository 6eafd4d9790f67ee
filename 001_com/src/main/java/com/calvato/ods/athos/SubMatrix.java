/*
 * Submatrix wrapper built on InstanceElement. It adds native calls that list column names or fetch
 * Column objects matching a name pattern, and one that fetches its ValueMatrix. It declares no
 * handle field or equals of its own, so the handle and equality come from InstanceElement or
 * above, and the long constructor forwards the handle there. The CORBA object methods print a
 * caution to standard error and return null, 0 or false.
 */
package com.calvato.ods.athos;

import org.cytavex.ods.AoException;
import org.omg.CORBA.Context;
import org.omg.CORBA.ContextList;
import org.omg.CORBA.DomainManager;
import org.omg.CORBA.ExceptionList;
import org.omg.CORBA.NVList;
import org.omg.CORBA.NamedValue;
import org.omg.CORBA.Policy;
import org.omg.CORBA.Request;
import org.omg.CORBA.SetOverrideType;

public class SubMatrix extends InstanceElement implements org.cytavex.ods.SubMatrix {
	
	private static native long create();
	private native void delete();

	/**
	 * Relies entirely on InstanceElement's no-argument constructor for setup.
	 */
	public SubMatrix() { }
	/**
	 * Passes the handle up to InstanceElement rather than storing it in this class.
	 */
	public SubMatrix(long ptr) { super(ptr); }

	/**
	 * getColumns and listColumns take the same pattern; the first returns Column objects, the
	 * second only their names.
	 */
	@Override
	public native org.cytavex.ods.Column[] getColumns(String pattern) throws AoException;

	@Override
	public native org.cytavex.ods.ValueMatrix getValueMatrix() throws AoException;

	@Override
	public native String[] listColumns(String pattern) throws AoException;

	/**
	 * Cleanup is left to InstanceElement's finalizer; no delete() call is made at this level.
	 */
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}

	/**
	 * Prints a caution to standard error and returns null; the underscore methods below do
	 * likewise with null, 0, false or no result.
	 */
	@Override
	public Request _create_request(Context ctx, String operation, NVList arg_list, NamedValue result) {
		System.err.println("Caution: Dummy method SubMatrix._create_request() called.");
		return null;
	}
	
	@Override
	public Request _create_request(Context ctx, String operation, NVList arg_list, NamedValue result,
								   ExceptionList exclist, ContextList ctxlist) {
		System.err.println("Caution: Dummy method SubMatrix._create_request() called.");
		return null;
	}

	@Override
	public org.omg.CORBA.Object _duplicate() {
		System.err.println("Caution: Dummy method SubMatrix._duplicate() called.");
		return null;
	}

	@Override
	public DomainManager[] _get_domain_managers() {
		System.err.println("Caution: Dummy method SubMatrix._get_domain_managers() called.");
		return null;
	}

	@Override
	public org.omg.CORBA.Object _get_interface_def() {
		System.err.println("Caution: Dummy method SubMatrix._get_interface_def() called.");
		return null;
	}

	@Override
	public Policy _get_policy(int policy_type) {
		System.err.println("Caution: Dummy method SubMatrix._get_policy() called.");
		return null;
	}

	@Override
	public int _hash(int maximum) {
		System.err.println("Caution: Dummy method SubMatrix._hash() called.");
		return 0;
	}

	@Override
	public boolean _is_a(String id) {
		System.err.println("Caution: Dummy method SubMatrix._is_a() called.");
		return false;
	}

	@Override
	public boolean _is_equivalent(org.omg.CORBA.Object other) {
		System.err.println("Caution: Dummy method SubMatrix._is_equivalent() called.");
		return false;
	}

	@Override
	public boolean _non_existent() {
		System.err.println("Caution: Dummy method SubMatrix._non_existent called.");
		return false;
	}

	/**
	 * Prints the caution only and releases nothing.
	 */
	@Override
	public void _release() {
		System.err.println("Caution: Dummy method SubMatrix._release() called.");
	}

	@Override
	public Request _request(String operation) {
		System.err.println("Caution: Dummy method SubMatrix._request() called.");
		return null;
	}

	@Override
	public org.omg.CORBA.Object _set_policy_override(Policy[] policies, SetOverrideType set_add) {
		System.err.println("Caution: Dummy method SubMatrix._set_policy_override() called.");
		return null;
	}

}
