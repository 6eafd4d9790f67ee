/*
 * Mutable Streamable box for one Query reference. _read replaces value with what QueryHelper
 * reads, and _write and _type also go through QueryHelper.
 */
package org.cytavex.ods;

public final class QueryHolder implements org.omg.CORBA.portable.Streamable {
	public Query value = null;

	public QueryHolder() {
	}

	public QueryHolder(final Query initialValue) {
		this.value = initialValue;
	}

	@Override
	public void _read(final org.omg.CORBA.portable.InputStream in) {
		this.value = QueryHelper.read(in);
	}

	@Override
	public void _write(final org.omg.CORBA.portable.OutputStream out) {
		QueryHelper.write(out, this.value);
	}

	@Override
	public org.omg.CORBA.TypeCode _type() {
		return QueryHelper.type();
	}
}
