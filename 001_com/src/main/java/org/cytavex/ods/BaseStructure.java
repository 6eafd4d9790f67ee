package org.cytavex.ods;

// a BaseStructure is one specification of an AoBaseStructure.

// The AoBaseStructure provides information which is not
// necessarily application specific information.

public interface BaseStructure
                              extends BaseStructureOperations, org.omg.CORBA.Object,
                              org.omg.CORBA.portable.IDLEntity
{
} // interface BaseStructure
