package com.calvato.fwk;

import com.calvato.interfaces.fwk.FwkMapInterface;

import java.util.LinkedHashMap;

/**
 * A map that keeps its entries in the order they were put in.
 */
public class FwkListMap extends LinkedHashMap implements FwkMapInterface {

	public static final String version = "$Revision: 1.1 $";

	public String getVersion() { return version; }

	/**
	 * Putting an existing key again keeps its first position in the order.
	 */
	public FwkListMap() {
		super();
	}
}
