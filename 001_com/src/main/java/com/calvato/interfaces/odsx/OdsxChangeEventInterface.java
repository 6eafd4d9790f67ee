package com.calvato.interfaces.odsx;

/**
 * Defines change event of odsx elements
 */
public interface OdsxChangeEventInterface extends com.calvato.interfaces.fwk.FwkEventInterface, com.calvato.interfaces.fwk.FwkInterface {
   /**
    * Retruns the modifier object that was the source of the update
    *
    * @return modifier object
    */
   public Object getModifier();

   /**
    * Returns modifier as string
    *
    * @return modifier as string
    */
   public java.lang.String getModifierString();

}
