/*
 * Joins the mouse-button and mouse-motion listener registries and adds a third registry for
 * listeners that take both kinds of event, returned as a framework array.
 */
package com.calvato.interfaces.p2d;

import com.calvato.interfaces.fwk.FwkArrayInterface;

//========================== P2DMouseInputInterface =================================================================================================================================

public interface P2DMouseInputInterface extends P2DMouseInterface,P2DMouseMotionInterface
{
	
	public FwkArrayInterface getMouseInputListeners();
	
	public void addMouseInputListener(P2DMouseInputListener listener);
	public void removeMouseInputListener(P2DMouseInputListener listener);
	
}
