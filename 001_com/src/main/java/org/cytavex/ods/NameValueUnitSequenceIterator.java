/*
 * Typed remote reference to an iterator that returns NameValueSeqUnit items.
 */
package org.cytavex.ods;

public interface NameValueUnitSequenceIterator extends NameValueUnitSequenceIteratorOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface NameValueUnitSequenceIterator
