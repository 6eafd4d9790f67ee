package com.calvato.interfaces.p2d;

import java.util.EventListener;

/**
 * OrderListener Interface defining Plot2D ordering event listener.
 *
 */

public interface P2DOrderListenerInterface extends EventListener
{
	/**
	 * Sent when the component should move to the top of the drawing order; pushToBack moves it to
	 * the bottom.
	 */
	public void popToFront(P2DOrderEventInterface event);
	public void pushToBack(P2DOrderEventInterface event);

}
