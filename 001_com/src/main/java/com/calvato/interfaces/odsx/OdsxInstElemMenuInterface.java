package com.calvato.interfaces.odsx;

/**
 * Defines command that allows to work with instance element structure in ODS model and GUI
 */
public interface OdsxInstElemMenuInterface extends com.calvato.interfaces.fwk.FwkCommandInterface {

   /**
    * Check if this menu item can be used currently
    *
    * @return true if this menu item can be used currently and false if not
    */
   boolean isUseable();

   /**
    * Sets instance element for which this command is available
    *
    * @param aElement instance element for which this command is available
    */
   void setInstanceElement(com.calvato.interfaces.odsx.OdsxInstanceElementInterface aElement);

   /**
    * Sets instance element for which this command is available
    *
    * @param aElement instance element for which this command is available
    */
   void setInstanceElement(org.cytavex.ods.InstanceElement aElement);

}
