package com.calvato.p2d;

import com.calvato.fwk.factory.FwkGUIFactory;
import com.calvato.fwk.listener.FwkPopupMenuUnregisterListener;
import com.calvato.interfaces.fwk.FwkColumnAccessInterface;
import com.calvato.interfaces.fwk.FwkCommandInterface;
import com.calvato.interfaces.p2d.P2DAxisInterface;
import com.calvato.interfaces.p2d.P2DAxisTypeInterface;
import com.calvato.interfaces.p2d.P2DBoundingBoxInterface;
import com.calvato.interfaces.p2d.P2DChannelInterface;
import com.calvato.interfaces.p2d.P2DComponentInterface;
import com.calvato.interfaces.p2d.P2DContainerInterface;
import com.calvato.interfaces.p2d.P2DMarkerControlInterface;
import com.calvato.interfaces.p2d.P2DMarkerGroupInterface;
import com.calvato.interfaces.p2d.P2DMarkerInterface;
import com.calvato.interfaces.p2d.P2DRange1DInterface;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.util.Iterator;

import javax.swing.JPopupMenu;

/**
* P2DMarkerControl class
*/

public class P2DMarkerControl extends P2DComponentControl implements P2DMarkerControlInterface {

	// Current group
	protected P2DMarkerGroupInterface armedGroup = null;
    
    public static final String version = "$Revision: 1.4 $";
    


	public boolean openPopupMenu(P2DComponentInterface component, MouseEvent e) {
		// A group-specific popup is shown only when the armed group's marker value is CENTER; otherwise
		// the base class builds the menu.
		if (armedGroup != null && armedGroup.getMarker() == P2DMarkerGroupInterface.CENTER) {
			FwkCommandInterface[] commands = ((P2DMarkerInterface)component).getMarkerGroupCommands(armedGroup);
			if (commands == null || commands.length == 0) return false;
			
			// Use the name of the armed marker group as the title of the popup menu.
			JPopupMenu menu = FwkGUIFactory.createPopupMenu(armedGroup.getName(),
					commands, false);
			if (menu != null) {
				// The listener is attached before the menu is shown so closing it always
				// unregisters the menu.
				menu.addPopupMenuListener(FwkPopupMenuUnregisterListener.getInstance());
				menu.show ((Component)e.getSource(), e.getX (), e.getY ());
				return true;
			}
			
			return false;
		}
		else {
			// Perform the base class processing
			return super.openPopupMenu(component, e);
		}
	}


	/**
	 * When the first mouse button is released, a marker group created by dragging is bound to
     * the column index range of its limits and its name is asked for interactively.
	 */
	public void mouseReleased(P2DComponentInterface component, Point2D mwc, MouseEvent e)
	{
		// Perform the base class processing
		super.mouseReleased(component, mwc, e);
        
		if ((e.getModifiers () & MouseEvent.BUTTON1_MASK ) != 0) {
			// Perform the base class processing
			super.mouseReleased(component, mwc, e);
			
			// Only a group created by dragging carries the name "<hashCode>..." of this control;
			// this compares the whole name, so the "@" bus suffix added on creation must be
			// handled by the group's getName for this to match.
			if (armedGroup != null && armedGroup.getName().compareTo("" + hashCode()) == 0) {
				P2DAxisInterface axis;
				P2DAxisTypeInterface bind = ((P2DMarkerInterface)component).getBind();
				// _X selects the x axis
				if (bind.getValue() == P2DAxisTypeInterface._X) {
					axis = ((P2DMarkerInterface)component).getXAxis();
				}
				else {
					axis = ((P2DMarkerInterface)component).getYAxis();
				}
				
				// Get meassurement channel to retrieve information from
				Iterator channels = axis.getChannels();
				FwkColumnAccessInterface column = null;
				try {
					// Only the first channel of the axis is used; an axis without channels leaves
					// column null.
					P2DChannelInterface channel = (P2DChannelInterface)channels.next();
					column = channel.getXColumn();
				}
				catch (Throwable t) { }

				String colName = "";
				long[] index;
				if (column != null) {
					colName = column.getName();
					index  = column.getIndexRange(armedGroup.getLowerLimit(), 
							armedGroup.getUpperLimit());
				}
				else {
					// Without a column the limits are rounded to indices, for example limits 2.4
					// and 7.6 give the range 2 to 8.
					index = new long[2];
					index[0] = Math.round(armedGroup.getLowerLimit());
					index[1] = Math.round(armedGroup.getUpperLimit());
				}
				armedGroup.setBoundColumn(colName);
				armedGroup.setRange(index[0], index[1]);
				
				String name = "Marker";
				String lookFor = name;
				int i = 1;
				// Finds the first free default name: "Marker", then "Marker_1", "Marker_2" and so
				// on.
				while (P2DMarkerConsumer.getInstance().findMarker(lookFor) != null) {
					lookFor = name + "_" + i++;
				}
				name = component.askForName((Container)e.getSource(), null, lookFor);

				// A null name means the dialog was cancelled, and the generated name is kept.
				if (name != null) {
					armedGroup.setName(name);
				}
			}
			// The armed group is always cleared after a first-button release, whether or not it
			// was renamed.
			armedGroup = null;
		}
	}


