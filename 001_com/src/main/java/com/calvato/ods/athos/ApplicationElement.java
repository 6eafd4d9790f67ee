/*
 * Wraps a native application-element object behind the org.cytavex.ods.ApplicationElement
 * interface, holding only a long handle, cObjPtr, which equality and finalization read. Most
 * operations are native methods with no Java body, each declared to throw AoException. The handle
 * is set once by a constructor, either fresh from the native create() or passed in by the caller,
 * and finalize hands it to the native delete() before zeroing it. createInstances always throws,
 * and the org.omg.CORBA.Object methods only print a caution line and return a fixed value.
 */
package com.calvato.ods.athos;

import org.cytavex.ods.AoException;

public class ApplicationElement implements org.cytavex.ods.ApplicationElement {
    /**
     * Handle to the native object: 0L until a constructor sets it, and 0L again after finalize.
     * Two wrappers holding the same handle compare equal.
     */
    protected long cObjPtr = 0L;
    /**
     * Equality is by handle alone, so two distinct wrapper objects built from the same long are
     * equal. Null, or any object that is not this package's ApplicationElement, gives false.
     */
    public boolean equals( Object o ) {
      if ( o instanceof ApplicationElement ) {
        return ((ApplicationElement)o).cObjPtr == cObjPtr;
      } else {
        return false;
      }
    }

    /**
     * create is static because it runs before any handle exists, and its result becomes cObjPtr in
     * the no-argument constructor. delete is private and is called only from finalize.
     */
    private static native long create();
    private native void delete();

    /**
     * Makes a new native object through create() and keeps its handle.
     */
    public ApplicationElement() {
      cObjPtr = create();
    }

    /**
     * Wraps a handle made elsewhere without calling create(). The wrapper still takes the handle
     * over: finalize passes it to delete() just as it would one from create().
     */
    public ApplicationElement( long initCObjPtr ) {
      cObjPtr = initCObjPtr;
    }

    /**
     * Each native method here returns org.cytavex.ods interface types and declares AoException as
     * its only checked failure.
     */
    public native org.cytavex.ods.ApplicationAttribute createAttribute() throws AoException;
    public native org.cytavex.ods.InstanceElement createInstance( java.lang.String name ) throws AoException;
    public native org.cytavex.ods.ApplicationElement[] getAllRelatedElements() throws AoException;
    public native org.cytavex.ods.ApplicationRelation[] getAllRelations() throws AoException;
    public native org.cytavex.ods.ApplicationAttribute getAttributeByBaseName( java.lang.String baseName ) throws AoException;
    public native org.cytavex.ods.ApplicationAttribute getAttributeByName( java.lang.String name ) throws AoException;
    public native org.cytavex.ods.ApplicationRelation[] getRelationsByBaseName( java.lang.String baseName ) throws AoException;
    public native org.cytavex.ods.ApplicationAttribute[] getAttributes( java.lang.String namePattern ) throws AoException;
    public native org.cytavex.ods.BaseElement getBaseElement() throws AoException;
    public native org.cytavex.ods.T_LONGLONG getId() throws AoException;
    public native org.cytavex.ods.InstanceElement getInstanceById( org.cytavex.ods.T_LONGLONG iid ) throws AoException;
    public native org.cytavex.ods.InstanceElement getInstanceByName( java.lang.String iName ) throws AoException;
    public native org.cytavex.ods.InstanceElementIterator getInstances( java.lang.String pattern ) throws AoException;
    public native java.lang.String getName() throws AoException;
    public native org.cytavex.ods.ApplicationElement[] getRelatedElementsByRelationship( org.cytavex.ods.Relationship relation ) throws AoException;
    public native org.cytavex.ods.ApplicationRelation[] getRelationsByType( org.cytavex.ods.RelationType relations ) throws AoException;
    public native java.lang.String[] listAllRelatedElements() throws AoException;
    public native java.lang.String[] listAttributes( java.lang.String pattern ) throws AoException;
    public native org.cytavex.ods.NameIterator listInstances( java.lang.String pattern ) throws AoException;
    public native java.lang.String[] listRelatedElementsByRelationship( org.cytavex.ods.Relationship relship ) throws AoException;
    public native void removeAttribute( org.cytavex.ods.ApplicationAttribute attr ) throws AoException;
    public native void removeInstance( org.cytavex.ods.T_LONGLONG iid_, boolean recursive ) throws AoException;
    public native void setBaseElement( org.cytavex.ods.BaseElement baseElem ) throws AoException;
    public native void setName( java.lang.String name ) throws AoException;
    public native void setRights( org.cytavex.ods.InstanceElement ie, int target, org.cytavex.ods.RightsSet setFlag ) throws AoException;
    public native org.cytavex.ods.ACL[] getRights() throws AoException;
    public native org.cytavex.ods.InitialRight[] getInitialRights() throws AoException;
    public native void setInitialRights( org.cytavex.ods.InstanceElement ie, int target, org.cytavex.ods.T_LONGLONG id, org.cytavex.ods.RightsSet setFlag ) throws AoException;
    public native void setInitialRightRelation( org.cytavex.ods.ApplicationRelation relation, boolean onOff ) throws AoException;
    public native org.cytavex.ods.ApplicationRelation[] getInitialRightRelations() throws AoException;
    public native int getSecurityLevel() throws AoException;
    public native void setSecurityLevel( int level, org.cytavex.ods.RightsSet setFlag ) throws AoException;
    public native org.cytavex.ods.ApplicationStructure getApplicationStructure() throws AoException;

