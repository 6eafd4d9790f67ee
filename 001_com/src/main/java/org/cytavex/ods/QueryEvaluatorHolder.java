/*
 * Wraps one QueryEvaluator reference in a mutable Streamable box. Reading, writing and the type
 * code all go through QueryEvaluatorHelper, and each _read replaces value.
 */
package org.cytavex.ods;

public final class QueryEvaluatorHolder implements org.omg.CORBA.portable.Streamable {
	public QueryEvaluator value = null;

	public QueryEvaluatorHolder() {
	}

	public QueryEvaluatorHolder(final QueryEvaluator initialValue) {
		this.value = initialValue;
	}

	@Override
	public void _read(final org.omg.CORBA.portable.InputStream in) {
		this.value = QueryEvaluatorHelper.read(in);
	}

	@Override
	public void _write(final org.omg.CORBA.portable.OutputStream out) {
		QueryEvaluatorHelper.write(out, this.value);
	}

	@Override
	public org.omg.CORBA.TypeCode _type() {
		return QueryEvaluatorHelper.type();
	}
}
