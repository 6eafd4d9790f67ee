package com.calvato.interfaces.odsx;

/**
 * Defines combined application elementand ODS application element
 */
public interface OdsxApplicationElementInterface extends OdsxPresentableElementInterface {

   /**
    * Returns kernel ODS application element of this element
    *
    * @return ODS Kernel Application Element of this element
    */
   public org.cytavex.ods.ApplicationElement getApplicationElement();

   /**
    * Sets this application element as top level or not
    *
    * @param aValue true if this application element is top level and false if not
    */
   public void setTopLevelElement(boolean aValue);

   /**
    * Check if this application element is top level or not
    *
    * @return true if this application element is top level and false if not
    */
   public boolean getTopLevelElement();

   /**
    * Returns application element id of this application element
    *
    * @return T_LONGLONG application element id of this application element
    */
   public org.cytavex.ods.T_LONGLONG getApplicationElementId();

   /**
    * Checks if the given kernel application element is the same as this element
    */
   boolean isTheSame(org.cytavex.ods.ApplicationElement aToCompare);

}
