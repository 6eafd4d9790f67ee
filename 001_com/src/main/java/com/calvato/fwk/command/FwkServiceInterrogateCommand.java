package com.calvato.fwk.command;

import com.calvato.fwk.FwkCommand;
import com.calvato.interfaces.fwk.FwkControllerInterface;

import java.util.EventObject;

/**
 * Placeholder command that only writes a trace line to standard output and always reports success.
 */
public class FwkServiceInterrogateCommand
       extends FwkCommand
{
    public static final String version
    = "$Revision: 1.3 $";

    public String getVersion() {return version;}

    public FwkServiceInterrogateCommand(FwkControllerInterface controller)
    {
        super(controller);

        setTextKey("Text.ServiceInterrogate");
        setCommandName("ServiceInterrogate");
        setIconKey("Icon.Interrogate");
    }

    /**
     * Ignores the event and the controller entirely.
     */
    public boolean execute(EventObject ev)
    {
        System.out.println("FwkServiceInterrogateCommand.execute()");
        return true;
    }
}
