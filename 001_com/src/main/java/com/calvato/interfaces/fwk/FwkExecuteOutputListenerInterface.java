/*
 * Listener contract that receives execution output events through executeOutput.
 */
package com.calvato.interfaces.fwk;

import java.util.EventListener;

public interface FwkExecuteOutputListenerInterface extends FwkInterface,
		EventListener {
	public void executeOutput(FwkExecuteOutputEventInterface event);
}
