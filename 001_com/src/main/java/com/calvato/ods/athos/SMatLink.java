/*
 * Wraps a native link between two submatrices: cObjPtr holds the handle. The link type, the
 * ordinal number, each of the two submatrices and the column arrays for each side are read and
 * written through native getter and setter pairs. A wrapper either allocates its own native object
 * through create() or adopts a handle passed to the long constructor. finalize hands that handle
 * to delete() on collection, and equality compares handles alone. The CORBA object methods print a
 * caution line to standard error and return null, 0 or false without further work.
 */
package com.calvato.ods.athos;

import org.cytavex.ods.AoException;
import org.cytavex.ods.BuildUpFunction;
import org.omg.CORBA.Context;
import org.omg.CORBA.ContextList;
import org.omg.CORBA.DomainManager;
import org.omg.CORBA.ExceptionList;
import org.omg.CORBA.NVList;
import org.omg.CORBA.NamedValue;
import org.omg.CORBA.Policy;
import org.omg.CORBA.Request;
import org.omg.CORBA.SetOverrideType;

public class SMatLink implements org.cytavex.ods.SMatLink {
	
	/**
	 * Native handle; set by a constructor and zeroed by finalize after delete().
	 */
	protected long cObjPtr = 0;
	
	/**
	 * Equal to another SMatLink wrapper exactly when both hold the same handle; a Query or
	 * ValueMatrix carrying the same number still compares unequal because of the instanceof check.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof SMatLink) {
			return ((SMatLink)obj).cObjPtr == cObjPtr;
		}
		return false;
	}

	private static native long create();
	private native void delete();

	/**
	 * Allocates a fresh native link through create() and keeps its handle.
	 */
	public SMatLink() { cObjPtr = create(); }
	/**
	 * Wraps an existing handle; unlike the no-argument constructor it does not call create().
	 */
	public SMatLink(long ptr) { cObjPtr = ptr; }

	@Override
	public native BuildUpFunction getLinkType() throws AoException;

	@Override
	public native int getOrdinalNumber() throws AoException;

	/**
	 * Getters for the first submatrix and its columns; the SMat2 pair below mirrors them for the
	 * second side.
	 */
	@Override
	public native org.cytavex.ods.SubMatrix getSMat1() throws AoException;

	@Override
	public native org.cytavex.ods.Column[] getSMat1Columns() throws AoException;

	@Override
	public native org.cytavex.ods.SubMatrix getSMat2() throws AoException;

	@Override
	public native org.cytavex.ods.Column[] getSMat2Columns() throws AoException;

	/**
	 * The setters are native and hand their arguments to the native object unchanged on the Java
	 * side, so any checks on the values take place there.
	 */
	@Override
	public native void setLinkType(BuildUpFunction linkType) throws AoException;

	@Override
	public native void setOrdinalNumber(int ordinalNumber) throws AoException;

	@Override
	public native void setSMat1(org.cytavex.ods.SubMatrix SMat1) throws AoException;

	@Override
	public native void setSMat1Columns(org.cytavex.ods.Column[] SMat1Columns) throws AoException;

	@Override
	public native void setSMat2(org.cytavex.ods.SubMatrix SMat2) throws AoException;

	@Override
	public native void setSMat2Columns(org.cytavex.ods.Column[] SMat2Columns) throws AoException;

	/**
	 * The handle is deleted first, then cleared to 0, then the superclass finalizer runs.
	 */
	@Override
	protected void finalize() throws Throwable {
		delete();
		cObjPtr = 0;
		super.finalize();
	}

	/**
	 * Prints a caution to standard error and returns null; the underscore methods after it follow
	 * the same pattern with null, 0, false or no result.
	 */
	@Override
	public Request _create_request(Context ctx, String operation, NVList arg_list, NamedValue result) {
		System.err.println("Caution: Dummy method SMatLink._create_request() called.");
		return null;
	}
	
	@Override
	public Request _create_request(Context ctx, String operation, NVList arg_list, NamedValue result,
								   ExceptionList exclist, ContextList ctxlist) {
		System.err.println("Caution: Dummy method SMatLink._create_request() called.");
		return null;
	}

	@Override
	public org.omg.CORBA.Object _duplicate() {
		System.err.println("Caution: Dummy method SMatLink._duplicate() called.");
		return null;
	}

	@Override
	public DomainManager[] _get_domain_managers() {
		System.err.println("Caution: Dummy method SMatLink._get_domain_managers() called.");
		return null;
	}

	@Override
	public org.omg.CORBA.Object _get_interface_def() {
		System.err.println("Caution: Dummy method SMatLink._get_interface_def() called.");
		return null;
	}

	@Override
	public Policy _get_policy(int policy_type) {
		System.err.println("Caution: Dummy method SMatLink._get_policy() called.");
		return null;
	}

	/**
	 * Returns 0 for every maximum after printing the caution.
	 */
	@Override
	public int _hash(int maximum) {
		System.err.println("Caution: Dummy method SMatLink._hash() called.");
		return 0;
	}

	@Override
	public boolean _is_a(String id) {
		System.err.println("Caution: Dummy method SMatLink._is_a() called.");
		return false;
	}

	@Override
	public boolean _is_equivalent(org.omg.CORBA.Object other) {
		System.err.println("Caution: Dummy method SMatLink._is_equivalent() called.");
		return false;
	}

	@Override
	public boolean _non_existent() {
		System.err.println("Caution: Dummy method SMatLink._non_existent called.");
		return false;
	}

	/**
	 * Prints the caution only; the native object is released in finalize instead.
	 */
	@Override
	public void _release() {
		System.err.println("Caution: Dummy method SMatLink._release() called.");
	}

	@Override
	public Request _request(String operation) {
		System.err.println("Caution: Dummy method SMatLink._request() called.");
		return null;
	}

	@Override
	public org.omg.CORBA.Object _set_policy_override(Policy[] policies, SetOverrideType set_add) {
		System.err.println("Caution: Dummy method SMatLink._set_policy_override() called.");
		return null;
	}

}
