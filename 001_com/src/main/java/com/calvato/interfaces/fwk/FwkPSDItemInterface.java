/*
 * PSD result item and item group that exposes an amplitude column with its delta, offset and unit
 * text, plus vendor and product details.
 */
package com.calvato.interfaces.fwk;

/**
 * Defines the interface for an PSD result.
 */
public interface FwkPSDItemInterface extends FwkItemInterface, FwkInfoBusItemGroupInterface
{
	public FwkColumnAccessInterface getAmplitude();

	public double getAmplitudeDelta();

	public double getAmplitudeOffset();

	public String getAmplitudeUnitString();

	public String getVendor();

	public String getProduct();

	public String getProductVersion();
}
