package com.calvato.p2d;

import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkInfoBusConsumer;
import com.calvato.interfaces.p2d.P2DMarkerGroupInterface;

import java.beans.PropertyChangeEvent;

import javax.infobus.InfoBusItemAvailableEvent;
import javax.infobus.InfoBusItemRevokedEvent;

/**
* P2DMarkerConsumer class <br>
* Consumer of a Markers on the Info Bus.
*/

public class P2DMarkerConsumer extends FwkInfoBusConsumer {
    
    public static final String version = "$Revision: 1.3 $";
    
    public String getVersion() {
        return version;
    }
    // The single instance of this class
    static P2DMarkerConsumer consumer = null;


	/**
	 * Constructs a P2DMarkerConsumer object. The default constructor registers the class interface 
     * P2DMarkerGroupInterface
	 */
	private P2DMarkerConsumer() {
		// The consumer name combines a fixed prefix with the marker bus name, and it accepts only
		// the MIME types of the marker group interface.
		super("P2DMarkerGroupConsumer@" + P2D.MARKERBUSNAME, FwkContainer.getMimeTypes(markerGroupInterfaceClass == null ? markerGroupInterfaceClass = classForName("com.calvato.interfaces.p2d.P2DMarkerGroupInterface") : markerGroupInterfaceClass));
	}


	/** 
	 * Return the class as a singelton object
	 */
	static public P2DMarkerConsumer getInstance() {
		// Lazy singleton without synchronisation; concurrent first calls could each create an
		// instance.
		if (consumer == null) {
			consumer = new P2DMarkerConsumer();
		}

		return consumer;
	}


	/**
	 * Return the marker group published under the given name, or null.
	 */
	public P2DMarkerGroupInterface findMarker(String name) {
		// The result is cast to the marker group interface, so only items of that data flavor are
		// looked up.
		return (P2DMarkerGroupInterface) super.findDataItem(name, FwkContainer.getDataFlavor(
         markerGroupInterfaceClass == null ? markerGroupInterfaceClass = classForName("com.calvato.interfaces.p2d.P2DMarkerGroupInterface") : markerGroupInterfaceClass));
	}


	/**
	 * Returns every marker group whose name matches the regular expression, as untyped objects.
	 */
	public Object[] findMultipleMarkers(String regExpr) {
		return super.findMultipleDataItems(regExpr, FwkContainer.getDataFlavor(
         markerGroupInterfaceClass == null ? markerGroupInterfaceClass = classForName("com.calvato.interfaces.p2d.P2DMarkerGroupInterface") : markerGroupInterfaceClass));
	}

    /**
	 * Listener method for property change events. The event is passed on to the listeners
     * of this consumer.
	 */
	public void propertyChange(PropertyChangeEvent e) {
		// Forwards the event unchanged to this consumer's own listeners.
		firePropertyChange(e); 
	}
    
	public void dataItemAvailable(InfoBusItemAvailableEvent e) {
		// An available item is reported with a null old value and its name as the new value; a
		// revoked item uses the reverse, so listeners tell them apart by which side is null.
		firePropertyChange("DataItemAvailable", (String) null, e.getDataItemName());
	}


	public void dataItemRevoked(InfoBusItemRevokedEvent e) {
		firePropertyChange("DataItemRevoked", e.getDataItemName(), (String) null);
	}
    
    static Class classForName(String className) {
    	try {
    		return Class.forName(className);
    	} catch (ClassNotFoundException e) {
    		throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    	}
    }

    /**
     * Cached interface class, filled on first use by the lookups above.
     */
    static Class markerGroupInterfaceClass;
        	
}
