package com.calvato.interfaces.fwk;

import javax.infobus.DataItem;

/**
 * Defines the functionality of the {@link FwkItem} data object.
 * 
 * @see FwkItem 
 */
public interface FwkItemInterface extends FwkPersistenceInterface, DataItem
{
	/** Property Constants */
	public static final String INFOBUS_SOURCE = "InfoBusSource";

	/** Property Methods */
	public Object getProperty(String key);

	/**
	 * Returns the named group of properties, as opposed to a single value.
	 */
	public FwkPropertyGroupInterface getPropertyGroup(String key);

	public void setProperty(String key, Object property);

	public void setPropertyGroup(FwkPropertyGroupInterface propertyGroup);
	
	/**
	 * Stops change notifications while true; pass false to turn them back on.
	 */
	public void suspendChangeManager(boolean suspend);

	public void fireItemAdded();

	public void fireItemDeleted();

	public void fireItemRevoked();

	public void fireItemValueChanged();
}
