package org.cytavex.ods;

/**
* This interface contains all methods for the session.
*/
public interface AoSession
	extends AoSessionOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
