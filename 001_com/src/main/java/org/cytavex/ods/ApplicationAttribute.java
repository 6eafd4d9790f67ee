package org.cytavex.ods;

/**
 * IDL interface <tt>ApplicationAttribute</tt>.
 */
public interface ApplicationAttribute extends ApplicationAttributeOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface ApplicationAttribute
