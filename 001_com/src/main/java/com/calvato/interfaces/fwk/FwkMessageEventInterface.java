package com.calvato.interfaces.fwk;

/**
 * Does not extend FwkEventInterface, although it also declares getSource.
 */
public interface FwkMessageEventInterface extends FwkInterface
{
   /*
    * Get the message source.
    */
   public Object getSource();

   /*
    * Get the message for presentation.
    */
   public String getMessage();

   /*
    * Get the message identifier. This may be used to present a message on a stylesheet modification or for internationalisation.
    */
   public String getID();
}
