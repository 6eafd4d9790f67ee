/*
 * Declares a single operation that starts axis initialization for a framework object.
 */
package com.calvato.interfaces.p2d;

import com.calvato.interfaces.fwk.FwkInterface;

/**
 * Plot2D Framework Scalable Interface.
 *
 */
public interface P2DScalableInterface extends FwkInterface
{

	public void initializeAxis();
	
}
