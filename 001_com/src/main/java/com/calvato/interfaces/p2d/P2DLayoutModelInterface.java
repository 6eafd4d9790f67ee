package com.calvato.interfaces.p2d;

/**
 * Model side of a layout component; the printing method takes the module whose hierarchy is
 * printed.
 */
public interface P2DLayoutModelInterface extends P2DModelInterface {

    /**
     * Defines a print method for the layout, to print the hierarchical structure
     * of a Layout.
     *
     * @param m      The module hit.
     * @param result The result string.
     */
    String toString(P2DComponentInterface m, String result);

}
