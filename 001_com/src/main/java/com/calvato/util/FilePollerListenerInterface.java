/*
 * Callback that receives each file change event.
 */
package com.calvato.util;

import java.util.EventListener;

public interface FilePollerListenerInterface extends EventListener {

	public void fileChange(FilePollerEvent ev);
}
