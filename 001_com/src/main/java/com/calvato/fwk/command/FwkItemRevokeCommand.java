package com.calvato.fwk.command;

import com.calvato.fwk.FwkCommand;
import com.calvato.fwk.factory.FwkInfoBusProducerFactory;
import com.calvato.interfaces.fwk.FwkControllerInterface;

import java.awt.datatransfer.DataFlavor;
import java.util.EventObject;

/**
 * This command revokes an info bus item from all producers.<br>
 *
 * The command uses the following command properties:
 * <ul>
 * <li><b>ItemName</b></li>
 * <li><b>DataFlavor</b></li>
 * </ul>
 *
 * Call the method
 * {@link FwkInfoBusProducerFactory#revokeFromAll(Object,DataFlavor[])}.
 */
public class FwkItemRevokeCommand extends FwkCommand {
	public static final String version = "$Revision: 1.3 $";
    public String getVersion() { return version; }
    /**
     * Creates a FwkItemRevokeCommand object.
	 * @param inController	Application's controller.
     */
    public FwkItemRevokeCommand(FwkControllerInterface inController) {
        super(inController);
        //
        // Initialize the text key for the commands menu item and button.
        setTextKey("Text.Delete");
        //
        // Initialize the command name.
        setCommandName("Delete");
        //
        // Initialize the icon key for the commands menu item and button.
        setIconKey("Icon.Delete");
    }

    /**
     * Send a Revoke informations to item consumers.
     * @param inEv Ignored.
     */
    public boolean execute(EventObject inEv) {
		// Both command properties are required; a wrong type is caught and logged, then treated as
		// missing.
		DataFlavor[] dataFlavor = null;
		String itemName = null;
		//
		try
		{	dataFlavor = (DataFlavor[])getProperty("DataFlavor");
			itemName = (String)getProperty("ItemName");
		} catch ( Throwable t )
		{	t.printStackTrace(); }
		// Revokes from every producer only when both the item name and the flavor array are
		// present.
		if ( itemName != null && dataFlavor != null )
		{	FwkInfoBusProducerFactory.getInstance().revokeFromAll(itemName, dataFlavor); }
		else {
			System.err.println("The item name must be stored in the property named ItemName and");
			System.err.println("flavor array of the item must be stored in the property named DataFlavor.");
			return false;
		}
		return true;
    }

}