	public void mousePressed(P2DComponentInterface component, Point2D mwc, MouseEvent e) {
		// Perform the base class processing
		super.mousePressed(component, mwc, e);
			
		P2DContainerInterface container = null;
		
		try {
			// A source that is not a container leaves container null and the press is ignored.
			container = (P2DContainerInterface)e.getSource();
		}
		catch (Throwable tContainer) { }
		
		// Allow changes of the marker only if the container is the active container
		if (container == null || component.getActive(container) == false) return;
		
		P2DMarkerGroupInterface markerGroup = ((P2DMarkerInterface)component).getMarkerGroup();
		if (markerGroup != null) {
			// Initialize with the current point given in window/world coodrinates
			P2DAxisInterface axis;
		
			P2DAxisTypeInterface bind = ((P2DMarkerInterface)component).getBind();
			if (bind.getValue() == P2DAxisTypeInterface._X) {
				axis = ((P2DMarkerInterface)component).getXAxis();
			}
			else {
				axis = ((P2DMarkerInterface)component).getYAxis();
			}
			
			Point2D crsDepdPoint = new Point2D.Double(e.getX(), e.getY());
			// A five pixel offset defines the hit tolerance; it is converted to graph units below.
			Point2D crsTolerancePoint = new Point2D.Double(e.getX()+5, e.getY()+5);
			Point2D graphPoint = axis.transformPoint(container, crsDepdPoint);
			Point2D tolerancePoint = axis.transformPoint(container, crsTolerancePoint);
			P2DBoundingBoxInterface bb = axis.getBoundingBox();
			P2DRange1DInterface range = axis.getRange();
			
			// Initialize the field with null
			armedGroup = null;
			
			if (bind.getValue() == P2DAxisTypeInterface._X) {
				// Determine the tolerance from windows coordinates
				double tolerance = (tolerancePoint.getX() - graphPoint.getX()) / bb.getWidth() * range.getDistance();
				
				// Take care of logarithmic mappinges
				if (axis.getLog()) {
					// On a log axis the position is mapped in decades and raised back to a power
					// of ten, so range bounds must be positive.
					P2DRange1DInterface tmp = new P2DRange1D(Math.log(range.getLower()) / P2D.log10, 
						Math.log(range.getUpper()) / P2D.log10);
					graphPoint = new Point2D.Double(
						Math.pow(10, (graphPoint.getX() / bb.getWidth() * tmp.getDistance() + tmp.getLower())), 0);
				}
				else {
					graphPoint = new Point2D.Double((graphPoint.getX() / bb.getWidth() * range.getDistance() + range.getLower()), 0);
				}
				
				// Make sure we stay inside the range
				if (range.contains(graphPoint.getX())) {
					armedGroup = markerGroup.findMarkerGroup(graphPoint.getX(), 
						markerGroup.getBoundColumn(), tolerance);
				}
			}
			else {
				// Determine the tolerance from windows coordinates
				double tolerance = (tolerancePoint.getY() - graphPoint.getY()) / bb.getHeight() * range.getDistance();
				
				// Take care of logarithmic mappinges
				if (axis.getLog()) {
					P2DRange1DInterface tmp = new P2DRange1D(Math.log(range.getLower()) / P2D.log10, 
						Math.log(range.getUpper()) / P2D.log10);
					graphPoint = new Point2D.Double(0, 
						Math.pow(10, ((bb.getHeight() - graphPoint.getY()) / bb.getHeight() * tmp.getDistance() + tmp.getLower())));
				}
				else {
					graphPoint = new Point2D.Double(0,
						((bb.getHeight() - graphPoint.getY()) / bb.getHeight() * range.getDistance() + range.getLower()));
				}
				
				// Make sure we stay inside the range
				if (range.contains(graphPoint.getY())) {
					armedGroup = markerGroup.findMarkerGroup(graphPoint.getY(), 
						markerGroup.getBoundColumn(), tolerance);
				}
			}
		}
	}


