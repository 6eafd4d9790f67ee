/*
 * Sends the interrogate control code to the controller, which is used as the service control
 * manager, asking it to report its state.
 */
package com.calvato.fwk.command;

import com.calvato.fwk.FwkCommand;
import com.calvato.interfaces.fwk.FwkControllerInterface;
import com.calvato.interfaces.fwk.FwkServiceControlManagerInterface;

import java.util.EventObject;

/**
 * Asks the service control manager to report its current state.
 */
public class FwkServiceInterrogateCommand
       extends FwkCommand
{
    public static final String version
    = "$Revision: 1.3 $";

    public String getVersion() {return version;}

    /**
     * Sets the resource keys for the label and icon, and the command name.
     */
    public FwkServiceInterrogateCommand(FwkControllerInterface controller)
    {
        super(controller);

        setTextKey("Text.ServiceInterrogate");
        setCommandName("ServiceInterrogate");
        setIconKey("Icon.Interrogate");
    }

    /**
     * Returns false only when there is no controller.
     */
    public boolean execute(EventObject ev)
    {
        boolean status = false;

        // scm is mandatory
        FwkServiceControlManagerInterface scm = (FwkServiceControlManagerInterface) getController();
        // Without a controller nothing is sent and execute reports false; otherwise it reports
        // true, whatever the manager does with the request.
        if (scm != null)
        {
            scm.serviceCtrlHandler(FwkServiceControlManagerInterface.SERVICE_CONTROL_INTERROGATE);
            status = true;
        }
        return status;
    }
}
