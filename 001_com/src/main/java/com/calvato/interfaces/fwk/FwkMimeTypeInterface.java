package com.calvato.interfaces.fwk;

import java.awt.datatransfer.DataFlavor;

/**
 * The getters declare an unchecked RuntimeException, so callers are not forced to catch it.
 */
public interface FwkMimeTypeInterface extends FwkInfoBusMemberInterface {
	/**
	 * Return a DataFlavor at index
	 */
	public DataFlavor getDataFlavor(int index)
			throws java.lang.RuntimeException;

	/**
	 * Return all DataFlavors
	 */
	public DataFlavor[] getDataFlavors()
			throws java.lang.RuntimeException;

	/**
	 * This is a FwkInfoBusMime method. Add a new MimeType to the InfoBus.
	 * 
	 * @param mimeType
	 *            The mimeType to add. The mimeType does not need to have an InfoBusDataFlavorAdapter implementation.
	 */
	public void addMimeType(String mimeType);

	/**
	 * This is a FwkInfoBusMime method. Remove one mimeType from the InfoBus.
	 * 
	 * @param mimeType
	 *            The mimeType to remove.
	 */
	public void removeMimeType(String mimeType);

	/**
	 * This is a FwkInfoBusMime method. Get all mimeTypes of the InfoBus.
	 * 
	 * @return The mimeTypes.
	 */
	public String[] getMimeTypes();

}
