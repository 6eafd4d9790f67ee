/*
 * Remote reference type that joins EnumerationDefinitionOperations with org.omg.CORBA.Object.
 */
package org.cytavex.ods;

public interface EnumerationDefinition
	extends EnumerationDefinitionOperations,
		org.omg.CORBA.Object,
		org.omg.CORBA.portable.IDLEntity
{
}
