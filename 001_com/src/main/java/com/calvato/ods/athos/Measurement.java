/*
 * Binds a Java type to native code: the four SMatLink and value-matrix operations are native
 * methods declared to throw AoException, and both constructors hand their work to InstanceElement,
 * with or without an existing native address. The org.omg.CORBA.Object methods the implemented
 * interface requires make no remote call. Each writes a caution line naming itself to standard
 * error and returns null, 0 or false, or nothing at all for _release.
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
 * Declares no fields; all per-instance state comes from InstanceElement.
 */
public class Measurement extends InstanceElement implements org.cytavex.ods.Measurement 
{	private static native long create();

	private native void delete();

	public Measurement ()
	{	super();
	}

	/**
	 * Hands the address to the superclass unchanged; 0 or any other value is accepted here without
	 * a check.
	 */
	public Measurement (long cObjPtr)
	{	super(cObjPtr);
	}

	public native org.cytavex.ods.SMatLink createSMatLink() throws AoException;

	public native org.cytavex.ods.SMatLink[] getSMatLinks() throws AoException;

	public native org.cytavex.ods.ValueMatrix getValueMatrix() throws AoException;

	/**
	 * The argument goes straight to native code; null is not screened on the Java side.
	 */
	public native void removeSMatLink(org.cytavex.ods.SMatLink smat_link) throws AoException;

	/**
	 * Adds no cleanup of its own before deferring to the superclass finalizer.
	 */
	protected void finalize() throws Throwable
	{	super.finalize();
	}
	/**
	 * Builds no request: like each CORBA method below, it only prints a caution and returns a
	 * fixed value, here null.
	 */
	public Request _create_request(Context ctx,
                               String operation,
                               NVList arg_list,
                               NamedValue result) {
        System.err.println("Caution: Dummy method Measurement._create_request() called.");
        return null;
    }
    public Request _create_request(Context ctx,
                               String operation,
                               NVList arg_list,
                               NamedValue result,
                               ExceptionList exclist,
                               ContextList ctxlist) {
        System.err.println("Caution: Dummy method Measurement._create_request() called.");
        return null;
    }
    public org.omg.CORBA.Object _duplicate() {
        System.err.println("Caution: Dummy method Measurement._duplicate() called.");
        return null;
    }
    public DomainManager[] _get_domain_managers() {
        System.err.println("Caution: Dummy method Measurement._get_domain_managers() called.");
        return null;
    }
    public org.omg.CORBA.Object _get_interface_def() {
        System.err.println("Caution: Dummy method Measurement._get_interface_def() called.");
        return null;
    }
    public Policy _get_policy(int policy_type) {
        System.err.println("Caution: Dummy method Measurement._get_policy() called.");
        return null;
    }
    /**
     * Gives 0 for every maximum, so all instances hash alike through this method.
     */
    public int _hash(int maximum) {
        System.err.println("Caution: Dummy method Measurement._hash() called.");
        return 0;
    }
    public boolean _is_a(String repositoryIdentifier) {
        System.err.println("Caution: Dummy method Measurement._is_a() called.");
        return false;
    }
    /**
     * Returns false even when that is this very object.
     */
    public boolean _is_equivalent(org.omg.CORBA.Object that) {
        System.err.println("Caution: Dummy method Measurement._is_equivalent() called.");
        return false;
    }
    public boolean _non_existent() {
        System.err.println("Caution: Dummy method Measurement._non_existent called.");
        return false;
    }
    /**
     * Only prints; nothing is released here.
     */
    public void _release() {
        System.err.println("Caution: Dummy method Measurement._release() called.");
    }
    public Request _request(String operation) {
        System.err.println("Caution: Dummy method Measurement._request() called.");
        return null;
    }
    public org.omg.CORBA.Object _set_policy_override(Policy[] policies, SetOverrideType set_add) {
        System.err.println("Caution: Dummy method Measurement._set_policy_override() called.");
        return null;
    }
}
