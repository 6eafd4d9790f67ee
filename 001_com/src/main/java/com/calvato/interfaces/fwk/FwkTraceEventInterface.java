package com.calvato.interfaces.fwk;

/**
 * The event dispatched by FwkTraceInterface to listeners notifying about the
 * availability of new information for log files etc.
 *
 *
 */

public interface FwkTraceEventInterface extends
    FwkPresentationInterface
{
/**
 * @return The object in whose context the event occurred.
 */

  Object getSource();

/**
 * Returns the trace level with which the event was sent.
 */

  long getLevel();

/**
 * The date with which the message was issued
 */

  long getTimeStamp();

/**
 * Returns the trace's description.
 */

  String getMessage();

/**
 * Returns the name of the host whose container issued the trace message.
 */

  String getHost();

/**
 * Returns the name of the user who issued the trace message.
 */

  String getUser();

}
