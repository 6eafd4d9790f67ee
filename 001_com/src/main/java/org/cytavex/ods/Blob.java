package org.cytavex.ods;

/**
*This object represents a BLOB on the CORBA level .
*/

public interface Blob
                     extends BlobOperations, org.omg.CORBA.Object,
                     org.omg.CORBA.portable.IDLEntity
{
} // interface Blob
