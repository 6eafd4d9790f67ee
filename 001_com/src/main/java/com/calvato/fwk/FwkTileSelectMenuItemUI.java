package com.calvato.fwk;

import com.calvato.interfaces.fwk.FwkInterface;
import com.calvato.interfaces.fwk.FwkTileInterface;
import com.calvato.interfaces.fwk.FwkTileSelectModelInterface;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicMenuItemUI;

/**
 * Menu item UI that draws a grid of selectable tiles.
 */
public class FwkTileSelectMenuItemUI extends BasicMenuItemUI implements FwkInterface
{
    /**
     * CVS version.
     */
    public static final String version	= "$Revision: 1.4 $";

    public String getVersion() {
        return version;
    }
    
    
    /**
     * release
     */
    public void release()
    {
    }

    /**
     * createUI
     * @param c Same as in <code>BasicMenuItemUI.createUI(..)</code>.
     * @return A new FwkTileSelectMenuItemUI.
     */
    public static ComponentUI createUI(JComponent c)
    {
	// Each menu item gets its own UI instance, unlike the button UI which shares one.
	return new FwkTileSelectMenuItemUI();
    }

    /**
     * getMaximumSize
     * @param c Same as in <code>BasicMenuItemUI.getMaximumSize()</code>.
     * @return A <code>Dimension</code>.
     */
    public Dimension getMaximumSize(JComponent c)
    {
	return getMinimumSize(c);
    }

    /**
     * getMinimumSize
     * @param c Same as in <code>BasicMenuItemUI.getMinimumSize()</code>.
     * @return A <code>Dimension</code>.
     */
    public Dimension getMinimumSize(JComponent c)
    {
	// The cast assumes the component is a FwkColorSelectButton; any other component throws
	// ClassCastException.
	FwkColorSelectButton ibb = (FwkColorSelectButton)c;
	return ibb.getMinimumSize();
    }

    /**
     * paint
     * @param gr Same as in <code>BasicMenuItemUI.paint()</code>.
     * @param c Same as in <code>BasicMenuItemUI.paint()</code>.
     */
    public void paint (Graphics gr, JComponent c)
    {
	// Make correct Graphics object
	Graphics g = gr.create();
	// Painting uses a copy of the Graphics, so the colour set below does not leak to the caller;
	// the copy is disposed at the end.
	super.paint (g, c);

	AbstractButton b = (AbstractButton)c;
	FwkTileSelectModelInterface model = (FwkTileSelectModelInterface)b.getModel();
	ButtonModel butModel = (ButtonModel)model;

	FwkTileInterface[] tiles;
	int tLen;
	int tileIndex;
	Insets insets;
	Dimension patMargin;
	Dimension patSize;

	tileIndex = model.getTileIndex();

	insets    = c.getInsets();
	patMargin = model.getTileMargin();
	patSize   = model.getMaximumTileSize();

	// Draw patterns
	Dimension grid = model.getGridDimension();

	// Center the patterns in the button.
	Dimension size = c.getSize();

	// Same centring as the button UI: spare space split evenly around columns of (tile + 2 *
	// margin).
	int xOffset = insets.left + (size.width  - grid.width  * (patSize.width  + patMargin.width * 2)) / 2;
	int yOffset = insets.top  + (size.height - grid.height * (patSize.height + patMargin.height * 2)) / 2;
	tiles = model.getTiles();
	tLen = tiles.length;
	for (int i = 0; i < tLen; i ++)
	{
	    int xpos = xOffset + (i % grid.width) * (patSize.width + 2 * patMargin.width);
	    int ypos = yOffset + (i / grid.width) * (patSize.height + 2 * patMargin.height);

	    g.drawImage(tiles[i].getImage(), xpos, ypos, patSize.width, patSize.height, null);

	    // Unlike the button UI, focus is not required here, since menu items are armed by hover.
	    if ((i == tileIndex) && butModel.isArmed())
	    {
		// The frame is drawn in the background colour, so only the 3D light and shadow edges stand
		// out.
		g.setColor(c.getBackground());
		g.draw3DRect(xpos - 1, ypos - 1, patSize.width + 2, patSize.height + 2, !(butModel.isArmed() && butModel.isPressed()));
		g.draw3DRect(xpos    , ypos    , patSize.width    , patSize.height    , !(butModel.isArmed() && butModel.isPressed()));
	    }
	}
	// Releases the Graphics copy made at the start of paint.
	g.dispose();
    }
}
