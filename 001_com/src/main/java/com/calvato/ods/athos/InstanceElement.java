/*
 * Wraps a native instance element through the address in cObjPtr, and forwards attribute,
 * relation, rights, copy and upcast operations to native methods. The wrapper gets its address
 * either from create() or from a caller-supplied value. Equality and hashing depend only on that
 * address. destroy() forwards to nativeDestroy only while an address is set, whereas finalize
 * always calls delete() and then clears the field. createRelatedInstances always throws
 * AoException with AO_NOT_IMPLEMENTED, and the CORBA object operations only print a warning.
 */
package com.calvato.ods.athos;

import org.cytavex.ods.AoException;
import org.cytavex.ods.ErrorCode;
import org.cytavex.ods.RightsSet;
import org.cytavex.ods.SeverityFlag;

public class InstanceElement extends Object implements org.cytavex.ods.InstanceElement
{
	/**
	 * Native object address; 0 means nothing is attached.
	 */
	protected long cObjPtr = 0L;

    public boolean equals(Object other)
    {
    	boolean ret = false;

    	// null fails instanceof and yields false; wrappers with the same address are equal even
    	// when they are different Java objects.
    	if(other instanceof InstanceElement)
    	{
    		InstanceElement tmpObj = (InstanceElement)other;
    		ret = tmpObj.cObjPtr == this.cObjPtr;
    	}

        return ret;
    }

    public int hashCode()
    {
        // XOR-folds the two 32-bit halves of the address, so equal addresses always hash equally,
        // as equals requires; for example, 0x0000000500000003 gives 5 XOR 3, which is 6.
        return (int)(cObjPtr ^ (cObjPtr >>> 32));
    }

	private static native long create();

	private native void delete();

	public InstanceElement()
	{
		// Allocates a new native object for this wrapper.
		cObjPtr = create();
	}

	public InstanceElement(long p)
	{
		// Adopts p unchanged without allocating.
		cObjPtr = p;
	}

	// <editor-fold defaultstate="collapsed" desc="native methods">
	public native void addInstanceAttribute(org.cytavex.ods.NameValueUnit attribute) throws org.cytavex.ods.AoException;

	public native void createRelation(org.cytavex.ods.ApplicationRelation appRelation, org.cytavex.ods.InstanceElement otherElem) throws org.cytavex.ods.AoException;

	/**
	 * This overload takes the concrete class; a call whose argument has that static type binds
	 * here, while the interface-typed overload further down serves all other callers.
	 */
	public native org.cytavex.ods.T_LONGLONG compare(InstanceElement other) throws org.cytavex.ods.AoException;

	public native org.cytavex.ods.ApplicationElement getApplicationElement() throws org.cytavex.ods.AoException;

	public native String getAsamPath() throws org.cytavex.ods.AoException;

	public native org.cytavex.ods.T_LONGLONG getId() throws org.cytavex.ods.AoException;

	public native String getName() throws org.cytavex.ods.AoException;

	/**
	 * Returns related elements as an InstanceElementIterator; the list variants below return only
	 * names through a NameIterator.
	 */
	public native org.cytavex.ods.InstanceElementIterator getRelatedInstances(org.cytavex.ods.ApplicationRelation relation, String pattern) throws org.cytavex.ods.AoException;

	public native org.cytavex.ods.InstanceElementIterator getRelatedInstancesByRelationship(org.cytavex.ods.Relationship relationship, String pattern) throws org.cytavex.ods.AoException;

	public native org.cytavex.ods.NameValueUnit getValue(String name) throws org.cytavex.ods.AoException;

	public native org.cytavex.ods.NameValueUnit getValueByBaseName(String aoBasename) throws org.cytavex.ods.AoException;

	public native String[] listAttributes(String pattern, org.cytavex.ods.AttrType attrType) throws org.cytavex.ods.AoException;

	public native org.cytavex.ods.NameIterator listRelatedInstances(org.cytavex.ods.ApplicationRelation relation, String pattern) throws org.cytavex.ods.AoException;

	public native org.cytavex.ods.NameIterator listRelatedInstancesByRelationship(org.cytavex.ods.Relationship relationship, String pattern) throws org.cytavex.ods.AoException;

	public native void removeInstanceAttribute(String name) throws org.cytavex.ods.AoException;

	public native void removeRelation(org.cytavex.ods.ApplicationRelation appRelation, org.cytavex.ods.InstanceElement otherElem) throws org.cytavex.ods.AoException;

	public native void renameInstanceAttribute(String oldName, String newName) throws org.cytavex.ods.AoException;

	public native void setName(String name) throws org.cytavex.ods.AoException;

	public native void setValue(org.cytavex.ods.NameValueUnit nameValueUnit) throws org.cytavex.ods.AoException;

	/**
	 * Both upcasts go straight to native code, with no Java-side check of the element's kind
	 * beforehand.
	 */
	public native org.cytavex.ods.Measurement upcastMeasurement() throws org.cytavex.ods.AoException;

	public native org.cytavex.ods.SubMatrix upcastSubMatrix() throws org.cytavex.ods.AoException;

	public native org.cytavex.ods.NameValueUnit getValueInUnit(org.cytavex.ods.NameUnit nameUnit) throws org.cytavex.ods.AoException;

	public native org.cytavex.ods.NameValueUnit[] getValueSeq(String[] nameSeq) throws org.cytavex.ods.AoException;

	public native void setValueSeq(org.cytavex.ods.NameValueUnit[] nameValueUnitSeq) throws org.cytavex.ods.AoException;

