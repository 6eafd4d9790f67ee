package com.calvato.interfaces.odsx;

/**
 * Defines combined odsx user interface container for odsx elements
 */
public interface OdsxPresentorInterface extends com.calvato.interfaces.fwk.FwkApplicationInterface, com.calvato.interfaces.fwk.FwkPropertyChangeListenerInterface, com.calvato.interfaces.fwk.FwkInfoBusConsumerInterface {
   /**
    * Set the selected odsx element in the selector that
    * it is actually selected
    *
    * @param aPath Path of the selected organizational node
    */
   public void publishPath(OdsxPathInterface aPath);
}
