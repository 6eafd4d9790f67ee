/*
 * Combines the submatrix operations with instance-element behaviour and CORBA IDL entity marking.
 */
package org.cytavex.ods;

public interface SubMatrix
	extends SubMatrixOperations, org.cytavex.ods.InstanceElement,org.omg.CORBA.portable.IDLEntity
{
}
