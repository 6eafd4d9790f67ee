package com.calvato.interfaces.fwk;

import java.awt.datatransfer.Transferable;

import javax.infobus.DataItem;
import javax.infobus.DataItemChangeManager;
import javax.infobus.ImmediateAccess;

/**
 * Defines the functionality for an ImmediateAccess object for use in the InfoBus package.
 */
public interface FwkInfoBusImmediateAccessInterface extends FwkCompareInterface, FwkInfoBusItemGroupInterface, DataItem, ImmediateAccess, DataItemChangeManager, Transferable
{
	/**
	 * Declared in FwkInfoBusItemGroupInterface and DataItem as well; one implementation serves
	 * both.
	 */
	public String getName();

	public void setProperty(String name, Object value);

	/**
	 * Tells whether this item is a group of child items.
	 */
	public boolean isGroup();

	public boolean hasValidValues();

	/**
	 * Sets the flag that hasValidValues returns.
	 */
	public void setValidValues(boolean valid);
}
