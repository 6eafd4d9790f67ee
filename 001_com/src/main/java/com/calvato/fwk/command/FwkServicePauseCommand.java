/*
 * Asks the controller, acting as service control manager, to pause the service by sending the
 * pause control code through serviceCtrlHandler; execute returns false only when there is no
 * controller.
 */
package com.calvato.fwk.command;

import com.calvato.fwk.FwkCommand;
import com.calvato.interfaces.fwk.FwkControllerInterface;
import com.calvato.interfaces.fwk.FwkServiceControlManagerInterface;

import java.util.EventObject;

public class FwkServicePauseCommand
       extends FwkCommand
{
    public static final String version
    = "$Revision: 1.3 $";

    public String getVersion() {return version;}

    /**
     * Sets the label, icon and command name keys used to present this command.
     */
    public FwkServicePauseCommand(FwkControllerInterface controller)
    {
        super(controller);

        setTextKey("Text.ServicePause");
        setCommandName("ServicePause");
        setIconKey("Icon.Pause");
    }

    public boolean execute(EventObject ev)
    {
        boolean status = false;

        // scm is mandatory
        FwkServiceControlManagerInterface scm = (FwkServiceControlManagerInterface) getController();
        if (scm != null)
        {
            scm.serviceCtrlHandler(FwkServiceControlManagerInterface.SERVICE_CONTROL_PAUSE);
            status = true;
        }
        return status;
    }
}
