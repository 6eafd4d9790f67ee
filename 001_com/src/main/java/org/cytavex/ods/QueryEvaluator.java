/*
 * Typed remote reference whose operations come from QueryEvaluatorOperations.
 */
package org.cytavex.ods;

public interface QueryEvaluator extends QueryEvaluatorOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface QueryEvaluator
