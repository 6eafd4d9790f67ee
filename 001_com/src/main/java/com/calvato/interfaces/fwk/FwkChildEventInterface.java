/*
 * Declares an event that carries the child object it concerns.
 */
package com.calvato.interfaces.fwk;

public interface FwkChildEventInterface
    extends FwkEventInterface {
  public Object getChild();
}
