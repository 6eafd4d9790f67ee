/*
 * Wraps a native iterator returning NameValueSeqUnit records, reached through the address in
 * cObjPtr; count, batch fetch, single fetch, reset and destroy are native methods declared to
 * throw AoException. Either create() supplies a fresh address or the caller's is adopted, and in
 * both cases finalize() calls delete() first and zeroes the field afterwards. equals compares only
 * that address. None of the org.omg.CORBA.Object methods contacts a remote object: each prints a
 * caution naming itself to standard error and returns null, 0 or false.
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
 * Equal only to another instance, or subclass instance, holding the same cObjPtr; two holding 0
 * match too.
 */
public class NameValueUnitSequenceIterator implements org.cytavex.ods.NameValueUnitSequenceIterator 
{	public boolean equals(Object obj)
	{	if (obj instanceof NameValueUnitSequenceIterator)
			return ((NameValueUnitSequenceIterator)obj).cObjPtr == cObjPtr;
		else
			return false;
	}

	/**
	 * Native address; 0 before assignment and after finalize().
	 */
	protected long cObjPtr = 0;

	private static native long create();

	private native void delete();

	public NameValueUnitSequenceIterator ()
	{	cObjPtr = create();
	}

	/**
	 * Stores the caller's address as is; finalize() later passes it to delete() just like one from
	 * create().
	 */
	public NameValueUnitSequenceIterator (long cObjPtr)
	{	this.cObjPtr = cObjPtr;
	}

	public native void destroy() throws AoException;

	public native int getCount() throws AoException;

	/**
	 * Returns an array of NameValueSeqUnit; how_many is not validated on the Java side.
	 */
	public native org.cytavex.ods.NameValueSeqUnit[] nextN(int how_many) throws AoException;

	public native org.cytavex.ods.NameValueSeqUnit nextOne() throws AoException;

	public native void reset() throws AoException;

	/**
	 * delete() runs while the address is still stored; clearing the field and the superclass
	 * finalizer follow.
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
        System.err.println("Caution: Dummy method NameValueUnitSequenceIterator._create_request() called.");
        return null;
    }
    public Request _create_request(Context ctx,
                               String operation,
                               NVList arg_list,
                               NamedValue result,
                               ExceptionList exclist,
                               ContextList ctxlist) {
        System.err.println("Caution: Dummy method NameValueUnitSequenceIterator._create_request() called.");
        return null;
    }
    public org.omg.CORBA.Object _duplicate() {
        System.err.println("Caution: Dummy method NameValueUnitSequenceIterator._duplicate() called.");
        return null;
    }
    public DomainManager[] _get_domain_managers() {
        System.err.println("Caution: Dummy method NameValueUnitSequenceIterator._get_domain_managers() called.");
        return null;
    }
    public org.omg.CORBA.Object _get_interface_def() {
        System.err.println("Caution: Dummy method NameValueUnitSequenceIterator._get_interface_def() called.");
        return null;
    }
    public Policy _get_policy(int policy_type) {
        System.err.println("Caution: Dummy method NameValueUnitSequenceIterator._get_policy() called.");
        return null;
    }
    /**
     * Always 0, whatever the maximum.
     */
    public int _hash(int maximum) {
        System.err.println("Caution: Dummy method NameValueUnitSequenceIterator._hash() called.");
        return 0;
    }
    public boolean _is_a(String repositoryIdentifier) {
        System.err.println("Caution: Dummy method NameValueUnitSequenceIterator._is_a() called.");
        return false;
    }
    /**
     * False even for this same object.
     */
    public boolean _is_equivalent(org.omg.CORBA.Object that) {
        System.err.println("Caution: Dummy method NameValueUnitSequenceIterator._is_equivalent() called.");
        return false;
    }
    public boolean _non_existent() {
        System.err.println("Caution: Dummy method NameValueUnitSequenceIterator._non_existent called.");
        return false;
    }
    /**
     * Only prints; no reference is released.
     */
    public void _release() {
        System.err.println("Caution: Dummy method NameValueUnitSequenceIterator._release() called.");
    }
    public Request _request(String operation) {
        System.err.println("Caution: Dummy method NameValueUnitSequenceIterator._request() called.");
        return null;
    }
    public org.omg.CORBA.Object _set_policy_override(Policy[] policies, SetOverrideType set_add) {
        System.err.println("Caution: Dummy method NameValueUnitSequenceIterator._set_policy_override() called.");
        return null;
    }
}
