/*
 * Wraps a native object that hands out strings, whose address sits in cObjPtr; count, batch fetch,
 * single fetch, reset and destroy are native methods declared to throw AoException. The
 * no-argument constructor takes a fresh address from create(), the other adopts one supplied by
 * the caller, and in both cases finalize() calls delete() before zeroing the field. equals and
 * hashCode depend on that address alone. The org.omg.CORBA.Object methods only print a caution to
 * standard error and return null, 0 or false.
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
 * Two instances are equal exactly when their cObjPtr values match, so two wrappers around one
 * address compare equal, as do any two holding 0; instanceof also lets subclasses match.
 */
public class NameIterator implements org.cytavex.ods.NameIterator 
{	public boolean equals(Object obj)
	{	if (obj instanceof NameIterator)
			return ((NameIterator)obj).cObjPtr == cObjPtr;
		else
			return false;
	}

	/**
	 * Derived from the native address alone, consistent with equals.
	 */
	public int hashCode()
	{	return (int)(cObjPtr ^ (cObjPtr >>> 32));
	}

	/**
	 * Native address, 0 until a constructor sets it and again after finalize(); hashCode folds its
	 * two halves together, e.g. 0x100000002 gives (int)(0x100000002 ^ 0x1) = 3.
	 */
	protected long cObjPtr = 0;

	private static native long create();

	private native void delete();

	public NameIterator ()
	{	cObjPtr = create();
	}

	/**
	 * An object built this way is finalized the same way as one from create(), so delete() runs
	 * for the adopted address too.
	 */
	public NameIterator (long cObjPtr)
	{	this.cObjPtr = cObjPtr;
	}

	public native void destroy() throws AoException;

	public native int getCount() throws AoException;

	/**
	 * how_many reaches native code unchecked; zero or negative counts are not rejected in Java.
	 */
	public native String[] nextN(int how_many) throws AoException;

	public native String nextOne() throws AoException;

	public native void reset() throws AoException;

	/**
	 * delete() is called while cObjPtr still holds its value; only afterwards is the field cleared
	 * and the superclass finalizer run.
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
        System.err.println("Caution: Dummy method NameIterator._create_request() called.");
        return null;
    }
    public Request _create_request(Context ctx,
                               String operation,
                               NVList arg_list,
                               NamedValue result,
                               ExceptionList exclist,
                               ContextList ctxlist) {
        System.err.println("Caution: Dummy method NameIterator._create_request() called.");
        return null;
    }
    public org.omg.CORBA.Object _duplicate() {
        System.err.println("Caution: Dummy method NameIterator._duplicate() called.");
        return null;
    }
    public DomainManager[] _get_domain_managers() {
        System.err.println("Caution: Dummy method NameIterator._get_domain_managers() called.");
        return null;
    }
    public org.omg.CORBA.Object _get_interface_def() {
        System.err.println("Caution: Dummy method NameIterator._get_interface_def() called.");
        return null;
    }
    public Policy _get_policy(int policy_type) {
        System.err.println("Caution: Dummy method NameIterator._get_policy() called.");
        return null;
    }
    /**
     * Returns 0 for any maximum, unlike hashCode(), which varies with cObjPtr.
     */
    public int _hash(int maximum) {
        System.err.println("Caution: Dummy method NameIterator._hash() called.");
        return 0;
    }
    public boolean _is_a(String repositoryIdentifier) {
        System.err.println("Caution: Dummy method NameIterator._is_a() called.");
        return false;
    }
    public boolean _is_equivalent(org.omg.CORBA.Object that) {
        System.err.println("Caution: Dummy method NameIterator._is_equivalent() called.");
        return false;
    }
    public boolean _non_existent() {
        System.err.println("Caution: Dummy method NameIterator._non_existent called.");
        return false;
    }
    public void _release() {
        System.err.println("Caution: Dummy method NameIterator._release() called.");
    }
    public Request _request(String operation) {
        System.err.println("Caution: Dummy method NameIterator._request() called.");
        return null;
    }
    public org.omg.CORBA.Object _set_policy_override(Policy[] policies, SetOverrideType set_add) {
        System.err.println("Caution: Dummy method NameIterator._set_policy_override() called.");
        return null;
    }
}
