package com.calvato.fwk.util;

import javax.swing.JList;

/**
 * A JList drawn and handled by the CheckListUI (registered under "CheckListUI"): dragging with
 * the left mouse button moves the selection with the pointer.
 */
public class CheckList extends JList
{
   public static final String version = "$Revision: 1.1 $";

   public String getVersion() { return version; }

   public CheckList()
   {
      super();
   }

   /**
    * Returns the UI class ID, so the CheckListUI draws this list.
    */
   public String getUIClassID()
   {
      // The look and feel defaults must hold an entry under this key for the list to get its UI.
      return "CheckListUI";
   }
}
