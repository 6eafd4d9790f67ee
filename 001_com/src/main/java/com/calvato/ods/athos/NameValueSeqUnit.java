/*
 * Mutable holder grouping a value name, a TS_ValueSeq and a unit string.
 */
package com.calvato.ods.athos;

public final class NameValueSeqUnit 
{	/// name
	public String valName;

	/// value
	public TS_ValueSeq value;

	/// unit
	public String unit;
}
