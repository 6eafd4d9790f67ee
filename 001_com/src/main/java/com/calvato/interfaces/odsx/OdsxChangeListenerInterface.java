package com.calvato.interfaces.odsx;

/**
 * Defines change listener for odsx elements
 */
public interface OdsxChangeListenerInterface extends java.util.EventListener {
  /**
   * Forwards change along chain of listeners
   */
  public void odsChanged(OdsxChangeEventInterface aEvent);

}
