/*
 * Wraps a native iterator over name/value records whose address is kept in cObjPtr; counting,
 * fetching a batch or one record, resetting and destroying are native methods declared to throw
 * AoException. A new native object comes from create() when no address is given, otherwise the
 * caller's address is adopted, and finalize() hands either to delete() before setting the field to
 * 0. Equality compares the address. Each org.omg.CORBA.Object method prints a caution to standard
 * error and returns null, 0 or false.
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

/**
 * Equal exactly when both hold the same cObjPtr, including two instances that both hold 0;
 * subclasses can match through instanceof.
 */
public class NameValueIterator implements org.cytavex.ods.NameValueIterator 
{	public boolean equals(Object obj)
	{	if (obj instanceof NameValueIterator)
			return ((NameValueIterator)obj).cObjPtr == cObjPtr;
		else
			return false;
	}

	/**
	 * Native address; 0 before a constructor assigns it and after finalize() runs.
	 */
	protected long cObjPtr = 0;

	private static native long create();

	private native void delete();

	public NameValueIterator ()
	{	cObjPtr = create();
	}

	/**
	 * Adopts the given address; finalize() later passes it to delete() just as for one made by
	 * create().
	 */
	public NameValueIterator (long cObjPtr)
	{	this.cObjPtr = cObjPtr;
	}

	public native void destroy() throws AoException;

	public native int getCount() throws AoException;

	/**
	 * Returns an array of NameValue records from native code; how_many is not range-checked in
	 * Java.
	 */
	public native org.cytavex.ods.NameValue[] nextN(int how_many) throws AoException;

	public native org.cytavex.ods.NameValue nextOne() throws AoException;

	public native void reset() throws AoException;

	/**
	 * delete() runs first, while the address is still stored, then the field is set to 0 and the
	 * superclass finalizer follows.
	 */
	protected void finalize() throws Throwable
	{	delete();
		cObjPtr = 0;
		super.finalize();
   }
	public Request _create_request(Context ctx,
                               String operation,
                               NVList arg_list,
                               NamedValue result) {
        System.err.println("Caution: Dummy method NameValueIterator._create_request() called.");
        return null;
    }
    public Request _create_request(Context ctx,
                               String operation,
                               NVList arg_list,
                               NamedValue result,
                               ExceptionList exclist,
                               ContextList ctxlist) {
        System.err.println("Caution: Dummy method NameValueIterator._create_request() called.");
        return null;
    }
    public org.omg.CORBA.Object _duplicate() {
        System.err.println("Caution: Dummy method NameValueIterator._duplicate() called.");
        return null;
    }
    public DomainManager[] _get_domain_managers() {
        System.err.println("Caution: Dummy method NameValueIterator._get_domain_managers() called.");
        return null;
    }
    public org.omg.CORBA.Object _get_interface_def() {
        System.err.println("Caution: Dummy method NameValueIterator._get_interface_def() called.");
        return null;
    }
    public Policy _get_policy(int policy_type) {
        System.err.println("Caution: Dummy method NameValueIterator._get_policy() called.");
        return null;
    }
    /**
     * Returns 0 whatever the maximum.
     */
    public int _hash(int maximum) {
        System.err.println("Caution: Dummy method NameValueIterator._hash() called.");
        return 0;
    }
    public boolean _is_a(String repositoryIdentifier) {
        System.err.println("Caution: Dummy method NameValueIterator._is_a() called.");
        return false;
    }
    public boolean _is_equivalent(org.omg.CORBA.Object that) {
        System.err.println("Caution: Dummy method NameValueIterator._is_equivalent() called.");
        return false;
    }
    public boolean _non_existent() {
        System.err.println("Caution: Dummy method NameValueIterator._non_existent called.");
        return false;
    }
    public void _release() {
        System.err.println("Caution: Dummy method NameValueIterator._release() called.");
    }
    public Request _request(String operation) {
        System.err.println("Caution: Dummy method NameValueIterator._request() called.");
        return null;
    }
    public org.omg.CORBA.Object _set_policy_override(Policy[] policies, SetOverrideType set_add) {
        System.err.println("Caution: Dummy method NameValueIterator._set_policy_override() called.");
        return null;
    }
}
