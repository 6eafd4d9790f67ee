/*
 * Remote interface type that joins ApplicationElementOperations with CORBA object and IDL entity
 * behaviour.
 */
package org.cytavex.ods;



public interface ApplicationElement extends ApplicationElementOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
