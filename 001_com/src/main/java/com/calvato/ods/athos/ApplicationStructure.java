/*
 * Wraps a native structure object that creates, finds, lists and removes application elements and
 * relations. It also defines, lists and removes enumeration definitions, resolves instances by id
 * or path, and returns its session, all through native methods that throw AoException. Like
 * ApplicationElement and ApplicationRelation in this package, it holds only the handle cObjPtr,
 * compares by it, and gives it to the native delete() on finalization. createInstanceRelations
 * always throws, and the CORBA Object methods only print a caution line.
 */
package com.calvato.ods.athos;

import org.cytavex.ods.AoException;

public class ApplicationStructure implements org.cytavex.ods.ApplicationStructure {
    /**
     * Native handle, 0L before construction and after finalize; it is the only state the wrapper
     * keeps.
     */
    protected long cObjPtr = 0L;
    /**
     * Compares handles only, so separate wrappers around one native structure are equal. Null or
     * any object that is not this package's ApplicationStructure yields false.
     */
    public boolean equals( Object o ) {
      if ( o instanceof ApplicationStructure ) {
        return ((ApplicationStructure)o).cObjPtr == cObjPtr;
      } else {
        return false;
      }
    }

    /**
     * The static create() supplies the handle for the no-argument constructor, and the private
     * delete() is reached only from finalize.
     */
    private static native long create();
    private native void delete();

    public ApplicationStructure() {
      cObjPtr = create();
    }

    /**
     * Takes over a handle obtained elsewhere, without calling create(). finalize will still pass
     * it to delete().
     */
    public ApplicationStructure( long initCObjPtr ) {
      cObjPtr = initCObjPtr;
    }

    /**
     * check is native and returns nothing, so any problem it finds can reach the caller only as a
     * thrown AoException.
     */
    public native void check() throws AoException;
    /**
     * Lookups come in two forms: the get methods return interface objects, and the list methods
     * return names only, as String arrays.
     */
    public native org.cytavex.ods.ApplicationElement createElement( org.cytavex.ods.BaseElement baseElem ) throws AoException;
    public native org.cytavex.ods.ApplicationRelation createRelation() throws AoException;
    public native org.cytavex.ods.ApplicationElement getElementById( org.cytavex.ods.T_LONGLONG tLongLong ) throws AoException;
    public native org.cytavex.ods.ApplicationElement getElementByName( java.lang.String name ) throws AoException;
    public native org.cytavex.ods.ApplicationElement[] getElements( java.lang.String pattern ) throws AoException;
    public native org.cytavex.ods.ApplicationElement[] getElementsByBaseType( java.lang.String baseTypeName ) throws AoException;
    public native org.cytavex.ods.InstanceElement getInstanceByAsamPath( java.lang.String path ) throws AoException;
    public native org.cytavex.ods.ApplicationRelation[] getRelations( org.cytavex.ods.ApplicationElement elem1, org.cytavex.ods.ApplicationElement elem2 ) throws AoException;
    public native org.cytavex.ods.ApplicationElement[] getTopLevelElements( java.lang.String type ) throws AoException;
    public native java.lang.String[] listElements( java.lang.String pattern ) throws AoException;
    public native java.lang.String[] listElementsByBaseType( java.lang.String baseTypeName ) throws AoException;
    public native java.lang.String[] listTopLevelElements( java.lang.String bTName ) throws AoException;
    public native void removeElement( org.cytavex.ods.ApplicationElement element ) throws AoException;
    public native void removeRelation( org.cytavex.ods.ApplicationRelation relation ) throws AoException;
    public native org.cytavex.ods.InstanceElement[] getInstancesById( org.cytavex.ods.ElemId[] ids ) throws AoException;

    public native org.cytavex.ods.AoSession getSession() throws AoException;
    public native org.cytavex.ods.EnumerationDefinition createEnumerationDefinition( java.lang.String enumName ) throws AoException;

