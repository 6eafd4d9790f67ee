package com.calvato.interfaces.odsx;

/**
 * Defines command that allows to create own children application elements structure in ODS model and GUI
 */
public interface OdsxApplElemChildrenSelectorInterface extends com.calvato.interfaces.fwk.FwkCommandInterface {

   /**
    * Check if this command can be use currently
    *
    * @return true if this command can be use currently and false if not
    */
   boolean isUseable();

   /**
    * Checks if this command can be executed
    *
    * @return true if the command can be executed and false if not
    */
   boolean isExecutable();

   /**
    * Sets application element for which this command is available
    *
    * @param aElement application element for which this command is available
    */
   void setApplicationElement(com.calvato.interfaces.odsx.OdsxApplicationElementInterface aElement);

   /**
    * Returns resulting vector of added elements to the host (which used OodsxInfoBusDataBroker to communicate changes)
    *
    * @return resulting vector of added elements to the host (which used OodsxInfoBusDataBroker to communicate changes)
    */
   java.util.Vector getElements();
}
