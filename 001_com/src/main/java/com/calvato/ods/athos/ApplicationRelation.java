/*
 * Wraps a native application-relation object behind the org.cytavex.ods.ApplicationRelation
 * interface. Its getters and setters cover the two related elements, the relation's name, type and
 * range, and their inverse counterparts. The wrapper holds only the long handle cObjPtr, and every
 * getter and setter is a native method with no Java body that reports failure as AoException. The
 * handle comes from create() or from the caller, and finalize passes it to delete().
 */
package com.calvato.ods.athos;

import org.cytavex.ods.AoException;

public class ApplicationRelation implements org.cytavex.ods.ApplicationRelation {
    /**
     * Native handle and the only Java state: equals compares it and finalize releases it.
     */
    protected long cObjPtr = 0L;
    /**
     * Two wrappers are equal exactly when they hold the same handle, so a relation fetched twice
     * through native calls compares equal only if both calls yield the same handle. Null or any
     * non-ApplicationRelation argument gives false.
     */
    public boolean equals( Object o ) {
      if ( o instanceof ApplicationRelation ) {
        return ((ApplicationRelation)o).cObjPtr == cObjPtr;
      } else {
        return false;
      }
    }

    private static native long create();
    private native void delete();

    /**
     * Creates a fresh native relation through the static create().
     */
    public ApplicationRelation() {
      cObjPtr = create();
    }

    /**
     * Adopts an existing handle. finalize treats it exactly like one from create().
     */
    public ApplicationRelation( long initCObjPtr ) {
      cObjPtr = initCObjPtr;
    }

    /**
     * Name and range each have a forward and an Inverse getter and setter. Relationship and
     * inverse relationship have getters only, with no setter in this class.
     */
    public native org.cytavex.ods.BaseRelation getBaseRelation() throws AoException;
    public native org.cytavex.ods.ApplicationElement getElem1() throws AoException;
    public native org.cytavex.ods.ApplicationElement getElem2() throws AoException;
    public native org.cytavex.ods.RelationRange getInverseRelationRange() throws AoException;
    public native org.cytavex.ods.Relationship getInverseRelationship() throws AoException;
    public native java.lang.String getRelationName() throws AoException;
    public native org.cytavex.ods.RelationRange getRelationRange() throws AoException;
    public native org.cytavex.ods.Relationship getRelationship() throws AoException;
    public native org.cytavex.ods.RelationType getRelationType() throws AoException;
    public native void setBaseRelation( org.cytavex.ods.BaseRelation baseRel ) throws AoException;
    public native void setElem1( org.cytavex.ods.ApplicationElement element ) throws AoException;
    public native void setElem2( org.cytavex.ods.ApplicationElement element ) throws AoException;
    public native void setInverseRelationRange( org.cytavex.ods.RelationRange relRange ) throws AoException;
    public native void setRelationName( java.lang.String relName ) throws AoException;
    public native void setRelationRange( org.cytavex.ods.RelationRange relRange ) throws AoException;
    public native void setRelationType( org.cytavex.ods.RelationType relType ) throws AoException;
    public native java.lang.String getInverseRelationName() throws AoException;
    public native void setInverseRelationName( java.lang.String name ) throws AoException;

    /**
     * delete() runs before cObjPtr is cleared so that it still sees the handle; the superclass
     * finalizer runs last.
     */
    protected void finalize() throws Throwable {
      delete();
      cObjPtr = 0L;
      super.finalize();
    }

    /**
     * This method and the remaining org.omg.CORBA.Object methods each print a caution line to
     * System.err and return null, false, 0 or nothing, without contacting any ORB.
     */
    public org.omg.CORBA.Request _create_request( org.omg.CORBA.Context context,
                                                  java.lang.String operation,
                                                  org.omg.CORBA.NVList parameters,
                                                  org.omg.CORBA.NamedValue returnValue ) {
      System.err.println( "Caution: Dummy method ApplicationRelation._create_request() called." );
      return null;
    }

    public org.omg.CORBA.Request _create_request( org.omg.CORBA.Context context,
                                                  java.lang.String operation,
                                                  org.omg.CORBA.NVList parameters,
                                                  org.omg.CORBA.NamedValue returnValue,
                                                  org.omg.CORBA.ExceptionList exceptions,
                                                  org.omg.CORBA.ContextList contexts ) 
    {
      System.err.println( "Caution: Dummy method ApplicationRelation._create_request() called." );
      return null;
    }
     
    public org.omg.CORBA.Object _duplicate() {
      System.err.println( "Caution: Dummy method ApplicationRelation._duplicate() called." );
      return null;
    }

    public org.omg.CORBA.DomainManager[] _get_domain_managers() {
      System.err.println( "Caution: Dummy method ApplicationRelation._get_domain_managers() called." );
      return null;
    }

    public org.omg.CORBA.Object _get_interface_def() {
      System.err.println( "Caution: Dummy method ApplicationRelation._get_interface_def() called." );
      return null;
    }

    public org.omg.CORBA.Policy _get_policy( int policy_type ) {
      System.err.println( "Caution: Dummy method ApplicationRelation._get_policy() called." );
      return null;
    }

    public int _hash( int maximum ) {
      System.err.println( "Caution: Dummy method ApplicationRelation._hash() called." );
      return 0;
    }

    public boolean _is_a( java.lang.String repositoryId ) {
      System.err.println( "Caution: Dummy method ApplicationRelation._is_a() called." );
      return false;
    }

    public boolean _is_equivalent( org.omg.CORBA.Object o ) {
      System.err.println( "Caution: Dummy method ApplicationRelation._is_equivalent() called." );
      return false;
    }

    public boolean _non_existent() {
      System.err.println( "Caution: Dummy method ApplicationRelation._non_existent called." );
      return false;
    }

    public void _release() {
      System.err.println( "Caution: Dummy method ApplicationRelation._release() called." );
    }

    public org.omg.CORBA.Request _request( java.lang.String s ) {
      System.err.println( "Caution: Dummy method ApplicationRelation._request() called." );
      return null;
    }

    public org.omg.CORBA.Object _set_policy_override( org.omg.CORBA.Policy[] policies, org.omg.CORBA.SetOverrideType set_add ) {
      System.err.println( "Caution: Dummy method ApplicationRelation._set_policy_override() called." );
      return null;
    }

    
}
