package com.calvato.interfaces.p2d;

import com.calvato.interfaces.fwk.FwkInterface;

/**
 * Plot2D Framework 2D Range Interface. Defines general plot internal ranges/interfaces implemented by every P2D 2D Range.
 *
 */

public interface P2DRange2DInterface extends FwkInterface
{
	/**
	 * Holds one 1D range per axis.
	 */
	public void setXRange(P2DRange1DInterface xRange);
	public P2DRange1DInterface getXRange();
		
	/**
	 * The y range is set and read apart from x.
	 */
	public void setYRange(P2DRange1DInterface yRange);
	public P2DRange1DInterface getYRange();
		
}
