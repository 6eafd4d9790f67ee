package org.cytavex.ods;

/**
 * Declares the SMatLink CORBA object type, whose operations come from SMatLinkOperations.
 */
public interface SMatLink extends SMatLinkOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity {
} // interface SMatLink
