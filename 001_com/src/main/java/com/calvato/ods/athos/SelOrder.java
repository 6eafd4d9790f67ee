/*
 * Mutable sort key: an attribute name plus a flag that is true for ascending order.
 */
package com.calvato.ods.athos;

public final class SelOrder {
	public boolean ascending;
	public AIDName attr;
}
