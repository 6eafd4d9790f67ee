package com.calvato.ods.athos;

/**
 * Plain holder for a name, a single value and a unit id; fields start out null.
 */
public final class NameValueUnitId 
{	/// value name
	public String valName;

	/// value
	public TS_Value value;

	/// unit ID
	public T_LONGLONG unitId;
}
