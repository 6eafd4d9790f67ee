/*
 * Keeps a set of P2D mouse listeners, which take mouse and focus events; add and remove change it,
 * and getMouseListeners returns it as a framework array.
 */
package com.calvato.interfaces.p2d;

import com.calvato.interfaces.fwk.FwkArrayInterface;

//========================== P2DMouseInterface =================================================================================================================================

public interface P2DMouseInterface
{
	
	public FwkArrayInterface getMouseListeners();
	
	public void addMouseListener(P2DMouseListener listener);
	public void removeMouseListener(P2DMouseListener listener);
	
}
