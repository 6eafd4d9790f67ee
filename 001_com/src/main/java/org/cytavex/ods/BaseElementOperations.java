/*
 * Declares the queries a BaseElement offers: its type and top-level flag, attribute names or
 * attribute objects filtered by a pattern, its relations in full or by relation type, and related
 * elements or their names by relationship. Every operation may fail with AoException.
 */
package org.cytavex.ods;

/**
 *	Generated from IDL interface "BaseElement"
 */

public interface BaseElementOperations
{
	String getType()
		throws AoException;

	boolean isTopLevel()
		throws AoException;

	String[] listAttributes(String pattern)
		throws AoException;

	org.cytavex.ods.BaseAttribute[] getAttributes(String pattern)
		throws AoException;

	org.cytavex.ods.BaseRelation[] getRelationsByType(org.cytavex.ods.RelationType relationType)
		throws AoException;

	org.cytavex.ods.BaseRelation[] getAllRelations()
		throws AoException;

	org.cytavex.ods.BaseElement[] getRelatedElementsByRelationship(org.cytavex.ods.Relationship relationship)
		throws AoException;

	String[] listRelatedElementsByRelationship(org.cytavex.ods.Relationship relationship)
		throws AoException;

}
