/*
 * Starts the component named by the command name. An application already registered under that
 * name that reports itself as eternal only has its panel shown again. In every other case a new
 * frame is opened for the name.
 */
package com.calvato.fwk.command;

import com.calvato.fwk.FwkApplicationBus;
import com.calvato.fwk.FwkCommand;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkException;
import com.calvato.interfaces.fwk.FwkApplicationInterface;
import com.calvato.interfaces.fwk.FwkControllerInterface;

import java.util.EventObject;

import javax.swing.JComponent;

public class FwkComponentStartCommand extends FwkCommand {
    public static final String version = "$Revision: 1.3 $";
    public String getVersion() { return version; }

    public FwkComponentStartCommand(FwkControllerInterface controller) {
        super(controller);
        setTextKey("Text.ComponentStartCommand");
        setCommandName("ComponentStartCommand");
        setIconKey("Icon.ComponentStartCommand");
    }

    public boolean execute(EventObject ev) {
        String       actionCmd = getCommandName();
        // An empty command name opens nothing; an FwkException is built with that name and the
        // method returns false.
        if (actionCmd.length() > 0) {
            FwkApplicationInterface appl = FwkApplicationBus.findApplication(actionCmd);
            // An eternal application that is found only has its panel made visible again; every
            // other case opens a new frame.
            if (appl != null && appl.isEternal()) {
                // A panel that is not a JComponent makes the cast throw; the trace is printed and
                // the method still returns true.
                try {
                    ((JComponent) appl.getPanel()).setVisible(true);
                }
                catch (Throwable t) {
                    t.printStackTrace();
                }
            }
            else {
                FwkContainer.openFrame(actionCmd);
            }
            return true;
        }
        new FwkException(-2147461546, "$RCSfile: FwkComponentStartCommand.java,v $", "$Revision: 1.3 $", "XYZ 1999-10-09 22:00", actionCmd, null, null);
        return false;
    }

}
