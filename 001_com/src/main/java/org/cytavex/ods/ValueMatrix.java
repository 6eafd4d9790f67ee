/*
 * Declares the CORBA object reference type for ValueMatrix, which gets its operations from
 * ValueMatrixOperations.
 */
package org.cytavex.ods;

import org.omg.CORBA.portable.IDLEntity;

/**
 * The body is empty, so all callable methods come from the extended interfaces.
 */
public interface ValueMatrix extends ValueMatrixOperations, org.omg.CORBA.Object, IDLEntity
{
} // interface ValueMatrix
