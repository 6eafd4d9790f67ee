package com.calvato.interfaces.fwk;

/**
 * Callback that a command's button representation calls when the command is performed.
 */
public interface FwkCommandActionInterface extends FwkPresentationInterface{


  /**
   * Called on performing actions from/on the FwkCommand's AbstractButton representation.
   *
   * @param argFwkCommand the calling command
   */
      public void actionPerformed(FwkCommandInterface argFwkCommand);

}
