package org.cytavex.ods;

/**
 *	Generated from IDL interface "BaseAttribute"
 */

public interface BaseAttribute 
	extends BaseAttributeOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
