/*
 * Wraps a native query evaluator: cObjPtr holds the native handle, and the four query methods are
 * native calls that all take a query string plus a NameValue parameter list. They return instance
 * elements, a row iterator, a whole table, or a Query object. The handle comes from create()
 * through the no-argument constructor, or the long constructor adopts it as given. The CORBA
 * object methods only print a caution to standard error and return null, 0 or false. finalize
 * passes the handle to delete() when the wrapper is collected.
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

public class QueryEvaluator implements org.cytavex.ods.QueryEvaluator {
	/**
	 * Native handle; equals compares it and finalize clears it to 0.
	 */
	protected long cObjPtr = 0;
	
	/**
	 * Compares handles only: two QueryEvaluator wrappers built from the same long value are equal,
	 * while null or an object of another type is not.
	 */
	public boolean equals(Object obj) {
		if (obj instanceof QueryEvaluator) {
			return ((QueryEvaluator)obj).cObjPtr == cObjPtr;
		}
		return false;
	}

	private static native long create();
	private native void delete();

	public QueryEvaluator() { cObjPtr = create(); }
	/**
	 * Adopts an existing handle without calling create().
	 */
	public QueryEvaluator(long ptr) { cObjPtr = ptr; }

	/**
	 * The three result methods take identical inputs and differ in the shape of what comes back:
	 * instance elements, a row iterator, or the full table at once.
	 */
	@Override
	public native org.cytavex.ods.InstanceElementIterator getInstances(String qString, org.cytavex.ods.NameValue[] parameterList) throws AoException;

	@Override
	public native org.cytavex.ods.NameValueUnitSequenceIterator getTableRows(String qString, org.cytavex.ods.NameValue[] parameterList) throws AoException;

	@Override
	public native org.cytavex.ods.NameValueSeqUnit[] getTable(String qString, org.cytavex.ods.NameValue[] parameterList) throws AoException;

	/**
	 * Returns a Query object built from the string and parameters instead of results.
	 */
	@Override
	public native org.cytavex.ods.Query createQuery(String qString, org.cytavex.ods.NameValue[] parameterList) throws AoException;

	/**
	 * The native object is deleted before the handle field is reset, and the superclass finalizer
	 * runs last.
	 */
	@Override
	protected void finalize() throws Throwable {
		delete();
		cObjPtr = 0;
		super.finalize();
	}

	/**
	 * Prints a caution to standard error and returns null; the other underscore methods below do
	 * the same with null, 0, false or no result.
	 */
	@Override
	public Request _create_request(Context ctx, String operation, NVList arg_list, NamedValue result) {
		System.err.println("Caution: Dummy method QueryEvaluator._create_request() called.");
		return null;
	}
	
	@Override
	public Request _create_request(Context ctx, String operation, NVList arg_list, NamedValue result,
								   ExceptionList exclist, ContextList ctxlist) {
		System.err.println("Caution: Dummy method QueryEvaluator._create_request() called.");
		return null;
	}

	@Override
	public org.omg.CORBA.Object _duplicate() {
		System.err.println("Caution: Dummy method QueryEvaluator._duplicate() called.");
		return null;
	}

	@Override
	public DomainManager[] _get_domain_managers() {
		System.err.println("Caution: Dummy method QueryEvaluator._get_domain_managers() called.");
		return null;
	}

	@Override
	public org.omg.CORBA.Object _get_interface_def() {
		System.err.println("Caution: Dummy method QueryEvaluator._get_interface_def() called.");
		return null;
	}

	@Override
	public Policy _get_policy(int policy_type) {
		System.err.println("Caution: Dummy method QueryEvaluator._get_policy() called.");
		return null;
	}

	@Override
	public int _hash(int maximum) {
		System.err.println("Caution: Dummy method QueryEvaluator._hash() called.");
		return 0;
	}

	@Override
	public boolean _is_a(String id) {
		System.err.println("Caution: Dummy method QueryEvaluator._is_a() called.");
		return false;
	}

	@Override
	public boolean _is_equivalent(org.omg.CORBA.Object other) {
		System.err.println("Caution: Dummy method QueryEvaluator._is_equivalent() called.");
		return false;
	}

	@Override
	public boolean _non_existent() {
		System.err.println("Caution: Dummy method QueryEvaluator._non_existent called.");
		return false;
	}

	/**
	 * Prints the caution only and releases nothing; release happens in finalize.
	 */
	@Override
	public void _release() {
		System.err.println("Caution: Dummy method QueryEvaluator._release() called.");
	}

	@Override
	public Request _request(String operation) {
		System.err.println("Caution: Dummy method QueryEvaluator._request() called.");
		return null;
	}

	@Override
	public org.omg.CORBA.Object _set_policy_override(Policy[] policies, SetOverrideType set_add) {
		System.err.println("Caution: Dummy method QueryEvaluator._set_policy_override() called.");
		return null;
	}

}
