package org.cytavex.ods;

/**
* This interface is the top interface like a factory.
* It does not provide any security methods.
*/
public interface AoFactory
	extends AoFactoryOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
