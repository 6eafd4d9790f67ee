/*
 * Deletes a marker group from a marker's display: the command's controller is the group to remove,
 * and the marker itself is read from the "P2DComponent" property. execute looks up that marker's
 * top marker group, removes the controller group from it and then repaints the marker.
 */
package com.calvato.p2d;

import com.calvato.fwk.FwkCommand;
import com.calvato.interfaces.fwk.FwkControllerInterface;
import com.calvato.interfaces.p2d.P2DMarkerGroupInterface;
import com.calvato.interfaces.p2d.P2DMarkerInterface;

import java.util.EventObject;

/**
 * Removes the marker group of wich a marker belongs to
 */
public class P2DMarkerDeleteCommand extends FwkCommand {
    
    public static final String version = "$Revision: 1.2 $";
    
    public String getVersion() {
        return version;
    }
	/**
	 * The controller is expected to be the marker group to be removed.
	 */
	public P2DMarkerDeleteCommand(FwkControllerInterface controller) {
		super(controller);
		
		this.setTextKey("P2D.Text.Delete");
		this.setCommandName("Delete");
		this.setIconKey("Icon.Delete");
	}
	
	/**
	 * Every path returns false, whether or not a group was removed, so callers cannot use the
	 * result to tell that a deletion happened.
	 */
	public boolean execute(EventObject e) { 
		P2DMarkerGroupInterface marker = (P2DMarkerGroupInterface)getController();
		try {
			marker = (P2DMarkerGroupInterface)getController();
		}
		catch (Throwable tm) {
			System.err.println("The controller must implment the P2DMarkerGroupInterface.");
			tm.printStackTrace();
			return false;
		}
		
		if (marker != null) {
			P2DMarkerInterface component = (P2DMarkerInterface)getProperty("P2DComponent");
			try {
				component = (P2DMarkerInterface)getProperty("P2DComponent");
			}
			catch (Throwable tc) {
				System.err.println("The marker must be placed as property \"P2DComponent\"");
				tc.printStackTrace();
				return false;
			}
			
			// Without a marker property nothing is removed or repainted; with one, the repaint
			// runs even when the marker has no top group.
			if (component != null) {
				P2DMarkerGroupInterface topMarkerGroup = component.getMarkerGroup();
				if (topMarkerGroup != null) { 
					topMarkerGroup.removeChild(marker, true); 
				}
				
				component.repaint();
			}
		}
		
		return false;
	}
}
