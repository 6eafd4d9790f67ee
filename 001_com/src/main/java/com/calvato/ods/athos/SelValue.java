/*
 * Mutable selection condition pairing an attribute, a selection opcode and a typed value.
 */
package com.calvato.ods.athos;

import org.cytavex.ods.SelOpcode;

public final class SelValue {
	public AIDNameValueUnitId attr;
	public SelOpcode oper;
	public TS_Value value;
}
