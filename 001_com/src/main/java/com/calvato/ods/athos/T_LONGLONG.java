package com.calvato.ods.athos;

/**
 * 64 bit value as two 32 bit halves, filled by the native library.
 */
public final class T_LONGLONG {
	/**
	 * The value is ((long) high << 32) | (low & 0xFFFFFFFFL); low is read unsigned.
	 */
	public int high;
	public int low;
}
