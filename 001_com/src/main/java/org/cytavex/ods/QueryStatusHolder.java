/*
 * Mutable Streamable box for one QueryStatus. _read overwrites value with what QueryStatusHelper
 * reads, and _write and _type use the same helper. The no-argument constructor leaves value null
 * until it is set or read.
 */
package org.cytavex.ods;

public final class QueryStatusHolder implements org.omg.CORBA.portable.Streamable {
	public QueryStatus value = null;

	public QueryStatusHolder() {
	}

	public QueryStatusHolder(final QueryStatus initialValue) {
		this.value = initialValue;
	}

	@Override
	public void _read(final org.omg.CORBA.portable.InputStream in) {
		this.value = QueryStatusHelper.read(in);
	}

	@Override
	public void _write(final org.omg.CORBA.portable.OutputStream out) {
		QueryStatusHelper.write(out, this.value);
	}

	@Override
	public org.omg.CORBA.TypeCode _type() {
		return QueryStatusHelper.type();
	}
}
