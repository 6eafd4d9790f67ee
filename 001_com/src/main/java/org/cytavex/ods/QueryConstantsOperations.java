package org.cytavex.ods;

/**
 * Empty, since the interface carries only constants.
 */
public interface QueryConstantsOperations 
{
} // interface QueryConstantsOperations
