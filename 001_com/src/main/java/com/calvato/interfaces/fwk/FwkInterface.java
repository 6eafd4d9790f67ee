package com.calvato.interfaces.fwk;

import java.io.Serializable;

/**
 * Defines the interface all Framework objects must implement.
 */
public interface FwkInterface extends Serializable
{
	/**
	 * Every framework type extends Serializable, so fields that cannot be serialized must be
	 * transient.
	 */
	public String getVersion();

	/**
	 * Lets go of the object's resources.
	 */
	public void release();
}
