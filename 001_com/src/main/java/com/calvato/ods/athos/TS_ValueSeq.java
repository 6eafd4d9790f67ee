/*
 * Mutable sequence form of a value: an array of short flags beside a TS_UnionSeq.
 */
package com.calvato.ods.athos;

public final class TS_ValueSeq {
	public short[] flag;
	public TS_UnionSeq u;
}
