package com.calvato.interfaces.p2d;

import java.awt.event.MouseMotionListener;

//========================== P2DMouseMotionListener =================================================================================================================================

public interface P2DMouseMotionListener extends MouseMotionListener
{
	
}
