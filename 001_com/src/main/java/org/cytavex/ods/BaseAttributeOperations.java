package org.cytavex.ods;

/**
 *	Generated from IDL interface "BaseAttribute"
 */

public interface BaseAttributeOperations
{
	/**
	 * Every operation may raise AoException, which the servant skeleton sends back as an exception
	 * reply.
	 */
	org.cytavex.ods.DataType getDataType()
		throws AoException;

	String getName()
		throws AoException;

	boolean isObligatory()
		throws AoException;

	boolean isUnique()
		throws AoException;

	org.cytavex.ods.BaseElement getBaseElement()
		throws AoException;

	/**
	 *	Operation getEnumerationDefinition
	 *	get the enumeration definition to the attribute
	 */
	org.cytavex.ods.EnumerationDefinition getEnumerationDefinition()
		throws AoException;

}
