package com.calvato.interfaces.odsx;

import com.calvato.interfaces.fwk.FwkCommandInterface;

import org.cytavex.ods.AoSession;

/**
 * Menu command bound to one active session; the session can be given either as a raw ODS session
 * or as its wrapper.
 */
public  interface OdsxSessionMenuInterface
   extends FwkCommandInterface {


   /** This method determines whether this Command is useable.<BR>
    *
    * @return true if useable else false
    */
   boolean isUseable();


   /** Set the active session
    *
    * @param session The new active session
    */
   void setSession(
      AoSession session);


   /** Set the active session.
    *
    * @param session The new active session
    */
   void setSession(
      OdsxSessionInterface session);
}
