package com.calvato.fwk;

import com.calvato.interfaces.fwk.FwkTileInterface;
import com.calvato.interfaces.fwk.FwkTileSelectComponentInterface;
import com.calvato.interfaces.fwk.FwkTileSelectModelInterface;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.UIManager;

/**
 * FwkTileSelectMenuItem is a JMenuItem that allows selection of a tile.
 *
 * @see FwkTileSelectMenuItemUI
 */
public class FwkTileSelectMenuItem extends JMenuItem implements FwkTileSelectComponentInterface 
{
    public static final String version	= "$Revision: 1.5 $";
    public String getVersion() {
        return version;
    }

    private static final String uiClassID = "FwkTileSelectMenuItemUI";

    protected final static int MARGIN = 2;  // Margin between the button frame and the color rectangle.
    protected final static int INNER_MARGIN = 2;  // Margin inside the rectangle.
    protected final static int PAT_SIZE     = 15;  // Size of the pattern.

    /**
     * Creates the menu item with a row count close to the square root of the tile count.
     *
     * @param tiles The tiles that can be chosen.
     */
    public FwkTileSelectMenuItem(FwkTileInterface[] tiles)
    {
	// Aims for a square grid: 10 tiles give round(sqrt(10)) = 3 rows. An empty array gives 0 rows,
	// which setRowCount keeps as a 0 by 0 grid.
	this(tiles, (int)Math.round(Math.sqrt(tiles.length)));
    }

    /**
     * Creates the menu item.
     *
     * @param tiles The tiles that can be chosen.
     * @param rowCount The number of rows of the tile grid.
     */
    public FwkTileSelectMenuItem(FwkTileInterface[] tiles, int rowCount)
    {
	super();
	FwkTileSelectModel model = new FwkTileSelectModel(tiles);
	// The row count must be set after the model has its tiles, since the column count is worked
	// out from the tile count.
	model.setRowCount(rowCount);
	model.setTileMargin(new Dimension(MARGIN, MARGIN));

	// The model must be installed before getMinimumSize, which reads the grid, tile size and
	// margin from it.
	setModel(model);

	addMouseMotionListener(new MouseListener());

	// Fixes the preferred size to the grid size so menu layout gives the item exactly the space
	// its tiles need.
	setPreferredSize(getMinimumSize());

	// Passing null text and icon initialises the menu item without label content; setText and
	// setIcon below are no-ops, so none can be added later.
	super.init(null, null);
	setMargin(new Insets(MARGIN, MARGIN, MARGIN, MARGIN));
	updateUI();
    }


    /**
     * release
     */
    public void release()
    {
    }

    /**
     * setTileMargin
     * @param margin The new margin.
     */
    public void setTileMargin(Dimension margin)
    {
	((FwkTileSelectModelInterface)getModel()).setTileMargin(margin);
	// A new margin changes the grid size, so the preferred size is recomputed before repainting.
	setPreferredSize(getMinimumSize());
	repaint();
    }
    /**
     * getSelectedTile
     *
     * @return The current selected tile.
     */
    public FwkTileInterface getSelectedTile()
    {
	return ((FwkTileSelectModelInterface)getModel()).getSelectedTile();
    }

    /**
     * getTiles
     *
     * @return All the available tiles.
     */
    public FwkTileInterface[] getTiles()
    {
	return ((FwkTileSelectModelInterface)getModel()).getTiles();
    }
    /**
     * getTileMargin
     *
     * @return The margin.
     */
    public Dimension getTileMargin()
    {
	return ((FwkTileSelectModelInterface)getModel()).getTileMargin();
    }
    /**
     * getSelectedTileIndex
     *
     * @return The index of the current selected tile.
     */
    public int getSelectedTileIndex()
    {
	return ((FwkTileSelectModelInterface)getModel()).getTileIndex();
    }
    /**
     * setSelectEnabled
     *
     * @param flag Indicates whether or not the selection is enabled.
     * Fires a property change event for "selectEnabled" property.
     */
    public void setSelectEnabled (boolean flag)
    {
	boolean oldValue = isSelectEnabled();
	((FwkTileSelectModelInterface)model).setSelectEnabled(flag);
	// The event fires even when the value is unchanged; listeners see it, but the component
	// repaints only on a real change.
	firePropertyChange("selectEnabled", oldValue, flag);
	if (flag != oldValue)
	{
	    repaint();
	}
    }
    /**
     * Ignored: this item shows no text.
     */
    public void setText(String text)
    {
    }
    /**
     * Ignored: this item shows no icon.
     */
    public void setIcon(Icon icon)
    {
    }
    /**
     * getSelectEnabled
     *
     * @return True if the selection is enabled.
     */
    public boolean getSelectEnabled()
    {
	return ((FwkTileSelectModelInterface)model).getSelectEnabled();
    }
    /**
     * isSelectEnabled
     *
     * @return True if the selection is enabled.
     */
    public boolean isSelectEnabled()
    {
	return ((FwkTileSelectModelInterface)model).isSelectEnabled();
    }
    /**
     * setEnabled
     *
     * @param flag Indicates if the selection is enabled.
     * @see #isEnabled
     */
    public void setEnabled(boolean flag)
    {
	super.setEnabled(flag);
	// Clears the rollover state so a disabled item does not keep a highlight from before.
	getModel().setRollover(false);
    }
    /**
     * getGridDimension
     * @return The dimension of the grid .
     */
    public Dimension getGridDimension()
    {
	return ((FwkTileSelectModelInterface)getModel()).getGridDimension();
    }
    /**
     * getMaximumSize
     */
    public Dimension getMaximumSize()
    {
	return getMinimumSize();
    }

