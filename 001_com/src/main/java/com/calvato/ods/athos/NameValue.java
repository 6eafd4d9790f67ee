package com.calvato.ods.athos;

/**
 * Plain holder for a value name and its value; fields start out null.
 */
public final class NameValue 
{	/// value name
	public String valName;

	/// value
	public TS_Value value;
}
