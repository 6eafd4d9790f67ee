package com.calvato.p2d;

import com.calvato.fwk.command.FwkPrintCommand;
import com.calvato.interfaces.fwk.FwkControllerInterface;

/**
 * P2DPrintCanvasCommand
 *
 */
public class P2DPrintCanvasCommand
extends FwkPrintCommand {
    /**
     * Constructor of the P2DPrintCanvasCommand.
     *
     * @param controller
     * The controller the command is registered at.
     */
    public P2DPrintCanvasCommand(FwkControllerInterface controller) {
        super(controller);
    }

    /**
     * Returns the controller which is responsible for printing
     *
     * @return Always null
     */
    public FwkControllerInterface getController() {
        // This always returns null, so the print command never gets a controller from this class.
        return (null);
    }
}
