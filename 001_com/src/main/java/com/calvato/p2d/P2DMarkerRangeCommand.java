package com.calvato.p2d;

import com.calvato.interfaces.fwk.FwkControllerInterface;
import com.calvato.interfaces.p2d.P2DComponentInterface;

import java.util.EventObject;

/**	The P2D range command for markers, which repaints the marker component after the range was set
  */
public class P2DMarkerRangeCommand extends P2DRangeCommand {
	/** Versioning control field */
	public static final String version = "$Revision: 1.2 $";
    public String getVersion() {
		return version;
	}

	/**	Creates a new range command & sets default values.
	  * @param controller the controller of this command
	  */
	public P2DMarkerRangeCommand(FwkControllerInterface controller) {
		super(controller);
		setTextKey("P2D.Text.Range");
	}

	public boolean execute(EventObject ev) {
		// The repaint only happens when the base range command reports success.
		boolean ret = super.execute(ev);
		if (ret) {
			// Repaint the marker component
			try {
				// The component comes from the "P2DComponent" property; a null value skips the
				// repaint, while a value of the wrong type is caught and logged.
				P2DComponentInterface component = (P2DComponentInterface)getProperty("P2DComponent");
				if (component!=null) {
					component.repaint();
				}
			} catch(Throwable t) {
				System.err.println("The marker must be available in the property \"P2DComponent\"");
				t.printStackTrace();
			}
		}
		return ret;
	}
}
