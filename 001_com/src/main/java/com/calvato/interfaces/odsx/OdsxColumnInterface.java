package com.calvato.interfaces.odsx;

/**
 * Defines Column of OdsxElements
 */
public interface OdsxColumnInterface extends OdsxInstanceElementInterface, com.calvato.interfaces.fwk.FwkColumnAccessInterface {
   /**
    * Returns InstanceElement of the OdsxColumnInterface
    *
    * @return InstanceElement of the OdsxColumnInterface
    */
   org.cytavex.ods.InstanceElement getColumn();

   /**
    * Check if GlobalFlag is available in the OdsxColumnInterface
    *
    * @return true if GlobalFlag is available in the OdsxColumnInterface otherwise false
    */
   boolean isGlobalFlagAvailable();

   /**
    * get Global Flag of OdsxColumnInterface
    *
    * @return GlobalFlag of OdsxColumnInterface
    */
   short getGlobalFlag();
}
