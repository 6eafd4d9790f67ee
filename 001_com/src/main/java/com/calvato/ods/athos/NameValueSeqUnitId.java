package com.calvato.ods.athos;

/**
 * Plain holder for a name, a value sequence and a unit id; fields start out null.
 */
public final class NameValueSeqUnitId 
{	/// value name
	public String valName;

	/// value
	public TS_ValueSeq value;

	/// unit ID
	public T_LONGLONG unitId;
}
