/*
 * Rainflow counting result item that is also an item group. It exposes from, to, residuum and
 * count columns; lower and upper parameters; class minimum, maximum and count; amplitude
 * suppression; and vendor details.
 */
package com.calvato.interfaces.fwk;

public interface FwkRainflowItemInterface extends FwkItemInterface, FwkInfoBusItemGroupInterface
{
	public FwkColumnAccessInterface getFromColumn();

	public FwkColumnAccessInterface getToColumn();

	public FwkColumnAccessInterface getResiduumColumn();

	public FwkColumnAccessInterface getCountColumn();

	public double getLowerParameter();

	public double getUpperParameter();

	public double getAmplitudeSuppresion();

	public String getVendor();

	public String getProduct();

	public String getProductVersion();

	public float getClassMinimum();

	public float getClassMaximum();

	public short getNClasses();

	public float getAmplitudeSupression();
}
