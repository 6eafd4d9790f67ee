package com.calvato.ods.athos;

/**
 * Plain holder for a name, a single value and a unit string; fields start out null.
 */
public final class NameValueUnit 
{	/// value name
	public String valName;

	/// value
	public TS_Value value;

	/// unit
	public String unit;
}
