/*
 * Mutable Streamable box for one QueryStructure. _read replaces value with what
 * QueryStructureHelper returns, and _write and _type use the same helper. value starts null unless
 * it is passed to the constructor.
 */
package org.cytavex.ods;

public final class QueryStructureHolder implements org.omg.CORBA.portable.Streamable {
	public QueryStructure value = null;

	public QueryStructureHolder() {
	}

	public QueryStructureHolder(final QueryStructure initialValue) {
		this.value = initialValue;
	}

	@Override
	public void _read(final org.omg.CORBA.portable.InputStream in) {
		this.value = QueryStructureHelper.read(in);
	}

	@Override
	public void _write(final org.omg.CORBA.portable.OutputStream out) {
		QueryStructureHelper.write(out, this.value);
	}

	@Override
	public org.omg.CORBA.TypeCode _type() {
		return QueryStructureHelper.type();
	}
}
