/*
 * InfoBus data consumer contract whose bus name is FwkConsumerBus. register and unregister handle
 * membership, isAssignable checks an array of data flavors, and the findDataItem methods look up
 * one or several items by name, optionally limited to given flavors.
 */
package com.calvato.interfaces.fwk;

import java.awt.datatransfer.DataFlavor;

import javax.infobus.InfoBusDataConsumer;
import javax.infobus.InfoBusEventListener;

public interface FwkInfoBusConsumerInterface extends FwkMimeTypeInterface, FwkControlledByInterface, InfoBusDataConsumer, InfoBusEventListener
{
/** All InfoBusSinkInterfaces are in this bus. */
	public static final String BUSNAME 	= "FwkConsumerBus";

	public void register();

	public void unregister();

	public boolean isAssignable(DataFlavor[] dataFlavors);

	public Object findDataItem(String name);

	public Object findDataItem(String name, DataFlavor[] dataFlavors);

	public Object[] findMultipleDataItems(String name);

	public Object[] findMultipleDataItems(String name, DataFlavor[] dataFlavors);
}
