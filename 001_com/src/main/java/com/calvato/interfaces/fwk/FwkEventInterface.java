package com.calvato.interfaces.fwk;

/**
 * Defines the minimum functionality for a fwk event.
 */
public interface FwkEventInterface extends FwkInterface
{
	/**
	 * The source of the event, as in java.util.EventObject; this interface does not extend that
	 * class.
	 */
	public Object getSource();
}
