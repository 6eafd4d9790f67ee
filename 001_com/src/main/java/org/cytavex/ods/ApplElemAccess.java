/*
 * Typed CORBA object reference exposing the ApplElemAccess operations.
 */
package org.cytavex.ods;

public interface ApplElemAccess extends ApplElemAccessOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface ApplElemAccess
