package com.calvato.interfaces.odsx;

/**
 * Defines command that allows to work with multi items selection in ODS model and GUI
 */
public interface OdsxSelectorMultiItemMenuInterface extends com.calvato.interfaces.fwk.FwkCommandInterface {


   /**
    * Check if this menu item can be used currently
    *
    * @return true if this menu item can be used currently and false if not
    */
   boolean isUseable();


   /**
    * Sets selector that has to provide selected items
    *
    * @param aSelector OdsxSelectorInterface to examine currently selected items
    */
   void setSelector(OdsxSelectorInterface aSelector);

}
