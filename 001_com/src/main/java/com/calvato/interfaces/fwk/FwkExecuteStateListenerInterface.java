/*
 * Listener contract that receives execution state events through executeStateChanged.
 */
package com.calvato.interfaces.fwk;

import java.util.EventListener;

public interface FwkExecuteStateListenerInterface extends FwkInterface,
		EventListener {
	public void executeStateChanged(FwkExecuteStateEventInterface event);
}
