package org.cytavex.ods;

/**
 * IDL interface <tt>Column</tt>.
 */
public interface Column extends ColumnOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface Column
