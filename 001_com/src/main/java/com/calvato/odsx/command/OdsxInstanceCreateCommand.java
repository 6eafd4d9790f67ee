package com.calvato.odsx.command;

import com.calvato.fwk.FwkCommand;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.fwk.factory.FwkDialogFactory;
import com.calvato.fwk.factory.FwkGUIFactory;
import com.calvato.interfaces.fwk.FwkControllerInterface;
import com.calvato.interfaces.odsx.OdsxPresentableElementInterface;
import com.calvato.odsx.dialog.OdsxInstanceCreatePane;

import java.awt.Container;
import java.util.EventObject;

import org.cytavex.ods.AoSession;

/**
 * This class is for creating new instances of ASAM ODS application elements. It creates an
 * instance of the <code>OdsxInstanceCreatePane</code> entitled with the short name of this
 * command's controller ODSX presentable element.<br>
 *
 * @version	$Revision: 1.4 $
 */

public class OdsxInstanceCreateCommand extends FwkCommand
{
	public final static String version = "$Revision: 1.4 $";

	/**
	 * Queries this class' version.<br>
	 * 
	 * @return a <code>String</code> holding the version of this class.
	 */
	public String getVersion()
	{
		return version;
	}

	//=========================================
	// Konstruktor
	//=========================================
	/**
	 * This constructor configures this command's text key, command name and icon key.
	 * It calls <code>FwkCommand()</code> before with its first argument.
	 *
	 * @param controller an implementation of the interface <code>FwkControllerInterface</code>.
	 */
	public OdsxInstanceCreateCommand(FwkControllerInterface controller)
	{
		super(controller);

		setTextKey("Text.Create");
		setCommandName("Create");
		setIconKey("Icon.Create");
	}

	//=========================================
	// befehl ausführen
	//=========================================
	/**
	 * Creates the editor pane on the top parent <code>Container</code> of the component that triggered this event.<br>
	 *
	 * @param event an <code>EventObject</code> for filtering parent components'.
	 */
	public boolean execute(EventObject event)
	{
		// The dialog parent is taken from the event, so the pane opens over the window of the
		// component that fired it.
		final Container parent = FwkGUIFactory.getDialogParent(event);
		// The controller must be a presentable element; any other controller makes this cast
		// throw.
		OdsxPresentableElementInterface elm = (OdsxPresentableElementInterface)getController();

		// The element's value object is taken to be an AoSession; the pane gets that session and
		// no instance element.
		OdsxInstanceCreatePane pane = new OdsxInstanceCreatePane((AoSession)elm.getValueAsObject());

		// The title is the localized create text, a colon and the element's short name, for
		// example "Create:Measurement".
		FwkDialogFactory.showDialog(
									 parent,
									 FwkPropertyBus.getProperty("Text.Create")+":"+elm.getShortName(),
									 getIconKey(),
									 pane);
		// Returns true whatever the dialog returns; nothing is read back from the create pane.
		return true;
	}
}
