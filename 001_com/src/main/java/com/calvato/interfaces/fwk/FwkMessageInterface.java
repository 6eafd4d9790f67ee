/*
 * Message source contract that keeps message listeners, exposes them as an array, and fires
 * messages either as a complete event or as plain text.
 */
package com.calvato.interfaces.fwk;

/**
 * Defines the interface for a message object.
 */
public interface FwkMessageInterface extends FwkInterface
{
	public FwkArrayInterface getMessageListenerArray();
	
	public void addMessageListener(FwkMessageListenerInterface messageListener);

	public void removeMessageListener(FwkMessageListenerInterface messageListener);
	
	public void fireMessage(FwkMessageEventInterface changeEvent);

	public void fireMessage(String messageString);
}