    /**
     * Always throws AoException with AO_NOT_IMPLEMENTED, severity WARNING and minor code 0,
     * whatever relation and instance arrays are passed. No instance relations are created through
     * this class.
     */
    public void createInstanceRelations( org.cytavex.ods.ApplicationRelation appRelation, org.cytavex.ods.InstanceElement[] instElems1, org.cytavex.ods.InstanceElement[] instElems2 ) throws AoException {
      throw new org.cytavex.ods.AoException( org.cytavex.ods.ErrorCode.AO_NOT_IMPLEMENTED,
                                      org.cytavex.ods.SeverityFlag.WARNING,
                                      0,
                                      "createInstanceRelations of interface ApplicationStructure" );
    }

    public native org.cytavex.ods.EnumerationDefinition getEnumerationDefinition( java.lang.String enumName ) throws AoException;
    public native java.lang.String[] listEnumerations() throws AoException;
    public native void removeEnumerationDefinition( java.lang.String enumName ) throws AoException;

    /**
     * The order matters: delete() must see the live handle before cObjPtr is zeroed, and
     * Object.finalize runs last. When this happens depends on the garbage collector.
     */
    protected void finalize() throws Throwable {
      delete();
      cObjPtr = 0L;
      super.finalize();
    }

    /**
     * From here to the end, each org.omg.CORBA.Object method prints a "Caution: Dummy method" line
     * to System.err and returns a fixed null, false, 0 or nothing.
     */
    public org.omg.CORBA.Request _create_request( org.omg.CORBA.Context context,
                                                  java.lang.String operation,
                                                  org.omg.CORBA.NVList parameters,
                                                  org.omg.CORBA.NamedValue returnValue ) {
      System.err.println( "Caution: Dummy method ApplicationStructure._create_request() called." );
      return null;
    }

    public org.omg.CORBA.Request _create_request( org.omg.CORBA.Context context,
                                                  java.lang.String operation,
                                                  org.omg.CORBA.NVList parameters,
                                                  org.omg.CORBA.NamedValue returnValue,
                                                  org.omg.CORBA.ExceptionList exceptions,
                                                  org.omg.CORBA.ContextList contexts ) 
    {
      System.err.println( "Caution: Dummy method ApplicationStructure._create_request() called." );
      return null;
    }
     
    public org.omg.CORBA.Object _duplicate() {
      System.err.println( "Caution: Dummy method ApplicationStructure._duplicate() called." );
      return null;
    }

    public org.omg.CORBA.DomainManager[] _get_domain_managers() {
      System.err.println( "Caution: Dummy method ApplicationStructure._get_domain_managers() called." );
      return null;
    }

    public org.omg.CORBA.Object _get_interface_def() {
      System.err.println( "Caution: Dummy method ApplicationStructure._get_interface_def() called." );
      return null;
    }

    public org.omg.CORBA.Policy _get_policy( int policy_type ) {
      System.err.println( "Caution: Dummy method ApplicationStructure._get_policy() called." );
      return null;
    }

    public int _hash( int maximum ) {
      System.err.println( "Caution: Dummy method ApplicationStructure._hash() called." );
      return 0;
    }

    public boolean _is_a( java.lang.String repositoryId ) {
      System.err.println( "Caution: Dummy method ApplicationStructure._is_a() called." );
      return false;
    }

    public boolean _is_equivalent( org.omg.CORBA.Object o ) {
      System.err.println( "Caution: Dummy method ApplicationStructure._is_equivalent() called." );
      return false;
    }

    public boolean _non_existent() {
      System.err.println( "Caution: Dummy method ApplicationStructure._non_existent called." );
      return false;
    }

    public void _release() {
      System.err.println( "Caution: Dummy method ApplicationStructure._release() called." );
    }

    public org.omg.CORBA.Request _request( java.lang.String s ) {
      System.err.println( "Caution: Dummy method ApplicationStructure._request() called." );
      return null;
    }

    public org.omg.CORBA.Object _set_policy_override( org.omg.CORBA.Policy[] policies, org.omg.CORBA.SetOverrideType set_add ) {
      System.err.println( "Caution: Dummy method ApplicationStructure._set_policy_override() called." );
      return null;
    }

    
}
