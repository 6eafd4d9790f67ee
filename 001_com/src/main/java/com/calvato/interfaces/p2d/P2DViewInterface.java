/*
 * Declares the view side of a P2D component, matching the model's initialize, install, uninstall
 * and revalidate, and painting a component inside a given container. Besides paint, drawing is
 * split into separate methods for the component, its background, its frame and its children, each
 * taking the same component, container and graphics.
 */
package com.calvato.interfaces.p2d;

import java.awt.Graphics2D;

/**
 * Plot2D Framework View Interface.
 * P2D View Interface is implemented by all classes that implement P2D View.
 *
 */

public interface P2DViewInterface
{
	public void initialize();
	public void install(P2DComponentInterface c);
	public void uninstall(P2DComponentInterface c);
	public void revalidate(P2DComponentInterface comp, boolean requestParent);

	/**
	 * Like the draw methods below, paint receives the container, so output can depend on the
	 * per-container state that the model keeps.
	 */
	public void paint(P2DComponentInterface comp, P2DContainerInterface container, Graphics2D g2);

	public void draw(P2DComponentInterface comp, P2DContainerInterface container, Graphics2D g2);
	public void drawBackground(P2DComponentInterface comp, P2DContainerInterface container, Graphics2D g2);
	public void drawFrame(P2DComponentInterface comp, P2DContainerInterface container, Graphics2D g2);
	public void drawChildren(P2DComponentInterface comp, P2DContainerInterface container, Graphics2D g2);

}
