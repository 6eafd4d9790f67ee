package com.calvato.p2d;

import com.calvato.fwk.FwkCommand;
import com.calvato.interfaces.fwk.FwkControllerInterface;
import com.calvato.interfaces.p2d.P2DComponentInterface;
import com.calvato.interfaces.p2d.P2DContainerInterface;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Unselects the component in every canvas it is drawn in, as a click on empty space does.
 */
public class P2DUnselectCommand extends FwkCommand {

    public static final String version = "$Revision: 1.1 $";

    public String getVersion() {
        return version;
    }

    /**
     * The controller is the component to unselect.
     */
    public P2DUnselectCommand(FwkControllerInterface controller) {
        super(controller);

        setTextKey("P2D.Text.Unselect");
        setCommandName("Unselect");
    }

    public boolean execute(EventObject ev) {
        P2DComponentInterface component = (P2DComponentInterface) getController();
        // The containers the component was painted in are the keys of its container map.
        HashMap map = component.getContainerMap();
        if (map == null) {
            return false;
        }
        // The loop walks a copy of the keys, so changes to the map while components are
        // deactivated do not affect it.
        Iterator it = new ArrayList(map.keySet()).iterator();
        while (it.hasNext()) {
            P2DContainerInterface container = (P2DContainerInterface) it.next();
            // Identity comparison is used; containers where another component is active are left
            // alone.
            if (container.getActiveComponent(container) == component) {
                P2DContainerInterface parent = component.getParentContainer();
                // The parent is cleared with the canvas as its first argument, before the canvas
                // itself.
                if (parent != null) parent.setActiveComponent(container, null);
                container.setActiveComponent(container, null);
            }
        }
        // The result is true even when the component was active nowhere.
        return true;
    }
}
