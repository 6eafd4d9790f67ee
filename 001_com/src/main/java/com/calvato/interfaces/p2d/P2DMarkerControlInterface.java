package com.calvato.interfaces.p2d;

/**
 * Defines the interface for accessing all state dependent controlling methods
 * for P2D components.
 * Inherited components may choose to override these methods to implement
 * their own behaviour.
 */
public interface P2DMarkerControlInterface extends P2DControlInterface {
	// empty
}
