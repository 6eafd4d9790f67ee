package com.calvato.interfaces.fwk;

/**
 * The interface to trace-listeners that can be registered with the fwkLib to
 * send trace-info to.
 *
 *
 */

public interface FwkTraceListenerInterface extends
    FwkPresentationInterface
{

/**
 * The event sent whenever a trace-message has to be confered to all listeners.
 */

  void traceSent(FwkTraceEventInterface event);

}
