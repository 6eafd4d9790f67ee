package com.calvato.fwk.application.help;

import com.calvato.interfaces.fwk.FwkInterface;

import javax.help.JHelpTOCNavigator;
import javax.help.plaf.basic.BasicTOCNavigatorUI;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * The UI of the mergeable <code>FwkHelpTOCNavigator</code>, registered in the UI defaults under
 * "FwkHelpTOCNavigatorUI". It draws and merges the table of contents as the JavaHelp basic UI does.
 */
public class FwkHelpTOCNavigatorUI extends BasicTOCNavigatorUI implements FwkInterface {
	/** Version number. */
	public static final String version = "$Revision: 1.1 $";

	public String getVersion() { return version; }

	/**
	 * Creates the UI for a navigator; called by the UI manager.
	 * @param c The navigator.
	 * @return The UI.
	 */
	public static ComponentUI createUI(JComponent c) {
		// The component must be a JHelpTOCNavigator; any other component given by the UI manager
		// ends in a ClassCastException.
		return new FwkHelpTOCNavigatorUI((JHelpTOCNavigator) c);
	}

	/**
	 * Creates the UI for a navigator.
	 * @param toc The navigator.
	 */
	public FwkHelpTOCNavigatorUI(JHelpTOCNavigator toc) {
		super(toc);
	}

	/**
	 * Releases this object.
	 */
	public void release() { }
}
