package com.calvato.fwk;

import com.calvato.interfaces.fwk.FwkColorSelectableInterface;
import com.calvato.interfaces.fwk.FwkTileInterface;

import java.awt.Color;
import java.awt.Dimension;

/**
 * extension of FwkTileSelectMenuItem who manages selectable color tiles
 */
public class FwkColorSelectMenuItem extends FwkTileSelectMenuItem implements FwkColorSelectableInterface
{
	public static final String version = "$Revision: 1.3 $";
	public String getVersion(){ return version; }
	
	protected Color[]		colors;
	
	/**
	 * construct
	 */
	public FwkColorSelectMenuItem()
	{
		this( FwkColorSelectButton.COLORS );
	}
	/**
	 * construct
	 * @param rowCount the number of rows displayed
	 */
	public FwkColorSelectMenuItem( int rowCount )
	{
		this( FwkColorSelectButton.COLORS, rowCount );
	}
	/**
	 * construct
	 * @param tileSize the size of one tile
	 * @param rowCount the number of rows displayed
	 */
	public FwkColorSelectMenuItem( Dimension tileSize, int rowCount )
	{
		this( FwkColorSelectButton.COLORS, tileSize, rowCount );
	}
	/**
	 * construct
	 * @param colors the colors to display
	 */
	public FwkColorSelectMenuItem( Color[] colors )
	{
		// Rows default to the rounded square root of the color count, for example 9 colors give 3
		// rows; a null array throws NullPointerException.
		this( colors, (int)Math.round( Math.sqrt( colors.length ) ) );
	}
	/**
	 * construct
	 * @param colors the colors to display
	 * @param rowCount the number of rows displayed
	 */
	public FwkColorSelectMenuItem( Color[] colors, int rowCount )
	{
		this( colors, new Dimension( PAT_SIZE, PAT_SIZE ), rowCount );
	}
	/**
	 * construct
	 * @param colors the colors to display
	 * @param tileSize the size of one tile
	 * @param rowCount the number of rows displayed
	 */
	public FwkColorSelectMenuItem( Color[] colors, Dimension tileSize, int rowCount )
	{
		// Unlike FwkColorSelectButton, the row count is passed through without raising values
		// below 1 to 1.
		super( createTiles( colors, tileSize ), rowCount );
		// Same order as the tiles, so a selected tile index is also the index of its color.
		this.colors = colors;
	}
	/**
	 * get the selected color<br>
	 * @return the selected color or null if none is selected
	 */
	public Color getSelectedColor()
	{
		int index = getSelectedTileIndex();
		// Any index outside the array, including a negative one for no selection, returns null.
		if( index>=0 && index<colors.length )
		{
			return colors[index];
		}
		return null;
	}
	
	/**
	 * create the tiles to be shown for a given array of colors
	 * @param colors the colors
	 * @return the tiles
	 */
	protected static FwkTileInterface[] createTiles( Color[] colors, Dimension tileSize )
	{
		FwkTileInterface[]	tiles	= new FwkTileInterface[colors.length];
		for( int i=0,size=colors.length; i<size; i++ )
		{
			// Reuses the button's tile class so both components draw color tiles the same way.
			tiles[i] = new FwkColorSelectButton.FwkColorTile( colors[i], tileSize );
		}
		return tiles;
	}
}
