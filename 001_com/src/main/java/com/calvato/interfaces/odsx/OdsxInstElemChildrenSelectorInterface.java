package com.calvato.interfaces.odsx;

/**
 * Defines command that allows to create own children instance elements structure in ODS model and GUI
 */
public interface OdsxInstElemChildrenSelectorInterface extends com.calvato.interfaces.fwk.FwkCommandInterface {


   /**
    * Check if this menu item can be used currently
    *
    * @return true if this menu item can be used currently and false if not
    */
   boolean isUseable();


   /**
    * Checks if the command can be executed
    *
    * @return true if the command can be executed and false if not
    */
   boolean isExecutable();

   /**
    * Sets instance element for which this command is available
    *
    * @param aElement instance element for which this command is available
    */
   void setInstanceElement(com.calvato.interfaces.odsx.OdsxInstanceElementInterface aElement);

   /**
    * The vector that was added to the filter ENT structure
    */
   java.util.Vector getElements();

}
