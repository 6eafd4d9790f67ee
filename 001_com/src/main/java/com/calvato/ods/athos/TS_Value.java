/*
 * Mutable single typed value: a short flag beside a TS_Union that holds the data.
 */
package com.calvato.ods.athos;

public final class TS_Value {
	public short flag;
	public TS_Union u;
}
