package com.calvato.interfaces.fwk;

/**
 * The interface for an item which supervises parts of a task.
 *
 *
 */

public interface FwkTaskMonitorItemInterface
{

/**
 * Sets the item's state to STARTED.
 */

  void started();

/**
 * Sets the item's state to STARTED and also remembers the length of the subitem.
 */

  void started(int amountOfSubitem);

/**
 * Sets the item's state to STOPPED.
 */

  void stopped();

/**
 * Sets the item's state to RUNNING again.
 */

  void restarted();

/**
 * Sets the item's state to CANCELLED.
 */

  void cancelled();

/**
 * Advances the item by one step.
 */

  void stepped();

/**
 * Sets the item's state to TERMINATED.
 */

  void terminated();

/**
 * Resets the item.
 */

  void reset();

}