    /**
     * getMinimumSize
     */
    public Dimension getMinimumSize()
    {
	Dimension grid    = ((FwkTileSelectModelInterface)getModel()).getGridDimension();
	Dimension tileSize = ((FwkTileSelectModelInterface)getModel()).getMaximumTileSize();
	Dimension tileMargin = ((FwkTileSelectModelInterface)getModel()).getTileMargin();

	Insets insets = getInsets();

	// Width is the insets plus columns times (tile width + 2 * margin). Example: 4 columns, tile
	// 15, margin 2, insets 2+2 gives 4 + 4*19 = 80.
	return new Dimension(insets.left + insets.right + grid.width  * (tileSize.width  + tileMargin.width  * 2),
			     insets.top  + insets.bottom + grid.height * (tileSize.height + tileMargin.height * 2));
    }

    /**
     * updateUI
     */
    public void updateUI()
    {
	try
	{
	    // The UI comes from UIManager under the id "FwkTileSelectMenuItemUI"; a failed lookup or
	    // cast is caught and printed, leaving the current UI in place.
	    setUI((FwkTileSelectMenuItemUI)UIManager.getUI(this));
	}
	catch (Throwable th)
	{
	    System.out.println("AHAHAH: FwkTileSelectMenuItem.updateUI, th = " + th);
	}
    }
    /**
     * getUIClassID
     */
    public String getUIClassID() 
    {
        return uiClassID;
    }

    /**
     * The MouseListener class is used to handle mouse motion events.  In this case
     * we change the currently selected tile.
     *
     * @see java.awt.Event
     * @see java.awt.Rectangle
     * @see java.awt.Dimension
     */
    class MouseListener implements MouseMotionListener
    {
	// Interface MouseMotionListener

	/**
	 * mouseDragged
	 * This method handles mouse drag events.
	 *
	 * @param e The mouse drag event.
	 */
	public void mouseDragged(MouseEvent e) {};
	

	/**
	 * mouseMoved
	 * This method handles mouse move events and updates the tile under the mouse.
	 *
	 * @param e The mouse move event.
	 */
	public void mouseMoved(MouseEvent e)
	{
	    Dimension grid = getGridDimension();
	    FwkTileSelectModel model = (FwkTileSelectModel)getModel();
	    Dimension size = getSize();
	    Dimension dim  = getMinimumSize();
	    int old = model.getTileIndex();
	    // Converts to coordinates relative to the centred grid by subtracting half the spare space
	    // on each side.
	    int xpos = e.getX() - (size.width  - dim.width)  / 2;
	    int ypos = e.getY() - (size.height - dim.height) / 2;

	    // Points on or outside the grid's outer edge select no tile.
	    if ((xpos > 0) && (xpos < dim.width) && (ypos > 0) && (ypos < dim.height))
	    {
		// Column is xpos * columns / width and row is ypos * rows / height, both cut down to whole
		// numbers. Example: 80 wide, 4 columns, xpos 45 gives column 2. The insets are part of
		// that width, so cells near the edge are shifted slightly.
		model.setTileIndex(xpos * grid.width / dim.width + ypos * grid.height / dim.height * grid.width);
	    }
	    else
	    {
		// -1 means no tile is under the mouse; setTileIndex also maps any out-of-range index in
		// the last grid row to -1.
		model.setTileIndex(-1);
	    }
	    // Repaints only when the highlighted tile changes, so plain mouse motion inside one tile
	    // draws nothing.
	    if (old != model.getTileIndex())
	    {
		repaint();
	    }
	}
    }
}
