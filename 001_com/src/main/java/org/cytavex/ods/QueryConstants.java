/*
 * Declares the QueryConstants remote type, which adds no operations. It carries two property name
 * strings, MaxDuration and QueryResultType, each with an int default of zero.
 */
package org.cytavex.ods;

public interface QueryConstants extends QueryConstantsOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
  // constant declarations
  int MaxDurationDEFAULT =        0;
  java.lang.String MaxDuration =        "MaxDuration";
  java.lang.String QueryResultType =        "QueryResultType";
  int QueryResultTypeDEFAULT =        0;
} // interface QueryConstants
