/*
 * Typed remote reference whose operations come from QueryOperations.
 */
package org.cytavex.ods;

public interface Query extends QueryOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface Query
