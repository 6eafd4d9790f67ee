/*
 * Types image views, adding no methods beyond those P2DViewInterface requires.
 */
package com.calvato.interfaces.p2d;

public interface P2DImageViewInterface extends P2DViewInterface {
	// empty
}
