package com.calvato.interfaces.p2d;

/**
 * Element registered with a layouter; exposes the root of its layout tree.
 */
public interface P2DLayoutableInterface {

    /**
     * Returns the top level component of the layout tree structure.
     *
     * @return The top level component.
     */
    P2DComponentInterface getTopLevelComponent();
}
