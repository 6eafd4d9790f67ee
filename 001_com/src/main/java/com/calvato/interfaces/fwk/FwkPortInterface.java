package com.calvato.interfaces.fwk;

import java.awt.datatransfer.DataFlavor;

import javax.infobus.InfoBusDataConsumer;
import javax.infobus.InfoBusDataProducer;
import javax.infobus.InfoBusEventListener;

public interface FwkPortInterface extends FwkPortLimitInterface, InfoBusDataConsumer, InfoBusDataProducer, InfoBusEventListener
{
	/**
	 * A class that also implements a producer or consumer interface must qualify BUSNAME.
	 */
	public static final String BUSNAME 	= "FwkPortBus";

	/**
	 * Return a consumer DataFlavor at index
	 */
	public DataFlavor getConsumerDataFlavor(int index)
			throws java.lang.RuntimeException;

	/**
	 * Return all consumer DataFlavors
	 */
	public DataFlavor[] getConsumerDataFlavors()
			throws java.lang.RuntimeException;

	/**
	 * This is a FwkInfoBusMime method. Add a new MimeType to the InfoBus.
	 * 
	 * @param mimeType
	 *            The mimeType to add. The mimeType does not need to have an InfoBusDataFlavorAdapter implementation.
	 */
	public void addConsumerMimeType(String mimeType);

	/**
	 * This is a FwkInfoBusMime method. Remove one mimeType from the InfoBus.
	 * 
	 * @param mimeType
	 *            The mimeType to remove.
	 */
	public void removeConsumerMimeType(String mimeType);

	/**
	 * This is a FwkInfoBusMime method. Get all mimeTypes of the InfoBus.
	 * 
	 * @return The mimeTypes.
	 */
	public String[] getConsumerMimeTypes();
	
	/**
	 * Return a producer DataFlavor at index
	 */
	public DataFlavor getProducerDataFlavor(int index)
			throws java.lang.RuntimeException;

	/**
	 * Return all producer DataFlavors
	 */
	public DataFlavor[] getProducerDataFlavors()
			throws java.lang.RuntimeException;

	/**
	 * This is a FwkInfoBusMime method. Add a new MimeType to the InfoBus.
	 * 
	 * @param mimeType
	 *            The mimeType to add. The mimeType does not need to have an InfoBusDataFlavorAdapter implementation.
	 */
	public void addProducerMimeType(String mimeType);

	/**
	 * This is a FwkInfoBusMime method. Remove one mimeType from the InfoBus.
	 * 
	 * @param mimeType
	 *            The mimeType to remove.
	 */
	public void removeProducerMimeType(String mimeType);

	/**
	 * This is a FwkInfoBusMime method. Get all mimeTypes of the InfoBus.
	 * 
	 * @return The mimeTypes.
	 */
	public String[] getProducerMimeTypes();

}
