/*
 * Types marker views, adding no methods beyond those P2DViewInterface requires.
 */
package com.calvato.interfaces.p2d;

public interface P2DMarkerViewInterface extends P2DViewInterface {
	// empty
}
