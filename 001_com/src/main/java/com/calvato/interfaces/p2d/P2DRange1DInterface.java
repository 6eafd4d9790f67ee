/*
 * Declares a one-dimensional numeric range with lower and upper bounds, a distance and a minimum
 * positive value, and operations to move it, test membership and compute nice numbers.
 */
package com.calvato.interfaces.p2d;

import com.calvato.interfaces.fwk.FwkInterface;

/**
 * Plot2D Framework 1D Range Interface. Defines general plot internal ranges/interfaces implemented by every P2D 1D Range.
 *
 */

public interface P2DRange1DInterface extends FwkInterface
{
	public boolean contains(double Value);
	
	public double getLower();
	
	public double getMinPositiveValue();
	public void setMinPositiveValue(double minPositiveValue);
	
	public void setRange(double Lower, double Upper);
	public void setLower(double Lower);
	
	public double getUpper();
	public void setUpper(double Upper);
	
	public double getDistance();
	public void setDistance(double Distance);
	
	public void move(double Offset);
	
	/**
	 * This overload does not override Object.equals, so calls typed as Object and hash-based
	 * collections do not use it.
	 */
	public boolean equals(P2DRange1DInterface refRange);

	public String getParams();

	public void setDefaults();

	public double[] getNiceNumbers(double tolerance, boolean floorUp, int logUp);
	
}
