package com.calvato.p2d;

import com.calvato.fwk.FwkCommand;
import com.calvato.interfaces.fwk.FwkControllerInterface;
import com.calvato.interfaces.p2d.P2DAxisInterface;
import com.calvato.interfaces.p2d.P2DAxisTypeInterface;
import com.calvato.interfaces.p2d.P2DMarkerGroupInterface;
import com.calvato.interfaces.p2d.P2DMarkerInterface;

import java.util.EventObject;

/**
 * P2DMarkerZoomCommand sets the range of the axis a marker is bound to to the
 * range of the marker group.
 *
 */
public class P2DMarkerZoomCommand extends FwkCommand {
    /**
     * The version number macro, which is automatically extended by rcs, svn
     */
    public static final String version        = "$Revision: 1.2 $";

    /**
     * Returns the version number of this command.
     *
     * @return The version number
     */
    public String getVersion() {
        return "$Revision: 1.2 $";
    }

    /**
     * Constructor of the P2DMarkerZoomCommand, setting its properties
     *
     * @param controller
     * The controller, which must implement the P2DMarkerGroupInterface
     *
     */
    public P2DMarkerZoomCommand(FwkControllerInterface controller) {
        super(controller);
        setTextKey("P2D.Text.Zoom");
        setCommandName("Zoom");
        setIconKey("Icon.Zoom");
    }

    /**
     * Sets the range of the marker's bound axis to the range of the marker
     * group.
     *
     * @return Always false
     */
    public boolean execute(EventObject ev) {
        P2DMarkerGroupInterface marker = null;
        // -- get controller, check if cast is ok
        try {
            // A controller that does not implement P2DMarkerGroupInterface fails the cast here, so
            // the command logs the problem and returns without touching any axis.
            marker = (P2DMarkerGroupInterface) getController();
        } catch (Throwable t) {
            System.err.println("The controller must implment the P2DMarkerGroupInterface.");
            t.printStackTrace();
            return false;
        }

        if (marker != null) {
            // The marker is read from the "P2DComponent" property; if it is absent, nothing is
            // zoomed.
            P2DMarkerInterface component = (P2DMarkerInterface) getProperty("P2DComponent");
            // -- get component, check if cast is ok
            try {
                component = (P2DMarkerInterface) getProperty("P2DComponent");
            } catch (Throwable t) {
                System.err.println("The marker must be placed as property \"P2DComponent\"");
                t.printStackTrace();
                return false;
            }

            if (component != null) {
                // The marker's bind type decides which axis gets the group range; any bind value
                // other than the x value selects the y axis.
                P2DAxisTypeInterface type = component.getBind();
                P2DAxisInterface axis;
                // -- _X identifies a marker bound to the x axis
                if (type.getValue() == P2DAxisTypeInterface._X) {
                    axis = component.getXAxis();
                } else {
                    axis = component.getYAxis();
                }

                // The axis takes the range of the whole marker group, not just the range of this
                // single marker.
                axis.setRange(marker.getRange());
            }
        }

        // The command always reports false, whether or not an axis range was changed.
        return false;
    }
}
