package com.calvato.interfaces.fwk;

import java.util.Map;

/**
 * Defines an interface to a Map representation object.
 * 
 * @see Map
 */
public interface FwkMapInterface extends Map
{
	// Currently no methods exist beyond Map
}
