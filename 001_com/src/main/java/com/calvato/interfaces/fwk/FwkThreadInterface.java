package com.calvato.interfaces.fwk;

/**
 * The interface to an object which inherits characteristics of a Thread.
 *
 */

public interface FwkThreadInterface extends FwkDescriptionInterface,
    Runnable
{

/**
 * Starts the thread.
 */

  void start();

/**
 * Stops the thread.
 */

  void stop();

/**
 * Sets the thread's priority.
 */

  void setPriority(int p);

/**
 * Returns the thread's priority.
 */

  int getPriority();

/**
 * Returns <code>true</code> if the thread has been interrupted.
 */

  boolean isInterrupted();

}
