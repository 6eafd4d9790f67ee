package com.calvato.interfaces.p2d;

import java.util.EventListener;

/**
 * Plot2D Framework Repaint Listener Interface. Defines P2D repaint bus interface.
 *
 */
public interface P2DRepaintListenerInterface extends EventListener
{
	//============================================================================================================================================
	// M E M B E R    F U N C T I O N S
	//============================================================================================================================================
	public void repaint();
}
