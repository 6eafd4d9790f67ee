package com.calvato.fwk;

import com.calvato.interfaces.fwk.FwkTileInterface;
import com.calvato.interfaces.fwk.FwkTileSelectModelInterface;

import java.awt.Dimension;

import javax.swing.DefaultButtonModel;

/**
 * Button model holding a grid of selectable tiles.
 */
public class FwkTileSelectModel extends DefaultButtonModel implements FwkTileSelectModelInterface
{
    public static final String version	= "$Revision: 1.3 $";

    public String getVersion() {
        return version;
    }
    

    /**
     * Selection starts disabled; tileIndex -1 means no tile is selected.
     */
    boolean           selectEnabled  = false;
    FwkTileInterface[] tiles;
    int               tileIndex;
    Dimension         grid;
    Dimension         maxTileSize;
    Dimension         tileMargin;

    /**
     * Default constructor
     * @param tiles The tiles that can be chosen.
     */
    public FwkTileSelectModel(FwkTileInterface[] tiles)
    {
	this.tiles    = tiles;
	this.tileIndex = -1;
	this.maxTileSize   = null;
    }
    /**
     * release
     */
    public void release()
    {
    }
    
    /**
     * getMaximumTileSize
     *
     * @return The size of the tiles.
     */
    public Dimension getMaximumTileSize()
    {
	// The largest tile width and height are computed once and cached. Later changes in a tile's
	// size are not picked up.
	if ((maxTileSize == null) && (tiles != null) && (tiles.length != 0))
	{
	    int size = tiles.length;
	    maxTileSize = new Dimension();
	    for (int i = 0; i < size; i ++)
	    {
		Dimension dim = tiles[i].getTileSize();
		maxTileSize.width = Math.max(maxTileSize.width, dim.width);
		maxTileSize.height = Math.max(maxTileSize.height, dim.height);
	    }
	}
	// No tiles: empty size
	if (maxTileSize == null)
	{
	    // With no tiles the size is 0 by 0, so the grid takes no space.
	    return new Dimension();
	}
	// A copy is returned so callers cannot alter the cached value.
	return new Dimension(maxTileSize);
    }
    /**
     * setRowCount
     * Sets the number of rows to draw the tiles in.
     * @param count The row count.
     */
    public void setRowCount(int count)
    {
	int xLen = 0;
	int yLen = count;
	if ((tiles != null) && (tiles.length > 0))
	{
	    // A row count of zero or less falls back to about the square root of the tile count.
	    if (yLen <= 0)
	    {
		yLen = (int)Math.round(Math.sqrt(tiles.length));
	    }
	    // Columns are rounded up so every tile fits. Example: 10 tiles in 3 rows gives 10/3 = 3,
	    // and 3*3 < 10 raises it to 4 columns.
	    xLen = tiles.length / yLen;
	    if (xLen * yLen < tiles.length)
	    {
		xLen ++;
	    }
	}
	// With no tiles the grid is 0 columns by the given count.
	grid = new Dimension(xLen, yLen);
    }

    /**
     * getGridDimension
     * @return The dimension of the grid .
     */
    public Dimension getGridDimension()
    {
	// grid is null until setRowCount has run, and copying it then throws NullPointerException.
	return new Dimension(grid);
    }
    /**
     * getTileIndex
     *
     * @return The index of the currently selected tile.
     */
    public int getTileIndex()
    {
	return tileIndex;
    }
    /**
     * setTileIndex
     *
     * @param index The new tile index.
     */
    public void setTileIndex(int index)
    {
	// Any index outside the tile array, or a null array, stores -1 instead.
	if ((tiles != null) && (index >= 0) && (index < tiles.length))
	{
	    tileIndex = index;
	}
	else
	{
	    tileIndex = -1;
	}
    }
    /**
     * getSelectedTile
     *
     * @return Current selected tile. Can be null.
     */
    public FwkTileInterface getSelectedTile()
    {
	if ((tileIndex >= 0) && (tileIndex < tiles.length))
	{
	    return tiles[tileIndex];
	}
	return null;
    }
    /**
     * getTiles
     *
     * @return All the available tiles.
     */
    public FwkTileInterface[] getTiles() 
    {
	return tiles;
    }

    /**
     * setSelectEnabled
     *
     * @param flag Indicates whether or not the selection is enabled.
     */
    public void setSelectEnabled (boolean flag)
    {
	selectEnabled = flag;
    }

    /**
     * getSelectEnabled
     *
     * @return True if the selection is enabled.
     */
    public boolean getSelectEnabled()
    {
	return selectEnabled;
    }
    /**
     * isSelectEnabled
     *
     * @return True if the selection is enabled.
     */
    public boolean isSelectEnabled()
    {
	return selectEnabled;
    }
    /**
     * Accessor for tiles margin.
     *
     * @return A copy of the margin.
     */

    public Dimension getTileMargin()
    {
	// Copies in and out keep callers from changing the stored margin; getTileMargin throws
	// NullPointerException until setTileMargin has been called.
	return new Dimension(tileMargin);
    }

    public void setTileMargin(Dimension margin)
    {
	tileMargin = new Dimension(margin);
    }
}
