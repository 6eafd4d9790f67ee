/*
 * Types legend views, adding no methods beyond those P2DViewInterface requires.
 */
package com.calvato.interfaces.p2d;

public interface P2DLegendViewInterface extends P2DViewInterface {
	// empty
}
