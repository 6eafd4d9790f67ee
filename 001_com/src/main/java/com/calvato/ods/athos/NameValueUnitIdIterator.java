/*
 * Wraps a native iterator over records carrying a name, value and unit ID, reached through the
 * address in cObjPtr; its count, fetch, reset and destroy operations are native methods declared
 * to throw AoException. Unlike the sibling iterators, nextN yields a single NameValueSeqUnitId
 * object rather than an array, while nextOne yields one NameValueUnitId. Construction either asks
 * create() for an address or adopts the caller's, and finalize() calls delete() before clearing
 * it. The org.omg.CORBA.Object methods only print a caution and return null, 0 or false.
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
 * Compares cObjPtr values only, so any two instances holding 0 are equal, and subclass instances
 * can match.
 */
public class NameValueUnitIdIterator implements org.cytavex.ods.NameValueUnitIdIterator 
{	public boolean equals(Object obj)
	{	if (obj instanceof NameValueUnitIdIterator)
			return ((NameValueUnitIdIterator)obj).cObjPtr == cObjPtr;
		else
			return false;
	}

	/**
	 * Native address; 0 until assigned and again after finalization.
	 */
	protected long cObjPtr = 0;

	private static native long create();

	private native void delete();

	public NameValueUnitIdIterator ()
	{	cObjPtr = create();
	}

	/**
	 * Takes over an address made elsewhere; it reaches delete() at finalization like one from
	 * create().
	 */
	public NameValueUnitIdIterator (long cObjPtr)
	{	this.cObjPtr = cObjPtr;
	}

	public native void destroy() throws AoException;

	public native int getCount() throws AoException;

	/**
	 * A batch comes back as one NameValueSeqUnitId, not an array; how_many is not checked in Java.
	 */
	public native org.cytavex.ods.NameValueSeqUnitId nextN(int how_many) throws AoException;

	public native org.cytavex.ods.NameValueUnitId nextOne() throws AoException;

	public native void reset() throws AoException;

	/**
	 * delete() goes first, while cObjPtr is still set; the field is zeroed next and the superclass
	 * finalizer last.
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
        System.err.println("Caution: Dummy method NameValueUnitIdIterator._create_request() called.");
        return null;
    }
    public Request _create_request(Context ctx,
                               String operation,
                               NVList arg_list,
                               NamedValue result,
                               ExceptionList exclist,
                               ContextList ctxlist) {
        System.err.println("Caution: Dummy method NameValueUnitIdIterator._create_request() called.");
        return null;
    }
    public org.omg.CORBA.Object _duplicate() {
        System.err.println("Caution: Dummy method NameValueUnitIdIterator._duplicate() called.");
        return null;
    }
    public DomainManager[] _get_domain_managers() {
        System.err.println("Caution: Dummy method NameValueUnitIdIterator._get_domain_managers() called.");
        return null;
    }
    public org.omg.CORBA.Object _get_interface_def() {
        System.err.println("Caution: Dummy method NameValueUnitIdIterator._get_interface_def() called.");
        return null;
    }
    public Policy _get_policy(int policy_type) {
        System.err.println("Caution: Dummy method NameValueUnitIdIterator._get_policy() called.");
        return null;
    }
    public int _hash(int maximum) {
        System.err.println("Caution: Dummy method NameValueUnitIdIterator._hash() called.");
        return 0;
    }
    public boolean _is_a(String repositoryIdentifier) {
        System.err.println("Caution: Dummy method NameValueUnitIdIterator._is_a() called.");
        return false;
    }
    /**
     * False for every argument, this object included.
     */
    public boolean _is_equivalent(org.omg.CORBA.Object that) {
        System.err.println("Caution: Dummy method NameValueUnitIdIterator._is_equivalent() called.");
        return false;
    }
    public boolean _non_existent() {
        System.err.println("Caution: Dummy method NameValueUnitIdIterator._non_existent called.");
        return false;
    }
    public void _release() {
        System.err.println("Caution: Dummy method NameValueUnitIdIterator._release() called.");
    }
    public Request _request(String operation) {
        System.err.println("Caution: Dummy method NameValueUnitIdIterator._request() called.");
        return null;
    }
    public org.omg.CORBA.Object _set_policy_override(Policy[] policies, SetOverrideType set_add) {
        System.err.println("Caution: Dummy method NameValueUnitIdIterator._set_policy_override() called.");
        return null;
    }
}
