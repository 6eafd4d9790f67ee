package org.cytavex.ods;

/**
 * IDL interface <tt>NameValueUnitIdIterator</tt>.
 */
public interface NameValueUnitIdIterator extends NameValueUnitIdIteratorOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface NameValueUnitIdIterator
