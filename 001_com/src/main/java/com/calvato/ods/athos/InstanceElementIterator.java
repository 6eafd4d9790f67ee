/*
 * Wraps a native iterator over instance elements through the address in cObjPtr. It forwards
 * counting, fetching one or n elements, reset and destroy to native methods that act on that
 * address. The address comes either from create() or from the caller. Equality and hashing use the
 * address alone. finalize releases the address through delete() and then clears it. The CORBA
 * object operations only print a warning and return fixed values.
 */
package com.calvato.ods.athos;

public class InstanceElementIterator extends Object implements org.cytavex.ods.InstanceElementIterator
{
	/**
	 * Native iterator address; 0 means none is attached, which is the state after finalize.
	 */
	protected long cObjPtr = 0L;

    public boolean equals(Object other)
    {
    	boolean ret = false;

    	// null fails instanceof and gives false; two wrappers sharing an address are equal.
    	if(other instanceof InstanceElementIterator)
    	{
    		InstanceElementIterator tmpObj = (InstanceElementIterator)other;
    		ret = tmpObj.cObjPtr == this.cObjPtr;
    	}

        return ret;
    }

    /**
     * Derived from the native address alone, consistent with equals.
     */
    public int hashCode()
    {
        // For example, address 0x0000000200000007 gives 2 XOR 7, which is 5.
        return (int)(cObjPtr ^ (cObjPtr >>> 32));
    }

	private static native long create();

	private native void delete();

	public InstanceElementIterator()
	{
		// Creates a new native iterator owned by this wrapper.
		cObjPtr = create();
	}

	public InstanceElementIterator(long p)
	{
		// Adopts an existing address without allocating.
		cObjPtr = p;
	}

	/**
	 * Unlike InstanceElement.destroy, there is no Java-side check for a zero address here; the
	 * call goes straight to native code.
	 */
	public native void destroy() throws org.cytavex.ods.AoException;

	public native int getCount() throws org.cytavex.ods.AoException;

	/**
	 * Returns up to n elements in a single array, whereas nextOne fetches a single element per
	 * call.
	 */
	public native org.cytavex.ods.InstanceElement[] nextN(int n) throws org.cytavex.ods.AoException;

	public native org.cytavex.ods.InstanceElement nextOne() throws org.cytavex.ods.AoException;

	public native void reset() throws org.cytavex.ods.AoException;

	protected void finalize() throws Throwable
	{
		// The address must still be set when delete() runs, so it is cleared afterwards.
		delete();
		cObjPtr = 0L;
		super.finalize();
	}

	// CORBA object operations: dummy stubs that only print a warning

	public org.omg.CORBA.Request _create_request(org.omg.CORBA.Context ctx, String operation, org.omg.CORBA.NVList arg_list, org.omg.CORBA.NamedValue result)
	{
		System.err.println("Caution: Dummy method InstanceElementIterator._create_request() called.");
		return null;
	}

	public org.omg.CORBA.Request _create_request(org.omg.CORBA.Context ctx, String operation, org.omg.CORBA.NVList arg_list, org.omg.CORBA.NamedValue result, org.omg.CORBA.ExceptionList exclist, org.omg.CORBA.ContextList ctxlist)
	{
		System.err.println("Caution: Dummy method InstanceElementIterator._create_request() called.");
		return null;
	}

	public org.omg.CORBA.Object _duplicate()
	{
		System.err.println("Caution: Dummy method InstanceElementIterator._duplicate() called.");
		return null;
	}

	public org.omg.CORBA.DomainManager[] _get_domain_managers()
	{
		System.err.println("Caution: Dummy method InstanceElementIterator._get_domain_managers() called.");
		return null;
	}

	public org.omg.CORBA.Object _get_interface_def()
	{
		System.err.println("Caution: Dummy method InstanceElementIterator._get_interface_def() called.");
		return null;
	}

	public org.omg.CORBA.Policy _get_policy(int policy_type)
	{
		System.err.println("Caution: Dummy method InstanceElementIterator._get_policy() called.");
		return null;
	}

	public int _hash(int maximum)
	{
		System.err.println("Caution: Dummy method InstanceElementIterator._hash() called.");
		// Returns 0 for every maximum.
		return 0;
	}

	public boolean _is_a(String repositoryIdentifier)
	{
		System.err.println("Caution: Dummy method InstanceElementIterator._is_a() called.");
		// False for every repository id.
		return false;
	}

	public boolean _is_equivalent(org.omg.CORBA.Object other)
	{
		System.err.println("Caution: Dummy method InstanceElementIterator._is_equivalent() called.");
		return false;
	}

	public boolean _non_existent()
	{
		System.err.println("Caution: Dummy method InstanceElementIterator._non_existent called.");
		return false;
	}

	public void _release()
	{
		System.err.println("Caution: Dummy method InstanceElementIterator._release() called.");
	}

	public org.omg.CORBA.Request _request(String operation)
	{
		System.err.println("Caution: Dummy method InstanceElementIterator._request() called.");
		return null;
	}

	public org.omg.CORBA.Object _set_policy_override(org.omg.CORBA.Policy[] policies, org.omg.CORBA.SetOverrideType set_add)
	{
		System.err.println("Caution: Dummy method InstanceElementIterator._set_policy_override() called.");
		return null;
	}

}
