/*
 * Plain holder pairing a value name with a unit string; both fields start null.
 */
package com.calvato.ods.athos;

public final class NameUnit 
{	public String valName;
	public String unit;
}
