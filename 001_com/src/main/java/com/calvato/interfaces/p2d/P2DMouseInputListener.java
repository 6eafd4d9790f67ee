package com.calvato.interfaces.p2d;

import javax.swing.event.MouseInputListener;

//========================== P2DMouseInputListener ==================================================================================================================================

public interface P2DMouseInputListener extends MouseInputListener,P2DMouseListener,P2DMouseMotionListener
{
	
}
