package com.calvato.interfaces.fwk;

import java.util.EventListener;

/**
 * Receives notice when children are added to or removed from a container.
 */
public interface FwkChildListenerInterface extends FwkInterface, EventListener {
  /**
   * A method to notify listener of a child addition.
   *
   * @param argChildEvent FwkChildEvent
   */
  public void childAdded(
                          FwkChildEventInterface argChildEvent);

  /**
   * A method to notify listener of a child removal.
   *
   * @param argChildEvent FwkChildEvent
   */
  public void childRemoved(
                            FwkChildEventInterface argChildEvent);
}
