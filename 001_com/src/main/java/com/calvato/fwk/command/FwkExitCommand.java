package com.calvato.fwk.command;

import com.calvato.fwk.FwkCommand;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.interfaces.fwk.FwkApplicationInterface;
import com.calvato.interfaces.fwk.FwkCommandInterface;
import com.calvato.interfaces.fwk.FwkControllerInterface;

import java.awt.Component;
import java.util.EventObject;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/** This command can be associated to a BFWK application which handle the
  * <code>exit()</code> method of the the {@link FwkApplicationInterface}.
  */
public class FwkExitCommand extends FwkCommand {
	public static final String version = "$Revision: 1.4 $";
    public String getVersion() { return version; }

    /**
     * Creates a FwkExitCommand object.
	 * @param inController	Application's controller.
     */
    public FwkExitCommand(FwkControllerInterface inController) {
        super(inController);
        //
        // Initialize the text key for the commands menu item and button.
        setTextKey("Text.Exit");
        //
        // Initialize the command name.
        setCommandName("Exit");
        //
        // Initialize the icon key for the commands menu item and button.
        setIconKey("Icon.Exit");
    }

    /**
     * Invoke the <code>exit()</code> method of the application's controller.
     * @param inEv Ignored.
     */
    public boolean execute(EventObject inEv) {
		FwkApplicationInterface application = null;
		try
		{	application = (FwkApplicationInterface)getController(); }
		catch ( Throwable t ) {
			t.printStackTrace();
			return false;
		}
		//
		//	Check if we really want to quit application if there were modification
		//	through the FWK MVC structure.
		//
		boolean reallyExit = true;
		if ( application != null )
		{	if ( !application.isEternal() )
			{	//
				//	If the application is not an eternal one, then we must ask the user what to do
				//	if there have been modifications.
				if ( FwkContainer.getModifications() > 0 )
				{	String[] options = new String[3];
					options[0] = FwkPropertyBus.getProperty("Text.Yes");
					options[1] = FwkPropertyBus.getProperty("Text.No");
					options[2] = FwkPropertyBus.getProperty("Text.Cancel");
					// Missing property-bus texts fall back to English labels, so the option array
					// never holds null for the comparison below.
					if ( options[0] == null )
					{	options[0] = "Yes"; }
					if ( options[1] == null )
					{	options[1] = "No"; }
					if ( options[2] == null )
					{	options[2] = "Cancel"; }
					String dialogTitle = FwkPropertyBus.getProperty("FwkExitCommand.Text.DialogTitle");
					if ( dialogTitle == null )
					{	dialogTitle = "Save to XML file"; }
					String dialogMessage = FwkPropertyBus.getProperty("FwkExitCommand.Text.DialogMessage");
					if ( dialogMessage == null )
					{	dialogMessage = "Save changes ?"; }
					//
					final JOptionPane optionPane = new JOptionPane();
					optionPane.setOptions(options);
					optionPane.setMessage(dialogMessage);
					optionPane.setMessageType(JOptionPane.QUESTION_MESSAGE);
					Component parent = null;
					if ( application instanceof Component )
					{	parent = (Component)application; }
					final JDialog dialog = optionPane.createDialog(parent, dialogTitle);
					dialog.setVisible(true);
					//					
					Object result = optionPane.getValue();
					// A null result means the dialog was closed without a choice, and the exit
					// goes ahead; only "Cancel" keeps the application running.
					if ( result != null )
					{	reallyExit = ( options[2].compareTo((String)result) != 0 ); }
					// "Yes" saves through the application's own Save command before the exit.
					FwkCommandInterface save = application.getCommand("XML");
					if ( save != null && options[0].equals(result) )
					{	save.execute(inEv); }
				}
			}
			//
			if ( reallyExit )
			{	application.exit(); }
        }
		// Returns true even when the user chose not to exit.
		return true;
    }
	
}
