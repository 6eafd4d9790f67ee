package com.calvato.interfaces.p2d;

import java.awt.event.FocusListener;
import java.awt.event.MouseListener;

//========================== P2DMouseListener =======================================================================================================================================

public interface P2DMouseListener extends MouseListener,FocusListener
{
	
}
