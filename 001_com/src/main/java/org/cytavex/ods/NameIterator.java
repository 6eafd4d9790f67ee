package org.cytavex.ods;

/**
 * IDL interface <tt>NameIterator</tt>.
 */
public interface NameIterator extends NameIteratorOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface NameIterator
