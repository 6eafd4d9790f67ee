package com.calvato.interfaces.fwk;

import java.util.EventListener;

/**
 * The interface to a service state listener.
 *
 */

public interface FwkServiceStateListenerInterface extends EventListener
{

/**
 * Invoked when the state of a service has changed.
 */

  void serviceStateChanged(FwkServiceStateEventInterface event);

}
