/*
 * Remote reference type that joins the iterator operations with org.omg.CORBA.Object.
 */
package org.cytavex.ods;

public interface ElemResultSetExtSeqIterator
	extends ElemResultSetExtSeqIteratorOperations,
		org.omg.CORBA.Object,
		org.omg.CORBA.portable.IDLEntity
{
}
