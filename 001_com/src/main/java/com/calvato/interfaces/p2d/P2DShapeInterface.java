package com.calvato.interfaces.p2d;

import java.awt.Shape;

/**
 * Plot2D Framework Shape Interface. Defines the shape component interface.
 *
 */

public interface P2DShapeInterface extends P2DComponentInterface
{
	
	/**
	 * Replaces the shape drawn by the component.
	 */
	public void setShape(Shape newShape);
    public Shape getShape();
}
