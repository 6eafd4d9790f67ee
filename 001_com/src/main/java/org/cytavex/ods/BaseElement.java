package org.cytavex.ods;

/**
 *	Generated from IDL interface "BaseElement"
 */

public interface BaseElement 
	extends BaseElementOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
