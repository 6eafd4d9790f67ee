package com.calvato.fwk;

import com.calvato.interfaces.fwk.FwkArrayInterface;

import java.util.HashMap;

/*==========================================================================*/
/*  Purpose:  Registry for property changes.                                */
/*                                                                          */
/*==========================================================================*/
public class FwkChangeRegistry{

  /*---------------------------------------------------------------------------.
  | C l a s s   A t t r i b u t e s                                            |
  `---------------------------------------------------------------------------*/

  protected static HashMap registry = new HashMap();
  
  /*---------------------------------------------.
  | C o n s t r u c t o r   a n d   M e t h o d s
  `---------------------------------------------*/

  public static String getVersion() {
    return "$Revision: 1.2 $";
  }


  /*================================================================================*/
  /*                                                                                */
  /* Methods                                                                        */
  /*                                                                                */
  /*================================================================================*/

  /*-------------------------------------------------------
  | Register a changed property name for the given source
  -------------------------------------------------------*/

  public static void register(Object source, String propName) {
    // Entries are keyed by the source object, so its equals and hashCode decide which changes are
    // shared.
    FwkSortedArray props = (FwkSortedArray)registry.get(source);
    if (props==null) {
      props = new FwkSortedArray();
      registry.put(source, props);
    }
    // Properties for one source are kept in a sorted array.
    props.add(propName);
  }

  /*-------------------------------------------------------
  | Unregister a single property name from the change list
  -------------------------------------------------------*/

  public static void unregister(Object source, String propName) {
    FwkSortedArray props = (FwkSortedArray)registry.get(source);
    if (props!=null) {
      // When the last entry remains, the whole source is dropped, even if propName does not match
      // that entry.
      if (props.size()!=1) props.remove(propName);
      else registry.remove(source);
    }
  }

  /*---------------------------------------------------------
  | Unregister all properties for the given source
  ---------------------------------------------------------*/

  public static void unregister(Object source) {
    registry.remove(source);
  }

  /*----------------------------------------------------------------
  | Get changes for Source
  ----------------------------------------------------------------*/

  public static FwkArrayInterface getChanges(Object source) {
    // Returns null for a source with no recorded changes; the caller gets the live array, not a
    // copy.
    return (FwkArrayInterface)registry.get(source);
  }
}
