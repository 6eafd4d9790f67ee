/*
 * Public-field holder with no behaviour, bundling a relation name and element id with arrays of
 * attribute ids, selection values, selection operators and sort orders.
 */
package com.calvato.ods.athos;

import org.cytavex.ods.SelOperator;

public final class QueryStructure {
	public String relName;
	public ElemId relInst;
	public AIDNameUnitId[] anuSeq;
	public SelValue[] condSeq;
	public SelOperator[] operSeq;
	public SelOrder[] orderBy;
}
