/*
 * InfoBus data producer contract whose bus name is FwkProducerBus. register and unregister handle
 * bus membership. fireItemAvailable announces an item together with its flavors, while
 * fireItemRevoked and revoke, which takes a name and flavors, withdraw items. The findDataItem
 * methods look up one or several items by name, optionally limited to given flavors.
 */
package com.calvato.interfaces.fwk;

import java.awt.datatransfer.DataFlavor;

import javax.infobus.DataItem;
import javax.infobus.InfoBusDataProducer;
import javax.infobus.InfoBusEventListener;

public interface FwkInfoBusProducerInterface extends FwkMimeTypeInterface, FwkControlledByInterface, InfoBusDataProducer, InfoBusEventListener
{
	/** All InfoBusComputerInterfaces are in this bus. */
	public static final String BUSNAME 	= "FwkProducerBus";

	public void register();

	public void unregister();

	public boolean revoke(String name, DataFlavor[] dataFlavors);

	public void fireItemAvailable(DataItem dataItem, DataFlavor[] dataFlavors);

	public void fireItemRevoked(DataItem dataItem);
	public Object findDataItem(String name);

	public Object findDataItem(String name, DataFlavor[] dataFlavors);

	public Object[] findMultipleDataItems(String name);

	public Object[] findMultipleDataItems(String name, DataFlavor[] dataFlavors);
}
