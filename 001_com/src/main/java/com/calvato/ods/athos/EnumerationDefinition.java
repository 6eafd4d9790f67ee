/*
 * Wraps a native object through the address in cObjPtr and exposes enumeration item operations
 * (list, name-to-number and number-to-name lookup, add, rename) as native calls. It also exposes
 * application-structure operations as native calls, covering elements, relations, instances, the
 * session and creating a new enumeration definition. Four operations that manage enumeration
 * definitions are written in Java and each one always throws AoException with AO_NOT_IMPLEMENTED
 * and WARNING severity. Equality and hashing use only the native address. finalize releases that
 * address. The CORBA object operations only print a warning and return fixed values.
 */
package com.calvato.ods.athos;

import org.cytavex.ods.AoException;
import org.cytavex.ods.ErrorCode;
import org.cytavex.ods.SeverityFlag;

public class EnumerationDefinition extends Object implements org.cytavex.ods.EnumerationDefinition
{
	/**
	 * Native object address; 0 means none is attached, which is the state after finalize clears
	 * it.
	 */
	protected long cObjPtr = 0L;

    public boolean equals(Object other)
    {
    	boolean ret = false;

    	// A null or foreign object fails instanceof, so it compares unequal; wrappers holding the
    	// same address compare equal.
    	if(other instanceof EnumerationDefinition)
    	{
    		EnumerationDefinition tmpObj = (EnumerationDefinition)other;
    		ret = tmpObj.cObjPtr == this.cObjPtr;
    	}

        return ret;
    }

    /**
     * Derived from the native address alone, consistent with equals.
     */
    public int hashCode()
    {
        // An address whose two 32-bit halves match hashes to 0; for example -1L gives 0xFFFFFFFF
        // XOR 0xFFFFFFFF, which is 0.
        return (int)(cObjPtr ^ (cObjPtr >>> 32));
    }

	private static native long create();

	private native void delete();

	public EnumerationDefinition()
	{
		// Each wrapper built this way gets its own freshly created native object.
		cObjPtr = create();
	}

	public EnumerationDefinition(long p)
	{
		// Adopts an existing address unchanged; nothing is allocated here.
		cObjPtr = p;
	}

	// <editor-fold defaultstate="collapsed" desc="native methods">
	public native String[] listItemNames() throws AoException;
	public native int getItme(String name) throws AoException;
	/**
	 * getItemName maps a number to a name and getItem maps a name to a number, so the two lookups
	 * run in opposite directions.
	 */
	public native String getItemName(int n) throws AoException;
	public native int getItem(String name) throws AoException;
	public native void addItem(String name) throws AoException;
	public native void renameItem(String oldName, String newName) throws AoException;
	public native String getName() throws AoException;
	public native void setName(String name) throws AoException;
	public native int getIndex() throws AoException;
	public native void check() throws AoException;
	/**
	 * The application-structure operations from here on are declared native as well, and their
	 * results come back as org.cytavex.ods interface types.
	 */
	public native org.cytavex.ods.ApplicationElement	createElement(org.cytavex.ods.BaseElement	baseType) throws AoException;
	public native org.cytavex.ods.ApplicationRelation	createRelation() throws AoException;
	public native org.cytavex.ods.ApplicationElement	getElementById(org.cytavex.ods.T_LONGLONG	i) throws AoException;
	public native org.cytavex.ods.ApplicationElement	getElementByName(String	name) throws AoException;
	public native org.cytavex.ods.ApplicationElement[]	getElements(String	baseType) throws AoException;
	public native org.cytavex.ods.ApplicationElement[]	getElementsByBaseType(String	baseType) throws AoException;
	public native org.cytavex.ods.InstanceElement	getInstanceByAsamPath(String	asamPath) throws AoException;
	public native org.cytavex.ods.ApplicationRelation[]	getRelations(org.cytavex.ods.ApplicationElement	elem1, org.cytavex.ods.ApplicationElement	elem2) throws AoException;
	public native org.cytavex.ods.ApplicationElement[]	getTopLevelElements(String	baseType) throws AoException;
	public native String[]	listElements(String	baseType) throws AoException;
	public native String[]	listElementsByBaseType(String	baseType) throws AoException;
	public native String[]	listTopLevelElements(String	baseType) throws AoException;
	public native void	removeElement(org.cytavex.ods.ApplicationElement	elem) throws AoException;
	public native void	removeRelation(org.cytavex.ods.ApplicationRelation	relation) throws AoException;
	public native org.cytavex.ods.InstanceElement[]	getInstancesById(org.cytavex.ods.ElemId[]	asamPath) throws AoException;
	public native org.cytavex.ods.AoSession	getSession() throws AoException;
	public native org.cytavex.ods.EnumerationDefinition	createEnumerationDefinition(String	name) throws AoException;
	// </editor-fold>

