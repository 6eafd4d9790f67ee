/*
 * Wraps a native query object for Java: cObjPtr holds the native handle, and the query operations
 * are native methods that act on it. These are fetching the evaluator, preparing and executing
 * with a parameter list, reading the status, and reading results as instances, a row iterator or a
 * whole table. The handle comes either from create() through the no-argument constructor or from
 * the long constructor, which adopts it as given. The CORBA object methods only print a caution
 * line to standard error and return null, 0 or false. finalize passes the handle to delete() when
 * the wrapper is collected.
 */
package com.calvato.ods.athos;

import org.cytavex.ods.AoException;
import org.cytavex.ods.QueryStatus;
import org.omg.CORBA.Context;
import org.omg.CORBA.ContextList;
import org.omg.CORBA.DomainManager;
import org.omg.CORBA.ExceptionList;
import org.omg.CORBA.NVList;
import org.omg.CORBA.NamedValue;
import org.omg.CORBA.Policy;
import org.omg.CORBA.Request;
import org.omg.CORBA.SetOverrideType;

public class Query implements org.cytavex.ods.Query {
	/**
	 * Native handle; equals compares this value alone, and finalize resets it to 0 after delete().
	 */
	protected long cObjPtr = 0;
	
	/**
	 * Equal when the other object is a Query (or subclass) holding the same handle, so new
	 * Query(42L).equals(new Query(42L)) is true; null or any other type gives false.
	 */
	public boolean equals(Object obj) {
		if (obj instanceof Query) {
			return ((Query)obj).cObjPtr == cObjPtr;
		}
		return false;
	}

	/**
	 * Allocates the native object and returns its handle for the no-argument constructor.
	 */
	private static native long create();
	private native void delete();

	public Query() { cObjPtr = create(); }
	/**
	 * Stores the given handle as is, without allocating anything.
	 */
	public Query(long ptr) { cObjPtr = ptr; }

	@Override
	public native org.cytavex.ods.QueryEvaluator getQueryEvaluator() throws AoException;
	
	@Override
	public native void prepareQuery(org.cytavex.ods.NameValue[] parameterList) throws AoException;

	@Override
	public native void executeQuery(org.cytavex.ods.NameValue[] parameterList) throws AoException;

	@Override
	public native QueryStatus getStatus() throws AoException;

	@Override
	public native org.cytavex.ods.InstanceElementIterator getInstances() throws AoException;

	@Override
	public native org.cytavex.ods.NameValueUnitSequenceIterator getTableRows() throws AoException;

	@Override
	public native org.cytavex.ods.NameValueSeqUnit[] getTable() throws AoException;

	/**
	 * delete() is called while cObjPtr still holds the handle; the field is cleared only
	 * afterwards, before the superclass finalizer runs.
	 */
	@Override
	protected void finalize() throws Throwable {
		delete();
		cObjPtr = 0;
		super.finalize();
	}

	/**
	 * Prints a caution to standard error and returns null; the other underscore methods below
	 * follow the same pattern, returning null, 0 or false or nothing.
	 */
	@Override
	public Request _create_request(Context ctx, String operation, NVList arg_list, NamedValue result) {
		System.err.println("Caution: Dummy method Query._create_request() called.");
		return null;
	}
	
	@Override
	public Request _create_request(Context ctx, String operation, NVList arg_list, NamedValue result,
								   ExceptionList exclist, ContextList ctxlist) {
		System.err.println("Caution: Dummy method Query._create_request() called.");
		return null;
	}

	@Override
	public org.omg.CORBA.Object _duplicate() {
		System.err.println("Caution: Dummy method Query._duplicate() called.");
		return null;
	}

	@Override
	public DomainManager[] _get_domain_managers() {
		System.err.println("Caution: Dummy method Query._get_domain_managers() called.");
		return null;
	}

	@Override
	public org.omg.CORBA.Object _get_interface_def() {
		System.err.println("Caution: Dummy method Query._get_interface_def() called.");
		return null;
	}

	@Override
	public Policy _get_policy(int policy_type) {
		System.err.println("Caution: Dummy method Query._get_policy() called.");
		return null;
	}

	@Override
	public int _hash(int maximum) {
		System.err.println("Caution: Dummy method Query._hash() called.");
		return 0;
	}

	@Override
	public boolean _is_a(String id) {
		System.err.println("Caution: Dummy method Query._is_a() called.");
		return false;
	}

	@Override
	public boolean _is_equivalent(org.omg.CORBA.Object other) {
		System.err.println("Caution: Dummy method Query._is_equivalent() called.");
		return false;
	}

	@Override
	public boolean _non_existent() {
		System.err.println("Caution: Dummy method Query._non_existent called.");
		return false;
	}

	/**
	 * Prints the caution only; the native object is released in finalize, not here.
	 */
	@Override
	public void _release() {
		System.err.println("Caution: Dummy method Query._release() called.");
	}

	@Override
	public Request _request(String operation) {
		System.err.println("Caution: Dummy method Query._request() called.");
		return null;
	}

	@Override
	public org.omg.CORBA.Object _set_policy_override(Policy[] policies, SetOverrideType set_add) {
		System.err.println("Caution: Dummy method Query._set_policy_override() called.");
		return null;
	}
}
