package com.calvato.interfaces.odsx;

/**
 * Defines command that allows to work with application element structure in ODS model and GUI
 */
public interface OdsxApplElemMenuInterface extends com.calvato.interfaces.fwk.FwkCommandInterface {


   /**
    * Check if this menu item can be used currently
    *
    * @return true if this menu item can be used currently and false if not
    */
   boolean isUseable();

   /**
    * Sets application element for which this command is available
    *
    * @param aElement application element for which this command is available
    */
   void setApplicationElement(com.calvato.interfaces.odsx.OdsxApplicationElementInterface aElement);

   /**
    * Sets application element for which this command is available
    *
    * @param aElement application element for which this command is available
    */
   void setApplicationElement(org.cytavex.ods.ApplicationElement aElement);
}
