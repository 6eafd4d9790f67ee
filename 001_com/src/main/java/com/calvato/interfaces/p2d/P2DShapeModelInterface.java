package com.calvato.interfaces.p2d;

import java.awt.Shape;

/**
 * Plot2D Framework Shape Model Interface. Defines the model interface of shape components.
 *
 */

public interface P2DShapeModelInterface extends P2DModelInterface
{
	
	/**
	 * The model holds the shape per component.
	 */
	public void setShape(P2DComponentInterface comp, Shape newShape);
    public Shape getShape(P2DComponentInterface comp);
    
}
