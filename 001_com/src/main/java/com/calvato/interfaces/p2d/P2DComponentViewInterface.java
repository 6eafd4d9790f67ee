package com.calvato.interfaces.p2d;

import com.calvato.interfaces.fwk.FwkInterface;

/**
 * Defines the interface that has to be supported by any class
 * implementing the view part of a P2DComponent.
 */
public interface P2DComponentViewInterface extends FwkInterface {
    // empty
}
