/*
 * Listener contract that is told about message events through messageOccured.
 */
package com.calvato.interfaces.fwk;

public interface FwkMessageListenerInterface extends FwkPresentationInterface
{
	public void messageOccured(FwkMessageEventInterface evt);
}
