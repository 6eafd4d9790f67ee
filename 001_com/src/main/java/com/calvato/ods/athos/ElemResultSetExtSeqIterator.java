/*
 * Wraps one native iterator object whose address is kept in cObjPtr, and forwards iteration calls
 * for ElemResultSetExt results to native methods that act on that address. The no-argument
 * constructor allocates a fresh native object through create(), while the long constructor adopts
 * an address that already exists. Two wrappers count as equal when they hold the same address.
 * finalize hands the address to delete() and then clears it. The CORBA object operations do no
 * work and only return fixed values.
 */
package com.calvato.ods.athos;

public class ElemResultSetExtSeqIterator extends Object implements org.cytavex.ods.ElemResultSetExtSeqIterator
{
	/**
	 * Address of the native object this wrapper stands for; 0 means nothing is attached, which is
	 * the state left after finalize.
	 */
	protected long cObjPtr = 0L;

    public boolean equals(Object other)
    {
    	boolean ret = false;

    	// instanceof is false for null, so equals(null) returns false; two separate Java wrappers
    	// built around the same address compare equal.
    	if(other instanceof ElemResultSetExtSeqIterator)
    	{
    		ElemResultSetExtSeqIterator tmpObj = (ElemResultSetExtSeqIterator)other;
    		ret = tmpObj.cObjPtr == this.cObjPtr;
    	}

        return ret;
    }

    /**
     * Derived from the native address alone, consistent with equals.
     */
    public int hashCode()
    {
        // For example, address 0x0000000100000002 gives high half 1 XOR low half 2, which is 3.
        return (int)(cObjPtr ^ (cObjPtr >>> 32));
    }

	private static native long create();

	private native void delete();

	public ElemResultSetExtSeqIterator()
	{
		// Allocates a new native object, so every wrapper made this way owns a distinct address.
		cObjPtr = create();
	}

	public ElemResultSetExtSeqIterator(long p)
	{
		// Takes p as given with no native allocation; finalize still passes this address to
		// delete() like any other.
		cObjPtr = p;
	}

	public native void destroy() throws org.cytavex.ods.AoException;

	public native int getCount() throws org.cytavex.ods.AoException;

	public native org.cytavex.ods.ElemResultSetExt[] nextN(int n) throws org.cytavex.ods.AoException;

	public native org.cytavex.ods.ElemResultSetExt nextOne() throws org.cytavex.ods.AoException;

	public native void reset() throws org.cytavex.ods.AoException;

	protected void finalize() throws Throwable
	{
		// delete() runs while the address is still set, since the native side needs it; the field
		// is cleared only afterwards.
		delete();
		cObjPtr = 0L;
		super.finalize();
	}

	// CORBA object operations: dummy stubs that only print a warning

	public org.omg.CORBA.Request _create_request(org.omg.CORBA.Context ctx, String operation, org.omg.CORBA.NVList arg_list, org.omg.CORBA.NamedValue result)
	{
		// Object-returning stubs give back null, so callers must not chain calls on the result.
		System.err.println("Caution: Dummy method ElemResultSetExtSeqIterator._create_request() called.");
		return null;
	}

	public org.omg.CORBA.Request _create_request(org.omg.CORBA.Context ctx, String operation, org.omg.CORBA.NVList arg_list, org.omg.CORBA.NamedValue result, org.omg.CORBA.ExceptionList exclist, org.omg.CORBA.ContextList ctxlist)
	{
		System.err.println("Caution: Dummy method ElemResultSetExtSeqIterator._create_request() called.");
		return null;
	}

	public org.omg.CORBA.Object _duplicate()
	{
		System.err.println("Caution: Dummy method ElemResultSetExtSeqIterator._duplicate() called.");
		return null;
	}

	public org.omg.CORBA.DomainManager[] _get_domain_managers()
	{
		System.err.println("Caution: Dummy method ElemResultSetExtSeqIterator._get_domain_managers() called.");
		return null;
	}

	public org.omg.CORBA.Object _get_interface_def()
	{
		System.err.println("Caution: Dummy method ElemResultSetExtSeqIterator._get_interface_def() called.");
		return null;
	}

	public org.omg.CORBA.Policy _get_policy(int policy_type)
	{
		System.err.println("Caution: Dummy method ElemResultSetExtSeqIterator._get_policy() called.");
		return null;
	}

	public int _hash(int maximum)
	{
		System.err.println("Caution: Dummy method ElemResultSetExtSeqIterator._hash() called.");
		// Returns 0 for every maximum, so all wrappers land in the same CORBA hash bucket.
		return 0;
	}

	public boolean _is_a(String repositoryIdentifier)
	{
		System.err.println("Caution: Dummy method ElemResultSetExtSeqIterator._is_a() called.");
		// Reports false for every repository id, including this type's own.
		return false;
	}

	public boolean _is_equivalent(org.omg.CORBA.Object other)
	{
		System.err.println("Caution: Dummy method ElemResultSetExtSeqIterator._is_equivalent() called.");
		return false;
	}

	public boolean _non_existent()
	{
		System.err.println("Caution: Dummy method ElemResultSetExtSeqIterator._non_existent called.");
		return false;
	}

	public void _release()
	{
		System.err.println("Caution: Dummy method ElemResultSetExtSeqIterator._release() called.");
	}

	public org.omg.CORBA.Request _request(String operation)
	{
		System.err.println("Caution: Dummy method ElemResultSetExtSeqIterator._request() called.");
		return null;
	}

	public org.omg.CORBA.Object _set_policy_override(org.omg.CORBA.Policy[] policies, org.omg.CORBA.SetOverrideType set_add)
	{
		System.err.println("Caution: Dummy method ElemResultSetExtSeqIterator._set_policy_override() called.");
		return null;
	}
}
