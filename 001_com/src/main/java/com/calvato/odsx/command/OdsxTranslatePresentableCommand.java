package com.calvato.odsx.command;

import com.calvato.fwk.FwkCommand;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.fwk.factory.FwkDialogFactory;
import com.calvato.fwk.factory.FwkGUIFactory;
import com.calvato.interfaces.fwk.FwkControllerInterface;
import com.calvato.interfaces.fwk.FwkDialogPaneValueInterface;
import com.calvato.interfaces.odsx.OdsxFilterInterface;
import com.calvato.interfaces.odsx.OdsxPresentableElementInterface;
import com.calvato.odsx.dialog.OdsxTranslateDialogPane;

import java.awt.Container;
import java.util.EventObject;

/**
 * This class translates the unique name of the controller of a command to a user friendly
 * translation and saves it in the controller's ODSX filter object.
 * 
 * @see com.calvato.odsx.OdsxFilter
 * 
 * @version $Revision: 1.5 $
 */
public class OdsxTranslatePresentableCommand extends FwkCommand
{
	public final static String version = "$Revision: 1.5 $";

	/**
	 * Queries this class' version.<br>
	 * 
	 * @return a <code>String</code> holding the version of this class.
	 */
	public String getVersion()
	{
		return version;
	}

	/**
	 * Static fields: one pane and its value are shared by every instance of this command.
	 */
	static FwkDialogPaneValueInterface textValue = null;
	static OdsxTranslateDialogPane pane = null;

	//=========================================
	// Konstruktor
	//=========================================
	/**
	 * This constructor calls <code>FwkCommand()</code> with its argument. It then configures
	 * this command's text key, command name and icon key.
	 *
	 * @param controller an implementation of the interface <code>FwkControllerInterface</code>.
	 *
	 * @see com.calvato.interfaces.fwk.FwkControllerInterface
	 */
	public OdsxTranslatePresentableCommand(FwkControllerInterface controller)
	{
		super(controller);

		setTextKey("Text.Translate");
		setCommandName("Translate");
		setIconKey("Icon.Text");
	}

	//=========================================
	// Ausführung
	//=========================================
	/**
	 * This method starts a dialog pane that retrieves a user-friendly translation of the unique short name of the controller of this command.
	 *
	 * @param event an <code>EventObject</code>. The method <code>execute(EventObject)</code> starts the dialog pane as a child component of the parent container of this event.
	 * @return <code>false</code> if an exception occured, otherwise <code>true</code>.
	 *
	 * @see com.calvato.interfaces.odsx.OdsxPresentableElementInterface
	 * @see com.calvato.interfaces.odsx.OdsxFilterInterface
	 * @see com.calvato.odsx.OdsxFilter
	 * @see com.calvato.odsx.dialog.OdsxTranslateDialogPane
	 */
	public boolean execute(EventObject event)
	{
		try
		{
			// The title key uses the listener's name, not this command's.
			String title = FwkPropertyBus.getProperty("OdsxTranslatePresentableListener.Text.GUITitle");

			// The pane and its value object are made on the first run only and used again later.
			if (pane == null)
			{
				pane = new OdsxTranslateDialogPane();
				textValue = pane.getSelectedValue();
			}

			OdsxPresentableElementInterface elem = (OdsxPresentableElementInterface)getController();
			OdsxFilterInterface filter = elem.getOdsxFilter();

			String orgName = elem.getShortName();
			// The text field starts with the name the filter has now, so the user edits the
			// current name.
			textValue.setProperty("TextField", filter.getTranslatedName(elem));
			pane.setOriginalText(orgName);
			pane.setSelectedValue(textValue);

			final Container parent = FwkGUIFactory.getDialogParent(event);
			FwkDialogPaneValueInterface val = FwkDialogFactory.showDialog(parent,
																		   title, "",
																		   pane,
																		   16);


			// On cancel the filter and the stored value stay as they were.
			if (val != null)
			{
				// The returned value is kept and becomes the starting value of the next dialog.
				textValue = val;
				String newName = (String)textValue.getProperty("TextField");
				filter.setTranslatedName(elem, newName);
			}

		}
		catch (Throwable t)
		{
			// Any failure, including a controller of the wrong type, is printed and gives false.
			t.printStackTrace();
			return false;
		}

		return true;
	}

}
