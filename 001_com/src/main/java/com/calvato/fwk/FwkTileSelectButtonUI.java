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
import javax.swing.plaf.basic.BasicButtonUI;

/**
 * Button UI that draws a grid of selectable tiles.
 */
public class FwkTileSelectButtonUI extends BasicButtonUI implements FwkInterface
{
    /**
     * CVS version.
     */
    public static final String version	= "$Revision: 1.4 $";

    public String getVersion() {
        return version;
    }
    
    
    /**
     * One instance is shared by every button, so this UI must keep no per-component state; paint
     * reads all it needs from the component passed in.
     */
    private static final FwkTileSelectButtonUI buttonUI = new FwkTileSelectButtonUI();
    /**
     * release
     */
    public void release()
    {
    }

    /**
     * createUI
     * @param c Same as in <code>BasicButtonUI.createUI(..)</code>.
     * @return The shared FwkTileSelectButtonUI.
     */
    public static ComponentUI createUI(JComponent c)
    {
	return buttonUI;
    }

    /**
     * getMaximumSize
     * @param c Same as in <code>BasicButtonUI.getMaximumSize()</code>.
     * @return A <code>Dimension</code>.
     */
    public Dimension getMaximumSize(JComponent c)
    {
	return getMinimumSize(c);
    }

    /**
     * getMinimumSize
     * @param c Same as in <code>BasicButtonUI.getMinimumSize()</code>.
     * @return A <code>Dimension</code>.
     */
    public Dimension getMinimumSize(JComponent c)
    {
	// The cast assumes the component is a FwkColorSelectButton; any other component type throws
	// ClassCastException here.
	FwkColorSelectButton ibb = (FwkColorSelectButton)c;
	return ibb.getMinimumSize();
    }

    /**
     * paint
     * @param gr Same as in <code>BasicButtonUI.paint()</code>.
     * @param c Same as in <code>BasicButtonUI.paint()</code>.
     */
    public void paint (Graphics gr, JComponent c)
    {
	super.paint (gr, c);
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
	tiles     = model.getTiles();
	tLen      = tiles.length;
	insets    = c.getInsets();
	patMargin = model.getTileMargin();
	patSize   = model.getMaximumTileSize();

	// Draw patterns
	Dimension grid = model.getGridDimension();

	// Center the patterns in the button.
	Dimension size = c.getSize();

	// Centres the grid: each cell is the tile size plus twice the margin. Example: width 100, 4
	// columns, tile 15, margin 2 gives (100 - 4*19)/2 = 12, plus the left inset.
	int xOffset = insets.left + (size.width  - grid.width  * (patSize.width  + patMargin.width  * 2)) / 2;
	int yOffset = insets.top  + (size.height - grid.height * (patSize.height + patMargin.height * 2)) / 2;

	for (int i = 0; i < tLen; i ++)
	{
	    // Tiles fill row by row: index i lands in column i % grid.width and row i / grid.width, so
	    // grid.width must be at least 1 whenever there are tiles.
	    int xpos = xOffset + (i % grid.width) * (patSize.width + 2 * patMargin.width);
	    int ypos = yOffset + (i / grid.width) * (patSize.height + 2 * patMargin.height);

	    gr.drawImage(tiles[i].getImage(), xpos, ypos, patSize.width, patSize.height, null);

	    // The frame marks the tile under the mouse only while the button is armed and focused.
	    if ((tileIndex == i) && butModel.isArmed() && b.hasFocus())
	    {
		// Two nested 3D rectangles give a two-pixel frame; it is drawn raised, and sunken while
		// armed and pressed.
		gr.draw3DRect(xpos - 1, ypos - 1, patSize.width + 2, patSize.height + 2, !(butModel.isArmed() && butModel.isPressed()));
		gr.draw3DRect(xpos    , ypos    , patSize.width    , patSize.height    , !(butModel.isArmed() && butModel.isPressed()));
	    }
	}
    }
}
