package com.calvato.interfaces.p2d;

import com.calvato.interfaces.fwk.FwkArrayInterface;
import com.calvato.interfaces.fwk.FwkPropertyChangeListenerInterface;

/**
 * A P2D component that holds child layouts.
 */
public interface P2DLayoutInterface extends P2DComponentInterface, FwkPropertyChangeListenerInterface, P2DRepaintListenerInterface {

    /**
     * Returns the array of children.
     *
     * @return The array of all available children layouts.
     */
    FwkArrayInterface getLayoutChildren();

    /**
     * Defines a print method for the layout, to print the hierarchical structure
     * of a Layout.
     *
     * @param result The result string.
     */
    String toString(String result);

}
