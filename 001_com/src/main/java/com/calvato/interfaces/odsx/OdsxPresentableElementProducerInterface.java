package com.calvato.interfaces.odsx;

/**
 * Defines producer of presentable elements for odsx elements
 */
public interface OdsxPresentableElementProducerInterface extends com.calvato.interfaces.fwk.FwkInfoBusProducerInterface, com.calvato.interfaces.fwk.FwkControlledByInterface {
   /**
    * Adds odsx element to the list of the element to be published
    *
    * @param aAdd added odsx element
    */
   void add(OdsxPresentableElementInterface aAdd);

   /**
    * Removes the odsx element of the list of the element to be published
    *
    * @param aRemove odsx element to be removed from the list of the to be published elements
    */
   void remove(OdsxPresentableElementInterface aRemove);

   /**
    * Removes the odsx element of the list of the element to be published
    *
    * @param aRemove odsx element to be removed from the list of the to be published elements
    */
   void remove(java.lang.String aRemove);
}
