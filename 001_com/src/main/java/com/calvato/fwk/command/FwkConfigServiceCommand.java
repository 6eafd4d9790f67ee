/*
 * Opens a new FwkConfigServiceDialog each time it runs, over a parent window picked from the
 * controller or the triggering event.
 */
package com.calvato.fwk.command;

import com.calvato.fwk.FwkCommand;
import com.calvato.fwk.dialog.FwkConfigServiceDialog;
import com.calvato.fwk.factory.FwkGUIFactory;
import com.calvato.interfaces.fwk.FwkApplicationInterface;
import com.calvato.interfaces.fwk.FwkControllerInterface;

import java.awt.Container;
import java.util.EventObject;

public class FwkConfigServiceCommand extends FwkCommand  {
    public static final String version = "$Revision: 1.5 $";
    public String getVersion() { return version; }

    /**
     * Replaced on every execute, so it refers only to the most recently opened dialog.
     */
    protected FwkConfigServiceDialog dialog;

    public FwkConfigServiceCommand(FwkControllerInterface controller) {
        super(controller);
        setCommandName("About");
        setTextKey("Text.PlugInManager");
        setIconKey("Icon.Gear");
        setToolBarEnabled(false);
    }

    public boolean execute(EventObject ev)  {
        Container parent = FwkGUIFactory.getDialogParent(ev);
        Object    controller = getController();

        if (controller != null) {
            // An application controller's panel always wins over the event's dialog parent;
            // otherwise the controller is used only when no parent was found and it is itself a
            // Container.
            if (controller instanceof FwkApplicationInterface) {
                parent = (Container) ((FwkApplicationInterface) controller).getPanel();
            }
            else if (parent == null) {
                try {
                    parent = (Container) controller;
                }
                catch (Throwable cp) {
                }
            }
        }
        dialog = new FwkConfigServiceDialog();
        dialog.show(parent);
        return true;
    }

}
