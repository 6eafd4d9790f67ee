package com.calvato.interfaces.fwk;

/**
 * destroyController() reports whether all properties were removed.
 */
public interface FwkControllerInterface extends FwkDescriptionInterface{

  /**
   * deletes all properties
   * @return destroyController() works proper.
   *
   */
  public boolean destroyController();
}
