package com.calvato.interfaces.fwk;

/**
 * Defines an input or output of a FwkModuleInterface
 */
public interface FwkIOInterface extends FwkInfoBusMemberInterface {
	/**
	 * Same signature as in FwkPortLimitInterface, so one class can implement both interfaces.
	 */
	public int getInAllowed();

	public int getOutAllowed();

	public void setInAllowed(int inAllowed);

	public void setOutAllowed(int outAllowed);
}
