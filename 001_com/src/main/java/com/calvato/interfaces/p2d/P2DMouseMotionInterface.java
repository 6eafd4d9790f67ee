/*
 * Keeps a set of P2D mouse-motion listeners; add and remove change it, and getMouseMotionListeners
 * returns the set as a framework array.
 */
package com.calvato.interfaces.p2d;

import com.calvato.interfaces.fwk.FwkArrayInterface;

//========================== P2DMouseMotionInterface ================================================================================================================================

public interface P2DMouseMotionInterface
{
	
	public FwkArrayInterface getMouseMotionListeners();
	
	public void addMouseMotionListener(P2DMouseMotionListener listener);
	public void removeMouseMotionListener(P2DMouseMotionListener listener);
	
}
