/*
 * Contract for a command that is also a container. It combines the command, DOM, controller and
 * description interfaces and adds a display color, a tooltip key that resolves to text, loading of
 * default commands, and placing itself on a panel as a toolbar at a given position and alignment.
 */
package com.calvato.fwk.util;

import com.calvato.interfaces.fwk.FwkCommandInterface;
import com.calvato.interfaces.fwk.FwkControllerInterface;
import com.calvato.interfaces.fwk.FwkDOMHandlerInterface;
import com.calvato.interfaces.fwk.FwkDescriptionInterface;
import com.calvato.interfaces.fwk.FwkPanelInterface;

import java.awt.Color;

import javax.swing.JToolBar;

/**
*  This interface describes methods, which all the container, behaving
*  like a command, have to support.
*/

public interface CommandContainerInterface
extends
   FwkCommandInterface,
   FwkDOMHandlerInterface,
   FwkControllerInterface,
   FwkDescriptionInterface
{
   public Color getColor();
   public void setColor(Color color);

   public void setToolTipTextKey(String key);
   public String getToolTipTextKey();
   public String getToolTipText();

   public void setDefaultCommands();

   public void setToolBarPosition(String position);
   public String getToolBarPosition();

   public void setToolBarAlignment(int alignment);
   public int getToolBarAlignment();

   public JToolBar addToolBar
   (
      FwkPanelInterface panel,
      String position,
      int alignment
   );
   /**
    * Uses the toolbar position and alignment held by the implementation.
    */
   public JToolBar addToolBar(FwkPanelInterface panel);

}
