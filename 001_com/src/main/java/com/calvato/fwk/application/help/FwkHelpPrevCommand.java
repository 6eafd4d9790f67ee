package com.calvato.fwk.application.help;

import com.calvato.fwk.FwkCommand;
import com.calvato.interfaces.fwk.FwkControllerInterface;

import java.util.EventObject;

/**
 * Command that moves back in the help history.
 *
 */
public class FwkHelpPrevCommand extends FwkCommand {
	public String getVersion() { return version; }
	/** Version number. */
	public static final String version = "$Revision: 1.3 $";
	/**
	 * Creates a new <code>FwkHelpPrevCommand</code>.
	 * @param controller Controller.
	 */
	public FwkHelpPrevCommand(FwkControllerInterface controller) {
		super(controller);
		setTextKey("Text.Prev");
		// The command name "PREV" is the key FwkHelpUI.installUI looks up to toggle this command's
		// sensitivity from the history index.
		setCommandName("PREV");
		setIconKey("Icon.Left");
	}
	/**
	 * Adapted execution for Fwk.
	 * @see com.calvato.interfaces.fwk.FwkCommandInterface#execute(EventObject)
	 * @param ev Event object.
	 * @return true on success, false on error.
	 */
	public boolean execute(EventObject ev) {
		try {
			// Both casts assume the controller is an FwkHelp using FwkHelpUI; a mismatch throws
			// and execute returns false.
			FwkHelp help = (FwkHelp)getController();
			FwkHelpUI hbui = (FwkHelpUI)help.getUI();
			hbui.goBack();
			return true;
		} catch (Throwable t) {
			t.printStackTrace();
			return false;
		}
	}
}
