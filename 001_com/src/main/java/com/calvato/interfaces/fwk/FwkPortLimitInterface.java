package com.calvato.interfaces.fwk;

/**
 * Defines an input and output port
 */
public interface FwkPortLimitInterface extends FwkInfoBusMemberInterface
{
	/**
	 * Same signatures as in FwkIOInterface.
	 */
	public int getInAllowed();

	public int getOutAllowed();

	public void setInAllowed(int inAllowed);

	public void setOutAllowed(int outAllowed);
}
