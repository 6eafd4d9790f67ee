/*
 * Mutable pair of short bounds, min and max, held in public fields.
 */
package com.calvato.ods.athos;

public final class RelationRange {
	public short min;
	public short max;
}
