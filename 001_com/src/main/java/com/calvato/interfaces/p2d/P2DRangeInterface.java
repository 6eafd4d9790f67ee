package com.calvato.interfaces.p2d;

import com.calvato.interfaces.fwk.FwkInterface;

/**
 * Plot2D Framework Range Interface. Defines general plot internal ranges/interfaces implemented by every P2D ranges.
 *
 */

public interface P2DRangeInterface extends FwkInterface
{

	/**
	 * The range sits beside separate lower and upper limits.
	 */
	public P2DRange1DInterface getRange();
	public void setRange(P2DRange1DInterface range);
	
	/**
	 * The limits are read and set apart from the range itself.
	 */
	public double getLowerLimit();
	public double getUpperLimit();
	
	public void setLowerLimit(double lowerLimit);
	public void setUpperLimit(double upperLimit);
	
}
