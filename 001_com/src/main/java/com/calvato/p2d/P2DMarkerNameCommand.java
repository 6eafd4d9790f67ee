package com.calvato.p2d;

import com.calvato.fwk.FwkCommand;
import com.calvato.interfaces.fwk.FwkControllerInterface;
import com.calvato.interfaces.p2d.P2DComponentInterface;
import com.calvato.interfaces.p2d.P2DMarkerGroupInterface;

import java.awt.Container;
import java.util.EventObject;

/**
 * The name command may be used to alter to the name of a {@link P2DMarkerGroupInterface}.
 */

public class P2DMarkerNameCommand extends FwkCommand
{
	/**
	 * The implemented version.
	 */

	public static final String version = "$Revision: 1.2 $";
	
	/**
	 * Get the version of the feature as string.
	 * 
	 * @see #version
	 * 
	 * @return              the version.
	 */

	public String getVersion()
	{
		return version;
	}

	/**
	 * Create the command.
	 * 
	 * @param controller    the controller.
	 */
	
	public P2DMarkerNameCommand(FwkControllerInterface controller)
	{
		super(controller);
		
		setTextKey("P2D.Text.Rename");
	}

	/**
	 * This returns true only when a name was entered. A missing "P2DComponent" property or a
	 * cancelled dialog leaves the name unchanged.
	 */
	public boolean execute(EventObject ev)
	{
		boolean ret = false;
		
		try
		{
			// get the controller as marker
			
			P2DMarkerGroupInterface group = (P2DMarkerGroupInterface)getController();
			P2DComponentInterface component = (P2DComponentInterface)getProperty("P2DComponent");

			// ask for the name

            if (component != null)
			{
				// The event source must be a Container. Any other source throws a
				// ClassCastException, which is caught below and reported.
				String newName = component.askForName((Container)ev.getSource(),null,group.getName());

				// did we get a name

				if (newName != null)
				{
					group.setName(newName);
					ret = true;
				}
			}
		}
		catch (Throwable t)
		{
			// Every failure, not only a missing component, is reported with this message, and
			// false is returned.
			System.err.println("The marker must be available in the property \"P2DComponent\"");
			t.printStackTrace();
		}

		// success
		
		return ret;
	}
}
