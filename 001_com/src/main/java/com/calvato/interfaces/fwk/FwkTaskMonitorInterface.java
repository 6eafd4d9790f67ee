package com.calvato.interfaces.fwk;

/**
 *         The interface for a task monitor for longer running methods with
 *         multiple items to be handled.
 *
 *
 */

public interface FwkTaskMonitorInterface {
    /**
     * The initial, not yet started state of a monitor item.
     */
    static final int CREATED = 0;

    /**
     * The monitor item is running.
     */
    static final int RUNNING = 1;

    /**
     * The monitor item has been stopped.
     */
    static final int STOPPED = 2;

    /**
     * The monitor item has been cancelled.
     */
    static final int CANCELLED = 3;

    /**
     * The monitor item has been terminated.
     */
    static final int TERMINATED = 4;

    /**
     * Adds a new item with the given name to the task monitor.
     *
     * @return The monitor item.
     */
    FwkTaskMonitorItemInterface addItem(String name);
}
