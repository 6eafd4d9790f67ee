/*
 * Data struct pairing a T_LONGLONG aid with a NameValueSeqUnitId array; the no-argument
 * constructor leaves both null.
 */
package org.cytavex.ods;

public final class ElemResultSetExt
	implements org.omg.CORBA.portable.IDLEntity
{

	public org.cytavex.ods.T_LONGLONG aid;
	public org.cytavex.ods.NameValueSeqUnitId values[];

	public ElemResultSetExt ()
	{
	}

	public ElemResultSetExt (org.cytavex.ods.T_LONGLONG _aid, org.cytavex.ods.NameValueSeqUnitId[] _values)
	{
		aid = _aid;
		values = _values;
	}
}
