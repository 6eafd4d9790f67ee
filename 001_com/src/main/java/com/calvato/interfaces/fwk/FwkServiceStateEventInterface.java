package com.calvato.interfaces.fwk;

/**
 * Marks an object as a service state event object.
 *
 */

public interface FwkServiceStateEventInterface extends FwkEventInterface
{

/**
 * Starting.
 */

  int START_PENDING = 1;

/**
 * Stopping.
 */

  int STOP_PENDING = 2;

/**
 * Stopped.
 */

  int STOPPED = 3;

/**
 * Running.
 */

  int RUNNING = 4;

/**
 * Paused.
 */

  int PAUSED = 5;

/**
 * Pause pending.
 */

  int PAUSE_PENDING = 6;

/**
 * Continue pending.
 */

  int CONTINUE_PENDING = 7;

/**
 * Shutting down.
 */

  int SHUTTING_DOWN = 8;

/**
 * Not initialized.
 */

  int NOT_INITIALIZED = 9;

/**
 * Getter, returns the current service state.
 */

  int getState();

/**
 * Getter.
 */

  String getMessage();

}