	/**
	 * Access rights go through several native calls: setRights takes a group id and a RightsSet,
	 * getRights returns the ACL entries, and the initial-rights pair adds a T_LONGLONG id.
	 */
	public native void setRights(org.cytavex.ods.InstanceElement o, int group_id, org.cytavex.ods.RightsSet rightsSet) throws org.cytavex.ods.AoException;
	public native org.cytavex.ods.ACL[] getRights() throws org.cytavex.ods.AoException;
	public native org.cytavex.ods.InitialRight[]    getInitialRights() throws org.cytavex.ods.AoException;
	public native void setInitialRights(org.cytavex.ods.InstanceElement o, int group_id, org.cytavex.ods.T_LONGLONG aid, RightsSet rs) throws org.cytavex.ods.AoException;

	/**
	 * Both copy methods take the id as a String plus a new name, and return the copy as a new
	 * InstanceElement.
	 */
	public native org.cytavex.ods.InstanceElement shallowCopy(String aid, String newName) throws org.cytavex.ods.AoException;
	public native org.cytavex.ods.InstanceElement deepCopy(String aid, String newName) throws org.cytavex.ods.AoException;
	// </editor-fold>

	   public org.cytavex.ods.InstanceElement[] createRelatedInstances(org.cytavex.ods.ApplicationRelation applRelation,
			   														org.cytavex.ods.NameValueSeqUnit[] nameValueSequence,
			   														org.cytavex.ods.ApplicationRelationInstanceElementSeq[] relatedAE) throws org.cytavex.ods.AoException
			    {
			         // Always throws; none of the arguments is read and no instance is created.
			         throw new AoException(ErrorCode.AO_NOT_IMPLEMENTED, SeverityFlag.WARNING, 0, "createRelatedInstances of interface InstanceElement");
			    }
	   
	   
/**
 * Destroys the native object, if one is attached.
 */
public void destroy()throws org.cytavex.ods.AoException
{
	// The guard skips only wrappers whose address is 0; destroy does not clear cObjPtr itself, so
	// the address stays set after nativeDestroy returns.
	if (cObjPtr != 0L)
		nativeDestroy();
}

private native void nativeDestroy() throws org.cytavex.ods.AoException;

	/**
	 * Interface-typed overload, picked whenever the argument's static type is
	 * org.cytavex.ods.InstanceElement.
	 */
	public native org.cytavex.ods.T_LONGLONG compare(org.cytavex.ods.InstanceElement other) throws org.cytavex.ods.AoException;

	protected void finalize() throws Throwable
	{
		// delete() needs the address, so the field is cleared only after it returns.
		delete();
		cObjPtr = 0L;
		super.finalize();
	}

	// CORBA object operations: dummy stubs that only print a warning

	public org.omg.CORBA.Request _create_request(org.omg.CORBA.Context ctx, String operation, org.omg.CORBA.NVList arg_list, org.omg.CORBA.NamedValue result)
	{
		// Object-returning stubs give back null and build nothing.
		System.err.println("Caution: Dummy method InstanceElement._create_request() called.");
		return null;
	}

	public org.omg.CORBA.Request _create_request(org.omg.CORBA.Context ctx, String operation, org.omg.CORBA.NVList arg_list, org.omg.CORBA.NamedValue result, org.omg.CORBA.ExceptionList exclist, org.omg.CORBA.ContextList ctxlist)
	{
		System.err.println("Caution: Dummy method InstanceElement._create_request() called.");
		return null;
	}

	public org.omg.CORBA.Object _duplicate()
	{
		System.err.println("Caution: Dummy method InstanceElement._duplicate() called.");
		return null;
	}

	public org.omg.CORBA.DomainManager[] _get_domain_managers()
	{
		System.err.println("Caution: Dummy method InstanceElement._get_domain_managers() called.");
		return null;
	}

	public org.omg.CORBA.Object _get_interface_def()
	{
		System.err.println("Caution: Dummy method InstanceElement._get_interface_def() called.");
		return null;
	}

	public org.omg.CORBA.Policy _get_policy(int policy_type)
	{
		System.err.println("Caution: Dummy method InstanceElement._get_policy() called.");
		return null;
	}

	public int _hash(int maximum)
	{
		System.err.println("Caution: Dummy method InstanceElement._hash() called.");
		// Returns 0 for every maximum.
		return 0;
	}

	public boolean _is_a(String repositoryIdentifier)
	{
		System.err.println("Caution: Dummy method InstanceElement._is_a() called.");
		// False for every repository id.
		return false;
	}

	public boolean _is_equivalent(org.omg.CORBA.Object other)
	{
		System.err.println("Caution: Dummy method InstanceElement._is_equivalent() called.");
		return false;
	}

	public boolean _non_existent()
	{
		System.err.println("Caution: Dummy method InstanceElement._non_existent called.");
		// Always reports that the object exists.
		return false;
	}

	public void _release()
	{
		// Only prints; no native resource is freed here.
		System.err.println("Caution: Dummy method InstanceElement._release() called.");
	}

	public org.omg.CORBA.Request _request(String operation)
	{
		System.err.println("Caution: Dummy method InstanceElement._request() called.");
		return null;
	}

	public org.omg.CORBA.Object _set_policy_override(org.omg.CORBA.Policy[] policies, org.omg.CORBA.SetOverrideType set_add)
	{
		System.err.println("Caution: Dummy method InstanceElement._set_policy_override() called.");
		return null;
	}

}