	public void createInstanceRelations(org.cytavex.ods.ApplicationRelation	applRel,
	                                    org.cytavex.ods.InstanceElement[]	elemList1,
	                                    org.cytavex.ods.InstanceElement[]	elemList2) throws AoException
	{
		// Always throws before touching any argument, so no relation is created; callers must
		// catch AoException, and the message names the operation and the ApplicationStructure
		// interface.
		throw new AoException(ErrorCode.AO_NOT_IMPLEMENTED, SeverityFlag.WARNING, 0, "createInstanceRelations of interface ApplicationStructure");
	}
	
	public org.cytavex.ods.EnumerationDefinition getEnumerationDefinition(String name) throws AoException
	{
		// No lookup takes place; the name is ignored and the call always throws.
		throw new AoException(ErrorCode.AO_NOT_IMPLEMENTED, SeverityFlag.WARNING, 0, "getEnumerationDefinition of interface ApplicationStructure");
	}
	
	
	public String[] listEnumerations() throws AoException
	{
		// Never returns a list; the call always throws.
		throw new AoException(ErrorCode.AO_NOT_IMPLEMENTED, SeverityFlag.WARNING, 0, "listEnumerations of interface ApplicationStructure");
	}
	
	
	public void removeEnumerationDefinition(String name) throws AoException
	{
		// Nothing is removed; the call always throws whatever name is given.
		throw new AoException(ErrorCode.AO_NOT_IMPLEMENTED, SeverityFlag.WARNING, 0, "removeEnumerationDefinition of interface ApplicationStructure");
	}
	
	
	protected void finalize() throws Throwable
	{
		// delete() must see the address before it is cleared to 0.
		delete();
		cObjPtr = 0L;
		super.finalize();
	}

	// CORBA object operations: dummy stubs that only print a warning

	public org.omg.CORBA.Request _create_request(org.omg.CORBA.Context ctx, String operation, org.omg.CORBA.NVList arg_list, org.omg.CORBA.NamedValue result)
	{
		// Both _create_request overloads print and return null, and so build no request.
		System.err.println("Caution: Dummy method ApplicationStructure._create_request() called.");
		return null;
	}

	public org.omg.CORBA.Request _create_request(org.omg.CORBA.Context ctx, String operation, org.omg.CORBA.NVList arg_list, org.omg.CORBA.NamedValue result, org.omg.CORBA.ExceptionList exclist, org.omg.CORBA.ContextList ctxlist)
	{
		System.err.println("Caution: Dummy method ApplicationStructure._create_request() called.");
		return null;
	}

	public org.omg.CORBA.Object _duplicate()
	{
		System.err.println("Caution: Dummy method ApplicationStructure._duplicate() called.");
		return null;
	}

	public org.omg.CORBA.DomainManager[] _get_domain_managers()
	{
		System.err.println("Caution: Dummy method ApplicationStructure._get_domain_managers() called.");
		return null;
	}

	public org.omg.CORBA.Object _get_interface_def()
	{
		System.err.println("Caution: Dummy method ApplicationStructure._get_interface_def() called.");
		return null;
	}

	public org.omg.CORBA.Policy _get_policy(int policy_type)
	{
		System.err.println("Caution: Dummy method ApplicationStructure._get_policy() called.");
		return null;
	}

	public int _hash(int maximum)
	{
		System.err.println("Caution: Dummy method ApplicationStructure._hash() called.");
		// Returns 0 whatever maximum is passed.
		return 0;
	}

	public boolean _is_a(String repositoryIdentifier)
	{
		System.err.println("Caution: Dummy method ApplicationStructure._is_a() called.");
		// Answers false for every repository id.
		return false;
	}

	public boolean _is_equivalent(org.omg.CORBA.Object other)
	{
		System.err.println("Caution: Dummy method ApplicationStructure._is_equivalent() called.");
		return false;
	}

	public boolean _non_existent()
	{
		System.err.println("Caution: Dummy method ApplicationStructure._non_existent called.");
		// Always reports that the object exists.
		return false;
	}

	public void _release()
	{
		// Only prints; native release happens solely through delete() in finalize.
		System.err.println("Caution: Dummy method ApplicationStructure._release() called.");
	}

	public org.omg.CORBA.Request _request(String operation)
	{
		System.err.println("Caution: Dummy method ApplicationStructure._request() called.");
		return null;
	}

	public org.omg.CORBA.Object _set_policy_override(org.omg.CORBA.Policy[] policies, org.omg.CORBA.SetOverrideType set_add)
	{
		System.err.println("Caution: Dummy method ApplicationStructure._set_policy_override() called.");
		return null;
	}

}
