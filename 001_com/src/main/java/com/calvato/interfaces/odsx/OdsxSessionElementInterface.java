package com.calvato.interfaces.odsx;

import org.cytavex.ods.AoSession;

/**
 * Interface for a ODS session element.
 */
public  interface OdsxSessionElementInterface
   extends OdsxPresentableElementInterface {


   /** Returns the ods session of this element
    *
    * @return the ods session of this element
    */
   AoSession getSession();


   /** Compares this element with given session
    *
    * @param session the session to compare
    * @return true if the session of this element is the same as given
    */
   boolean isTheSame(
      AoSession session);


}
