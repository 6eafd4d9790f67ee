package com.calvato.interfaces.fwk;

/**
 * Gives access to the controller that an object is attached to.
 */
public interface FwkControlledByInterface {

  /**
   * Returns my associated controller interface.
   *
   * @return the controller interface
   */
  public FwkControllerInterface getController();

  /**
   * Sets my associated controller interface.
   *
   * @param argFwkController new controller interface
   */
  public void setController(
                             FwkControllerInterface argFwkController);
}
