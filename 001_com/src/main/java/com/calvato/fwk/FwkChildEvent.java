package com.calvato.fwk;

import com.calvato.interfaces.fwk.FwkChildEventInterface;

import java.util.EventObject;

/*==========================================================================*/
/*  Purpose:  Event carrying a child object.                                */
/*                                                                          */
/*==========================================================================*/
public class FwkChildEvent extends EventObject implements FwkChildEventInterface {

  /*---------------------------------------------------------------------------.
  | C o n s t a n t s                                                          |
  `---------------------------------------------------------------------------*/

  public static final String version="$Revision: 1.2 $";

  /*---------------------------------------------------------------------------.
  | C l a s s   A t t r i b u t e s                                            |
  `---------------------------------------------------------------------------*/

  protected Object child;

  /*---------------------------------------------.
  | C o n s t r u c t o r   a n d   M e t h o d s
  `---------------------------------------------*/

  public String getVersion() {
    return version;
  }

  /**
   * The child may be null; it is stored as given.
   */
  public FwkChildEvent(Object source, Object child) {
    super(source);
    this.child  = child;
  }

  /*-------------------------------------------------
  | Release; nothing to free
  ---------------------------------------------------*/

  public void release() {

  }

  /*===============================================================================*/
  /* A C C E S S O R S   T O   C L A S S   A T T R I B U T E S                     */
  /*===============================================================================*/

  /*----------------------------------------------------
  | Get Child
  | o  -               Object         Child
  ----------------------------------------------------*/

  public Object getChild() {
    // Returns the same child object passed to the constructor.
    return child;
  }

}
