package com.calvato.fwk;

import com.calvato.interfaces.fwk.FwkAliasInterface;

import java.awt.datatransfer.DataFlavor;
import java.beans.PropertyChangeEvent;

import javax.infobus.InfoBusItemAvailableEvent;
import javax.infobus.InfoBusItemRevokedEvent;

/**
 * A derived InfoBusConsumer. It only accepts to process FwkColumnAccessInterface mime type objects.
 */
public class FwkDataItemConsumer extends FwkInfoBusConsumer {

    /**
     * Stores the current build version number. This number automatically updated by
     * RCS as you check-in a new version. Don't modify by hand.
     */
    public static final String version = "$Revision: 1.3 $";

	public String getVersion(){
		return version;
	}

	static FwkDataItemConsumer consumer = null;

	private FwkDataItemConsumer() {
        super("FwkDataItemConsumer@" + FwkDataBus.BUSNAME,
			  FwkContainer.getMimeTypes(
				columnAccessInterfaceClass==null
				?
				(columnAccessInterfaceClass=loadClass("com.calvato.interfaces.fwk.FwkColumnAccessInterface"))
				:
				columnAccessInterfaceClass
			  ));
	}

	public static FwkDataItemConsumer getInstance() {
		// The single shared consumer is created on first use. Every later call returns the same
		// instance and bus.
		if (consumer == null)
			consumer = new FwkDataItemConsumer();

		return consumer;
	}

	/**
	 * Find a dataItem.
	 */
	public Object findDataItem(String dataItemName) {
		return findDataItem(dataItemName, getDataFlavors());
	}

	/**
	 * Finds a data item, optionally on another bus given as name@bus,
	 * resolving aliases first.
	 *
	 * @param flavors The list of flavors that can be accepted by this DataItemConsumer.
	 */
	public Object findDataItem(String dataItemName, DataFlavor[] flavors) {
		int    idx   = dataItemName.indexOf('@');
		// The current bus name is saved here so it can be put back after a name@bus lookup
		// switches buses temporarily.
		String myInfoBusName = getInfoBusName();
		String itemName;
		// An "@" splits item and bus only if it is not the first character and at least two
		// characters follow it. For example, "temp@ab" (idx 4, length 7) looks up "temp" on bus
		// "ab", while "temp@a" is looked up whole as the item name.
		if (idx > 0 && idx < dataItemName.length()-2) {
			//Set the new bus name
			setInfoBusName(dataItemName.substring(idx+1).trim());
			itemName = dataItemName.substring(0, idx).trim();
		} else {
			itemName = dataItemName;
		}

		FwkAliasInterface alias;
		Object            ret = null;
		// An alias is resolved before any direct lookup, so an aliased name is never looked up
		// under its own name first.
		alias = FwkAliasBus.unalias(itemName, flavors);
		if (alias == null) {
			ret = super.findDataItem(itemName, flavors);
		} else {
			//Get the underlying object
			ret = this.findDataItem(alias.getSourceMemberName(), flavors);

			// If the aliased source cannot be found, the lookup falls back to the alias name
			// itself.
			if(ret == null)
				ret = super.findDataItem(itemName, flavors);
		}

		//Reset old bus name
		if (idx > 0 && idx < dataItemName.length()-2)
			setInfoBusName(myInfoBusName);

        return ret;
	}

	/**
	 * Finds all matching data items, optionally on another bus given as name@bus.
	 *
	 * @param flavors The list of flavors that can be accepted by this DataItemConsumer.
	 */
	public Object[] findMultipleDataItems(String dataItemName, DataFlavor[] flavors) {
		int    idx   = dataItemName.indexOf('@');
		String myInfoBusName = getInfoBusName();
		String itemName;
		// This uses the same name@bus rule as findDataItem, with the same temporary bus switch. No
		// alias resolution is done for multiple items.
		if (idx > 0 && idx < dataItemName.length()-2) {
			//Set the new bus name
			setInfoBusName(dataItemName.substring(idx+1).trim());
			itemName = dataItemName.substring(0, idx).trim();
		} else {
			itemName = dataItemName;
		}

        Object[] ret = super.findMultipleDataItems(itemName, flavors);

		//Reset old bus name
		if (idx > 0 && idx < dataItemName.length()-2)
			setInfoBusName(myInfoBusName);

        return ret;
	}

	public void propertyChange(PropertyChangeEvent ev) {
		firePropertyChange(ev);
	}

	public void dataItemAvailable(InfoBusItemAvailableEvent ev) {
		super.dataItemAvailable(ev);
		// Listeners see availability as a change from null to the item name, and revocation as the
		// reverse.
		firePropertyChange("DataItemAvailable", (String)null, ev.getDataItemName());
	}

	public void dataItemRevoked(InfoBusItemRevokedEvent ev) {
		super.dataItemRevoked(ev);
		firePropertyChange("DataItemRevoked", ev.getDataItemName(), (String)null);
	}

static Class columnAccessInterfaceClass;

static Class loadClass(String name) {
  try {
    return Class.forName(name);
  } catch(java.lang.ClassNotFoundException e) {
    // A missing class is rethrown as an Error with the original exception as its cause, so static
    // and constructor initialization fail instead of continuing with null.
    throw (NoClassDefFoundError) new java.lang.NoClassDefFoundError().initCause(e);
  }
}

}
