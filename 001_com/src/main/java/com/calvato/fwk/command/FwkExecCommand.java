package com.calvato.fwk.command;

import com.calvato.fwk.FwkCommand;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.factory.FwkGUIFactory;
import com.calvato.interfaces.fwk.FwkControllerInterface;

import java.util.EventObject;

/**
 * This command executes a system command. The command line must be defined
 * as the FwkCommand's command name.
 * <br><br><b>WARNING</b>: Accept command name only from trusted origins.
 */
public class FwkExecCommand extends FwkCommand {
	public static final String version = "$Revision: 1.5 $";
    public String getVersion() { return version; }
	
	public FwkExecCommand(FwkControllerInterface cntrl) {
		super(cntrl);
		//
		setTextKey("Text.EventView");
		//
		setCommandName("");
		//
		setIconKey("Icon.EventViewer");
	}
	
	/**
	 * Runs the command name as a system command line; returns false and shows an error when it is
	 * empty or cannot be started.
	 */
	public boolean execute(EventObject ev) {
		String progName = getCommandName();
		
		if(progName == null || progName.length() == 0) {
			FwkContainer.showErrorMessage(null, null, "No System command specified.");
			return false;
		}
		
		boolean status = false;
		try {
			// Only starting the process is checked; its exit status and output are never read.
			Runtime.getRuntime().exec(progName);
			status = true;
		} catch (Throwable t) { status = false; }
		
		if(!status) {
			FwkContainer.showErrorMessage(FwkGUIFactory.getDialogParent(ev), null, null, "Cannot execute system command <"+progName+">.");
			return false;
		}
		
		return true;
	}
	
}
