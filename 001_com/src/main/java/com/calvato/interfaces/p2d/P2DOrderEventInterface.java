package com.calvato.interfaces.p2d;

/**
 * OrderEvent Interface defining Plot2D ordering events.
 *
 */

public interface P2DOrderEventInterface
{
	/**
	 * Returns a container, not a plain component, despite the name.
	 */
	public P2DContainerInterface getComponent();
}