	public void mouseDragged(P2DComponentInterface component, Point2D mwc, MouseEvent e) {
		// Perform the base class processing
		super.mouseDragged(component, mwc, e);
		
		// While the first mouse button is dragged the armed marker group follows the pointer.
		// In case no marker group is armed a new one named after this control is created
		if ((e.getModifiers () & MouseEvent.BUTTON1_MASK ) != 0) {
			P2DContainerInterface container = null;
			
			try {
				container = (P2DContainerInterface)e.getSource();
			}
			catch (Throwable tContainer) { }
		
			// Allow changes of the marker only if the container is the active container
			if (container == null || component.getActive(container) == false) return;
			
			P2DAxisInterface axis;
			P2DAxisTypeInterface bind = ((P2DMarkerInterface)component).getBind();
			if (bind.getValue() == P2DAxisTypeInterface._X) {
				axis = ((P2DMarkerInterface)component).getXAxis();
			}
			else {
				axis = ((P2DMarkerInterface)component).getYAxis();
			}
			
			Point2D crsDepdPoint = new Point2D.Double(e.getX(), e.getY());
			Point2D graphPoint = axis.transformPoint(container, crsDepdPoint);
			P2DBoundingBoxInterface bb = axis.getBoundingBox();
			P2DRange1DInterface range = axis.getRange();
			
			if (bind.getValue() == P2DAxisTypeInterface._X) {
				// Take care of logarithmic mappinges
				if (axis.getLog()) {
					P2DRange1DInterface tmp = new P2DRange1D(Math.log(range.getLower()) / P2D.log10, 
						Math.log(range.getUpper()) / P2D.log10);
					graphPoint = new Point2D.Double(
						Math.pow(10, (graphPoint.getX() / bb.getWidth() * tmp.getDistance() + tmp.getLower())), 0);
				}
				else {
					graphPoint = new Point2D.Double((graphPoint.getX() / bb.getWidth() * range.getDistance() + range.getLower()), 0);
				}
				
				// Make sure we stay inside the range
				if (range.contains(graphPoint.getX())) {
					if (armedGroup != null) {
						// A marker group is already selected
						armedGroup.set(graphPoint.getX());
					}
					else {
						// A new marker needs to be created in this first place
						P2DMarkerGroupInterface group = ((P2DMarkerInterface)component).getMarkerGroup();
						if (group != null) {
							// New group starts as a single point at the pointer; its name begins
							// with this control's hash code so mouseReleased can recognise it.
							armedGroup = new P2DMarkerGroup("" + hashCode() + "@" + component.getInfoBusName(), graphPoint.getX(), graphPoint.getX());
							// Marker value LOWER marks a group created by dragging, unlike the value CENTER
							// that enables the group popup.
							armedGroup.setMarker(P2DMarkerGroupInterface.LOWER);
							group.addChild(armedGroup);
						}
					}
					
					component.repaint();
				}
			}
			else {
				// Take care of logarithmic mappinges
				if (axis.getLog()) {
					P2DRange1DInterface tmp = new P2DRange1D(Math.log(range.getLower()) / P2D.log10, 
						Math.log(range.getUpper()) / P2D.log10);
					graphPoint = new Point2D.Double(0,
						Math.pow(10, ((bb.getHeight() - graphPoint.getY()) / bb.getHeight() * tmp.getDistance() + tmp.getLower())));
				}
				else {
					graphPoint = new Point2D.Double(0,
						((bb.getHeight() - graphPoint.getY()) / bb.getHeight() * range.getDistance() + range.getLower()));
				}
				
				// Make sure we stay inside the range
				if (range.contains(graphPoint.getY())) {
					if (armedGroup != null) {
						// A marker group is already selected
						armedGroup.set(graphPoint.getY());
					}
					else {
						// A new marker needs to be created in this first place
						P2DMarkerGroupInterface group = ((P2DMarkerInterface)component).getMarkerGroup();
						if (group != null) {
							armedGroup = new P2DMarkerGroup("" + hashCode() + "@" + component.getInfoBusName(), graphPoint.getY(), graphPoint.getY());
							armedGroup.setMarker(P2DMarkerGroupInterface.LOWER);
							group.addChild(armedGroup);
						}
					}
					
					component.repaint();
				}
			}
		}
	}
}
