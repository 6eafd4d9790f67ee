/*
 * Publishes application elements on the framework data bus as named data items, through one shared
 * instance. add stores each element in a hashtable under its getName() value and announces that
 * name on the InfoBus. dataItemRequested answers consumer requests from the same table: one
 * element for a plain name, or an array for a name containing '*' or '?'. remove and revoke take
 * entries out of the table and fire a revocation for each one. add does nothing until getInfoBus()
 * returns a bus, so the producer must be attached to the InfoBus before elements are added.
 */
package com.calvato.odsx;

import com.calvato.fwk.FwkArray;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkDataBus;
import com.calvato.fwk.FwkInfoBusProducer;
import com.calvato.fwk.util.Pattern;
import com.calvato.interfaces.odsx.OdsxApplicationElementInterface;

import java.awt.datatransfer.DataFlavor;
import java.beans.PropertyChangeEvent;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.infobus.DataItem;
import javax.infobus.InfoBus;
import javax.infobus.InfoBusItemRequestedEvent;

public class OdsxApplicationElementProducer extends FwkInfoBusProducer {

	public static final String version = "$Revision: 1.2 $";

	/**
	 * Created on the first getInstance call and then returned to every later caller.
	 */
	private static OdsxApplicationElementProducer singleInstance = null;	
	/**
	 * Maps element name to element. add writes it, dataItemRequested reads it, and remove and
	 * revoke take entries out of it.
	 */
	private Hashtable elementHash = new Hashtable();
	
	/** Get the version string.
	 * @return the version
	 */
	public String getVersion(){
		return version;
	}


	/** Constructor.
	 * Private constructor for the singleton.
	 */
	private OdsxApplicationElementProducer(){
		// The producer name is the class name joined to the bus name with '@'. The accepted MIME
		// types are the ones the framework derives from the element interface.
		super("OdsxApplicationElementProducer@"+FwkDataBus.BUSNAME,
				FwkContainer.getFwkMimeTypes(OdsxApplicationElementInterface.class));
	}
	/** Get single instance of this class.
	 * @return single instance of this class
	 */
	public static synchronized OdsxApplicationElementProducer getInstance(){
		if(singleInstance == null){
			singleInstance = new OdsxApplicationElementProducer();
		}
		return singleInstance;
	}


	/** Revoke a data item, or all data items matching a wildcard name.
	 * @return always <b>true</b>
	 */
	public boolean revoke(String dataItemName, DataFlavor[] requestedItems) {
		// With no name there is nothing to revoke, and the call still reports true.
		if (dataItemName == null) return true;
		// Entries are removed only when isAssignable accepts the requested flavors. Otherwise
		// nothing changes and the method still returns true.
		if (isAssignable(requestedItems)) {
			// A '*' or '?' marks a wildcard. The matching elements come from
			// findMultipleDataItems, and each element's own name is used to remove it from the
			// table and fire its revocation.
			if (dataItemName.indexOf('?') != -1 || dataItemName.indexOf('*') != -1) {
				Object[] arr = findMultipleDataItems(dataItemName, requestedItems);
				if (arr == null || arr.length == 0) {
					return true;
				}
				for (int i=arr.length; i>=0; --i) {
					// Any exception for a single element is discarded, and the loop goes on with
					// the next index.
					try {
						OdsxApplicationElementInterface elem = (OdsxApplicationElementInterface) arr[i];
						String name = elem.getName();
						fireItemRevoked((DataItem)elementHash.remove(name));
					} catch(Throwable t) { }
				}
				return true;
			} else {
				// For a plain name, a name that is not in the table makes remove return null, and
				// that null is what gets passed to fireItemRevoked.
				fireItemRevoked((DataItem)elementHash.remove(dataItemName));
			}

		}
		return true;
	}


	/**
	 * Adds an OdsxApplicationElementInterface to the OdsxApplicationElementProducer.
	 * @param ae OdsxApplicationElementInterface
	 */
	public void add(OdsxApplicationElementInterface ae){
		InfoBus ib = getInfoBus();
		if(ib == null){
			return;  // infoBus not initialzed !
		}
		if(ae == null){
			return;  // there is nothing to register !
		}
		// A second element with the same name replaces the first in the table, and the name is
		// announced on the bus again.
		elementHash.put(ae.getName(), ae);
		ib.fireItemAvailable(ae.getName(),
				FwkContainer.getDataFlavors(OdsxApplicationElementInterface.class),this) ;
	}

	/** Supplies the requested data item, or an array of items for a wildcard name.
	 */
	public void dataItemRequested(InfoBusItemRequestedEvent ev) {
		// The superclass gets the first chance to answer. If it has already set a data item, that
		// answer stands and this method returns.
		super.dataItemRequested(ev);
		if(ev.getDataItem() != null ) return;
		String dataItemName = ev.getDataItemName();
		if(dataItemName == null) {
			FwkContainer.debug(5,
			"   OdsxApplicationElementProducer: Data Item Name == null");
			return;
		}
		DataFlavor[] dataFlavors = ev.getDataFlavors();
		// A null flavor array means any type is accepted, so assignable starts true and the loop
		// is skipped. Otherwise the loop stops at the first flavor whose representation class can
		// hold the element interface, for example Object.
		int size = dataFlavors == null ? 0 : dataFlavors.length;
		boolean assignable = dataFlavors == null;
		int i=0;
		while (i < size && !assignable) {
			assignable = dataFlavors[i++].getRepresentationClass().isAssignableFrom(OdsxApplicationElementInterface.class);
		}
		if(!assignable){
			FwkContainer.debug(5,
			"   OdsxApplicationElementProducer: Requested DataFlavor is not assignable.");
			return;
		}
		// Every key is tested against the requested pattern with Pattern.match. The matching
		// elements are returned as an OdsxApplicationElementInterface array; if nothing matches,
		// no item is set.
		if (dataItemName.indexOf('*') != -1 || dataItemName.indexOf('?') != -1) {
			FwkArray dataItemArray = new FwkArray();
			for(Enumeration asamPathes = elementHash.keys(); asamPathes.hasMoreElements(); ){
				String itemName = (String)asamPathes.nextElement();
				if (Pattern.match(itemName, dataItemName, true)) {
					Object dataItem = elementHash.get(itemName);
					// A null here means the key was removed after the enumeration listed it.
					if(dataItem != null ){
						dataItemArray.add(dataItem);
					}
					else {
						FwkContainer.debug(5,
								"   OdsxApplicationElementProducer: Requested data item not found: "+dataItemName);
					}
				}
			}
			if (dataItemArray.size() > 0) {
				ev.setDataItem(dataItemArray.toArray(new OdsxApplicationElementInterface[dataItemArray.size()]));
			}
		} else {
			Object dataItem = elementHash.get(dataItemName);
			if(dataItem != null ){
				ev.setDataItem(dataItem);
			}
			else {
				FwkContainer.debug(5,
						"   OdsxApplicationElementProducer: Requested data item not found: "+dataItemName);
			}
		}
	}

	/** Prints the property change event.
	 */
	public void propertyChange(PropertyChangeEvent ev) {
		// Only echoes the event to standard output; no state changes.
		System.out.println("%OdsxApplicationElementProducer: propertyChange(PropertyChangeEvent ev)");
		System.out.println(ev.toString());
	}
	
	/**
	 * Removes a (disconnected) AE.
	 * @param asamPath String
	 */
	public void remove(String asamPath){
		// Same removal as a plain-name revoke, but without the flavor check. An unknown path
		// passes null to fireItemRevoked.
		fireItemRevoked((DataItem) elementHash.remove(asamPath));
	}
}