    /**
     * Every call throws AoException with ErrorCode AO_NOT_IMPLEMENTED, SeverityFlag WARNING and
     * minor code 0, whatever the arguments. Instances can therefore be made here only one at a
     * time, through createInstance.
     */
    public org.cytavex.ods.InstanceElement[] createInstances( org.cytavex.ods.NameValueSeqUnit[] attr, org.cytavex.ods.ApplicationRelationInstanceElementSeq[] appRel ) throws AoException {
      throw new org.cytavex.ods.AoException( org.cytavex.ods.ErrorCode.AO_NOT_IMPLEMENTED,
                                      org.cytavex.ods.SeverityFlag.WARNING,
                                      0,
                                      "createInstances of interface ApplicationElement" );
    }

    /**
     * Runs when the garbage collector reclaims the wrapper. delete() is called first, while
     * cObjPtr still holds the handle; the field is then zeroed and Object.finalize runs last. The
     * timing is up to the collector, so the native object lives until then.
     */
    protected void finalize() throws Throwable {
      delete();
      cObjPtr = 0L;
      super.finalize();
    }

    /**
     * This method and the remaining org.omg.CORBA.Object methods do no CORBA work. Each one prints
     * a "Caution: Dummy method" line to System.err and returns null, false, 0 or nothing. Wrappers
     * are compared through equals, not _is_equivalent.
     */
    public org.omg.CORBA.Request _create_request( org.omg.CORBA.Context context,
                                                  java.lang.String operation,
                                                  org.omg.CORBA.NVList parameters,
                                                  org.omg.CORBA.NamedValue returnValue ) {
      System.err.println( "Caution: Dummy method ApplicationElement._create_request() called." );
      return null;
    }

    public org.omg.CORBA.Request _create_request( org.omg.CORBA.Context context,
                                                  java.lang.String operation,
                                                  org.omg.CORBA.NVList parameters,
                                                  org.omg.CORBA.NamedValue returnValue,
                                                  org.omg.CORBA.ExceptionList exceptions,
                                                  org.omg.CORBA.ContextList contexts ) 
    {
      System.err.println( "Caution: Dummy method ApplicationElement._create_request() called." );
      return null;
    }
     
    public org.omg.CORBA.Object _duplicate() {
      System.err.println( "Caution: Dummy method ApplicationElement._duplicate() called." );
      return null;
    }

    public org.omg.CORBA.DomainManager[] _get_domain_managers() {
      System.err.println( "Caution: Dummy method ApplicationElement._get_domain_managers() called." );
      return null;
    }

    public org.omg.CORBA.Object _get_interface_def() {
      System.err.println( "Caution: Dummy method ApplicationElement._get_interface_def() called." );
      return null;
    }

    public org.omg.CORBA.Policy _get_policy( int policy_type ) {
      System.err.println( "Caution: Dummy method ApplicationElement._get_policy() called." );
      return null;
    }

    public int _hash( int maximum ) {
      System.err.println( "Caution: Dummy method ApplicationElement._hash() called." );
      return 0;
    }

    public boolean _is_a( java.lang.String repositoryId ) {
      System.err.println( "Caution: Dummy method ApplicationElement._is_a() called." );
      return false;
    }

    public boolean _is_equivalent( org.omg.CORBA.Object o ) {
      System.err.println( "Caution: Dummy method ApplicationElement._is_equivalent() called." );
      return false;
    }

    public boolean _non_existent() {
      System.err.println( "Caution: Dummy method ApplicationElement._non_existent called." );
      return false;
    }

    public void _release() {
      System.err.println( "Caution: Dummy method ApplicationElement._release() called." );
    }

    public org.omg.CORBA.Request _request( java.lang.String s ) {
      System.err.println( "Caution: Dummy method ApplicationElement._request() called." );
      return null;
    }

    public org.omg.CORBA.Object _set_policy_override( org.omg.CORBA.Policy[] policies, org.omg.CORBA.SetOverrideType set_add ) {
      System.err.println( "Caution: Dummy method ApplicationElement._set_policy_override() called." );
      return null;
    }

    
}
