package org.cytavex.ods;

/**
 * Declares a CORBA object type with no operations of its own, carrying three short constants
 * valued 0, 1 and 2.
 */
public interface ResultType extends ResultTypeOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity {
  public final static short INSTELEM_ITERATOR_AS_RESULT = 0;
  public final static short TABLE_ITERATOR_AS_RESULT = 1;
  public final static short TABLE_AS_RESULT = 2;
} // interface ResultType
