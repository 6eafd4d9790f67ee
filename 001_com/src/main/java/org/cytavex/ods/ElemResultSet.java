/*
 * Data struct pairing a T_LONGLONG aid with an AttrResultSet array; the no-argument constructor
 * leaves both null.
 */
package org.cytavex.ods;

public final class ElemResultSet
	implements org.omg.CORBA.portable.IDLEntity
{

	public org.cytavex.ods.T_LONGLONG aid;
	public org.cytavex.ods.AttrResultSet attrValues[];

	public ElemResultSet ()
	{
	}

	public ElemResultSet (org.cytavex.ods.T_LONGLONG _aid, org.cytavex.ods.AttrResultSet[] _attrValues)
	{
		aid = _aid;
		attrValues = _attrValues;
	}
}
