package org.cytavex.ods;

/**
 *	Generated from IDL interface "BaseRelation"
 */

public interface BaseRelation 
	extends BaseRelationOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
