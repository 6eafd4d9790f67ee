package com.calvato.fwk.application.help;

import com.calvato.fwk.FwkCommand;
import com.calvato.interfaces.fwk.FwkControllerInterface;

import java.util.EventObject;

/**
 * Command that moves forward in the help history.
 *
 */
public class FwkHelpNextCommand extends FwkCommand {
	public String getVersion() { return version; }
	/** Version number. */
	public static final String version = "$Revision: 1.3 $";
	/**
	 * Creates a new <code>FwkHelpNextCommand</code>.
	 * @param controller Controller.
	 */
	public FwkHelpNextCommand(FwkControllerInterface controller) {
		super(controller);
		// The command name "NEXT" is the key FwkHelpUI.installUI looks up to enable and disable
		// this command as history changes.
		setTextKey("Text.Next");
		setCommandName("NEXT");
		setIconKey("Icon.Right");
	}
	/**
	 * Adapted execution for Fwk.
	 * @see com.calvato.interfaces.fwk.FwkCommandInterface#execute(EventObject)
	 * @param ev Event object.
	 * @return true on success, false on error.
	 */
	public boolean execute(EventObject ev) {
		try {
			// The controller is cast to FwkHelp and its UI to FwkHelpUI, so this command works
			// only when installed on that pair; any other type raises ClassCastException, which is
			// caught below.
			FwkHelp help = (FwkHelp)getController();
			FwkHelpUI hbui = (FwkHelpUI)help.getUI();
			hbui.goForward();
			return true;
		} catch (Throwable t) {
			t.printStackTrace();
			return false;
		}
	}
}
