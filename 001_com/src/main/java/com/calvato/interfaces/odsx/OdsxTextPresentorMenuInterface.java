package com.calvato.interfaces.odsx;

import com.calvato.interfaces.fwk.FwkCommandInterface;

/**
 * Menu command that works on the element currently shown by a text presentor.
 */
public interface OdsxTextPresentorMenuInterface
   extends FwkCommandInterface {


   /** This method determines whether this Command is useable.<BR>
    *
    * @return true if useable else false
    */
   boolean isUseable();


   /** Set the active element.
    *
    * @param pe The new active element of the presentor
    */
   void setPresentableElement(
      OdsxPresentableElementInterface pe);
}
