package org.cytavex.ods;

/**
 * Declares no operations, so servants have nothing to implement.
 */
public interface ResultTypeOperations {
} // interface ResultTypeOperations
