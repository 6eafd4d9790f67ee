package org.cytavex.ods;

/**
	   * this interface is used to iterate through NameValue sequences
	   */
public interface NameValueIterator extends NameValueIteratorOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity 
{
} // interface NameValueIterator
