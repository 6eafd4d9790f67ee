/*
 * FFT result item that is also an item group, exposing amplitude and phase columns, each with its
 * own delta, offset and unit text, plus vendor and product details.
 */
package com.calvato.interfaces.fwk;

/**
 * Defines the interface for an FFT result.
 */
public interface FwkFFTItemInterface extends FwkItemInterface, FwkInfoBusItemGroupInterface
{
	public FwkColumnAccessInterface getAmplitude();

	public FwkColumnAccessInterface getPhase();

	public double getPhaseDelta();

	public double getAmplitudeDelta();

	public double getPhaseOffset();

	public double getAmplitudeOffset();

	public String getPhaseUnitString();

	public String getAmplitudeUnitString();

	public String getVendor();

	public String getProduct();

	public String getProductVersion();
}
