package com.calvato.p2d;

import com.calvato.columndisplay.ColumnDisplay;
import com.calvato.fwk.FwkCommand;
import com.calvato.fwk.FwkContainer;
import com.calvato.interfaces.fwk.FwkColumnAccessInterface;
import com.calvato.interfaces.fwk.FwkControllerInterface;
import com.calvato.interfaces.p2d.P2DAxisInterface;
import com.calvato.interfaces.p2d.P2DAxisTypeInterface;
import com.calvato.interfaces.p2d.P2DChannelInterface;
import com.calvato.interfaces.p2d.P2DMarkerGroupInterface;
import com.calvato.interfaces.p2d.P2DMarkerInterface;

import java.util.EventObject;
import java.util.Iterator;

/**	The P2D command which shows the channel values within the range of a marker
  */
public class P2DMarkerStatisticsCommand extends FwkCommand {
	/** Versioning control field */
	public static final String version = "$Revision: 1.2 $";
    public String getVersion() {
		return version;
	}

	/**	Creates a new statistics command & sets default values.
	  * @param controller the controller of this command
	  */
	public P2DMarkerStatisticsCommand(FwkControllerInterface controller) {
		super(controller);
		setTextKey("P2D.Text.Statistics");
		setCommandName("Statistics");
		setIconKey("Icon.Statistics");
	}

	public boolean execute(EventObject ev) {
		// Ok, deterine the orientation and get the markers componnet and the corresonding channel
		P2DMarkerGroupInterface marker = null;
		try {
			// The controller itself must be the marker group; otherwise the command logs the error
			// and returns false.
			marker = (P2DMarkerGroupInterface)getController();
		} catch(Throwable tm) {
			System.err.println("The controller must implment the P2DMarkerGroupInterface.");
			tm.printStackTrace();
			return false;
		}
		if (marker!=null) {
			// Ok, now check wether this is a y or a x orinted valuecursor
			P2DMarkerInterface component = null;
			try {
				component = (P2DMarkerInterface)getProperty("P2DComponent");
			} catch(Throwable tc) {
				System.err.println("The marker must be placed as property \"P2DComponent\"");
				tc.printStackTrace();
				return false;
			}
			if (component!=null) {
				// Determine the type
				P2DAxisTypeInterface type = component.getBind();
				// Determine the axis
				P2DAxisInterface axis;
				// _X means an x-bound marker whose range selects
				// rows of the y column.
				if (type.getValue()==P2DAxisTypeInterface._X) {
					axis = component.getXAxis();
				} else {
					axis = component.getYAxis();
				}
				// For each channel on the axis, show the values within the marker range
				Iterator it = axis.getChannels();
				while(it.hasNext()) {
					P2DChannelInterface channel = (P2DChannelInterface)it.next();
					FwkColumnAccessInterface xColumn = channel.getXColumn();
					FwkColumnAccessInterface yColumn = channel.getYColumn();
					FwkColumnAccessInterface col;
					if (type.getValue()==P2DAxisTypeInterface._X) {
						long[] coord;
						if (xColumn!=null) {
							// The range index is looked up by the bound column's name when that
							// column exists, otherwise the marker's default range is used.
							coord = marker.getRangeIndex(xColumn.getName());
						} else {
							coord = marker.getRangeIndex();
						}
						// The long start and end indices are narrowed to int for subdivide.
						col = (FwkColumnAccessInterface)yColumn.subdivide(new int[] { (int)coord[0] }, new int[] { (int)coord[1] });
					} else {
						long[] coord;
						if (yColumn!=null) {
							coord = marker.getRangeIndex(yColumn.getName());
						} else {
							coord = marker.getRangeIndex();
						}
						col = (FwkColumnAccessInterface)xColumn.subdivide(new int[] { (int)coord[0] }, new int[] { (int)coord[1] });
					}
					// Each channel on the bound axis opens its own display frame.
					ColumnDisplay cd = new ColumnDisplay();
					cd.setColumn(col);
					FwkContainer.openFrame(cd);
				}
			}
		}
		// Always returns false, even after frames have been opened.
		return false;
  	}
}
