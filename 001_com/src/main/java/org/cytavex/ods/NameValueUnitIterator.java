package org.cytavex.ods;

/**
 * IDL interface <tt>NameValueUnitIterator</tt>.
 */
public interface NameValueUnitIterator extends NameValueUnitIteratorOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface NameValueUnitIterator
