package com.calvato.interfaces.odsx;

/**
 * Defines command that allows to customize session (or service) structure in ODS model and GUI
 */
public interface OdsxSessionCustomizerInterface extends com.calvato.interfaces.fwk.FwkCommandInterface {


   /**
    * Check if this menu item can be used currently
    *
    * @return true if this menu item can be used currently and false if not
    */
   boolean isUseable();

   /**
    * Sets session instance element for which this command is available
    *
    * @param aElement session instance element for which this command is available
    */
   void setSession(org.cytavex.ods.AoSession aElement);

   /**
    * Sets session instance element for which this command is available
    *
    * @param aElement session instance element for which this command is available
    */
   void setSession(OdsxSessionInterface aElement);

}
