package com.calvato.interfaces.fwk;

/**
 * This interface is used by tracers, such as Fwk objects, to provide
 * service-messages to everyone else who's interested.
 *
 *
 */

public interface FwkTraceInterface extends
    FwkPropertyChangeListenerInterface
{

/**
 * Levels to watch the dataExchange-tasks.
 */

  public final static long INFOBUS_DATAITEM_AVAILABLE = 0x01;

/**
 * Levels to watch the dataExchange-tasks.
 */

  public final static long INFOBUS_DATAITEM_REVOKED = 0x02;

/**
 * Levels to watch the dataExchange-tasks.
 */

  public final static long INFOBUS_DATAITEM_REQUESTED = 0x04;

  /**
   * Union of the three data item levels, 0x01 | 0x02 | 0x04 = 0x07, so one value selects all data
   * exchange tracing.
   */
  public final static long INFOBUS_DATAITEM =
      INFOBUS_DATAITEM_AVAILABLE | INFOBUS_DATAITEM_REVOKED |
      INFOBUS_DATAITEM_REQUESTED;

/**
 * Levels to watch the user-interface.
 */

  public final static long FWK_LOWLEVEL_CREATED = 0x08;

  /**
   * Each level is a distinct single bit, so levels can be combined with | and tested with &.
   */
  public final static long FWK_CREATED = 0x10;

  public final static long FWK_DISPOSED = 0x20;

  public final static long FWK_FINALIZED = 0x40;

  /**
   * Registration and unregistration take their own bits, 0x80 and 0x100, so either can be traced
   * alone.
   */
  public final static long FWK_REGISTERED = 0x80;

  public final static long FWK_UNREGISTERED = 0x100;

  /**
   * Union of all six user-interface levels, 0x08 | 0x10 | 0x20 | 0x40 | 0x80 | 0x100 = 0x1F8. It
   * overlaps neither INFOBUS_DATAITEM nor PROPERTY_CHANGED, so the groups can be combined freely.
   */
  public final static long FWK =
      FWK_LOWLEVEL_CREATED | FWK_CREATED | FWK_DISPOSED | FWK_FINALIZED |
      FWK_REGISTERED | FWK_UNREGISTERED;

/**
 * Level to watch the propertyChange-tasks(ie. doing it).
 */

  public final static long PROPERTY_CHANGED = 0x200;

/**
 * Returns the trace-listeners currently registered with the container.
 */

  FwkArrayInterface getTraceListenerArray();

/**
 * Adds a trace-listener.
 */

  void addTraceListener(FwkTraceListenerInterface listener);

/**
 * Removes a trace-listener.
 */

  void removeTraceListener(FwkTraceListenerInterface listener);

/**
 * Changes the level of messages to be traced. Possible values are a
 * combination of the level constants, e.g.:
 * <PRE>
 *   long level = FwkTraceInterface.INFOBUS_DATAITEM_AVAILABLE |
 *                FwkTraceInterface.FWK_CREATED;
 * </PRE>
 */

  void setTraceLevel(long level);

/**
 * Returns the level of messages currently being traced.
 */

  long getTraceLevel();

/**
 * Fires the given trace message to all registered listeners.
 *
 * @param trace The trace message.
 */

  void fireTrace(FwkTraceEventInterface trace);

}
