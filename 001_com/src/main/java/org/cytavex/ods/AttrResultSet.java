package org.cytavex.ods;

/**
 * Attribute result set.<br/>
 */
public final class AttrResultSet implements org.omg.CORBA.portable.IDLEntity
{
	/** Sequence of name/value-unit-id pairs */
	public NameValueSeqUnitId  attrValues;
	/** Iterator for the rest of the values */
	public NameValueUnitIdIterator  rest;

	/**
	 * Fields start null and must be set before writing, because the helper reads them directly.
	 */
	public AttrResultSet ()
	{
		attrValues = null;
		rest = null;
	}

	/**
	 * Stores the given references as they are.
	 */
	public AttrResultSet (final NameValueSeqUnitId __attrValues, final NameValueUnitIdIterator __rest)
	{
		attrValues = __attrValues;
		rest = __rest;
	}

}
