package com.calvato.interfaces.p2d;

import com.calvato.interfaces.fwk.FwkApplicationInterface;

/**
 * Used by the layout elements to get information about the application.
 *
 */
public interface P2DLayouterInterface extends FwkApplicationInterface {

    // Paper-Format calculations, DINA4: 210 x 297 mm ratio
    double DINA4_RATIO = 1.4142857142857144;

    /**
     * Returns the P2DCanvas for access to the InfobusTable and the draw canvas.
     *
     * @return The P2DCanvas.
     */
    P2DContainerInterface getP2DCanvas();

    /**
     * Adds a layoutable element to the array of layoutables of this layouter.
     *
     * @param layoutable The layoutable element to add.
     */
    void addLayoutable(P2DLayoutableInterface layoutable);

    /**
     * Removes a layoutable element to the array of layoutables of this layouter by reference.
     *
     * @param layoutable The layoutable element to remove.
     */
    void removeLayoutable(P2DLayoutableInterface layoutable);
}
