package com.calvato.p2d;

import com.calvato.fwk.FwkCommand;
import com.calvato.fwk.command.FwkColorCommand;
import com.calvato.fwk.command.FwkColorSelectCommand;
import com.calvato.interfaces.fwk.FwkCommandInterface;
import com.calvato.interfaces.fwk.FwkControllerInterface;
import com.calvato.interfaces.p2d.P2DComponentInterface;

import java.util.EventObject;

/**
* P2DMarkerColorCommand class <br>
* Menu command offering the color selection for a marker.
*/

public class P2DMarkerColorCommand extends FwkCommand {
	
	public static final String version = "$Revision: 1.2 $";
	
	public String getVersion() {
		return version;
	}
	
	
	/**
	 * Creates the color menu with a color selection and an "other color" sub command.
	 *
	 * @param	controller	the controller the color commands act on
	 */
	public P2DMarkerColorCommand(FwkControllerInterface controller) {
		// The controller is shared with both sub commands created below.
		super(controller);
		
		setTextKey("P2D.Text.Color");
		setCommandName("ColorMenu");
		FwkCommandInterface command = new FwkColorSelectCommand(controller);
		command.setTextKey("P2D.Text.Color");
		// Both sub commands use the command name "Color"; they differ only by their text key and
		// class.
		command.setCommandName("Color");
		addCommand(command);

		command = new FwkColorCommand(controller);
		command.setTextKey("P2D.Text.Other");
		command.setCommandName("Color");
		addCommand(command);
	}


	public boolean execute(EventObject e) {
		// The repaint happens only when the base execution reports success, and only if a
		// component was stored under the "P2DComponent" property.
		boolean ret = super.execute(e);
		
		// Repaint the marker component
		if (ret) {
			P2DComponentInterface component = (P2DComponentInterface)getProperty("P2DComponent");
			if (component != null) component.repaint();
		}
		
		return ret;
	}
}
