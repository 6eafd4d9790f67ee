package com.calvato.fwk.util;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputListener;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicListUI;

/**
 *  This class provides the user interface for a JList that can hold a check
 *  list. The user interface draws the JList and handles the interaction
 *  with the user.
 */
public class CheckListUI extends BasicListUI
{
   /**
    * Swing calls this factory method reflectively when the UI delegate is installed, so it must
    * stay static and keep this signature.
    */
   public static ComponentUI createUI(JComponent c)
   {
      return new CheckListUI();
   }

   public class CheckListMouseInputHandler extends BasicListUI.MouseInputHandler
   {
      /**
       * A plain left-button drag moves the selection to the row under the pointer and scrolls that
       * row into view. Shift and control drags leave the selection unchanged.
       */
      public void mouseDragged(MouseEvent e)
      {
         if (!SwingUtilities.isLeftMouseButton(e))
         {
            return;
         }

         if (!list.isEnabled())
         {
            return;
         }

         if(e.isShiftDown() || e.isControlDown()) 
         {
            // do nothing...
         }
         else
         {
            int row = convertYToRow(e.getY());
            if (row != -1)
            {
               Rectangle cellBounds = getCellBounds(list, row, row);
               if (cellBounds != null)
               {
                  list.scrollRectToVisible(cellBounds);
                  // The selection is set only when the row is not already selected, so a drag
                  // inside one row fires no repeated selection events.
                  if(!list.isSelectedIndex(row))
                  {
                     list.setSelectionInterval(row, row);
                  }
               }
            }
         }
      }
   }

   /**
    * Installs the drag handler above in place of the basic one. Other mouse behaviour is inherited
    * from it.
    */
   protected MouseInputListener createMouseInputListener()
   {
      return new CheckListMouseInputHandler();
   }

}
