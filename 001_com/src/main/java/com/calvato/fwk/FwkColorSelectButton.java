package com.calvato.fwk;

import com.calvato.interfaces.fwk.FwkColorSelectableInterface;
import com.calvato.interfaces.fwk.FwkTileInterface;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;

/**
 * extension of FwkTileSelectButton who manages selectable color tiles
 */
public class FwkColorSelectButton extends FwkTileSelectButton implements FwkColorSelectableInterface
{
	public static final String version = "$Revision: 1.3 $";
	public String getVersion(){ return version; }

	/**
	 * Shared default palette of twenty opaque colors; it is a public mutable array, so changing an
	 * entry affects every component built from it afterwards.
	 */
	public static final Color[]	COLORS =
	{
		new Color( 0.0f,0.0f,0.0f,1.0f),
		new Color( 1.0f,1.0f,1.0f,1.0f),
		new Color( 1.0f,0.0f,0.0f,1.0f),
		new Color( 0.0f,1.0f,0.0f,1.0f),
		new Color( 0.0f,0.0f,1.0f,1.0f),
		new Color( 1.0f,1.0f,0.0f,1.0f),
		new Color( 1.0f,0.0f,1.0f,1.0f),
		new Color( 0.0f,1.0f,1.0f,1.0f),
		new Color( 0.7529412f,0.7529412f,0.7529412f,1.0f),
		new Color( 0.5f,0.0f,0.0f,1.0f),
		new Color( 0.0f,0.5f,0.0f,1.0f),
		new Color( 0.0f,0.0f,0.5f,1.0f),
		new Color( 0.5f,0.5f,0.0f,1.0f),
		new Color( 0.5f,0.0f,0.5f,1.0f),
		new Color( 0.0f,0.5f,0.5f,1.0f),
		new Color( 0.5f,0.5f,0.5f,1.0f),
		new Color( 1.0f,0.64705884f,0.0f,1.0f),
		new Color( 1.0f,0.078431375f,0.5764706f,1.0f),
		new Color( 0.78431374f,0.49803922f,0.0f,1.0f),
		new Color( 0.6901961f,0.1882353f,0.3764706f,1.0f),
	};

	protected Color[]					colors;
	
	/**
	 * construct
	 */
	public FwkColorSelectButton()
	{
		this( COLORS, 1 );
	}
	/**
	 * construct
	 * @param rowCount the number of rows displayed
	 */
	public FwkColorSelectButton( int rowCount )
	{
		this( COLORS, rowCount );
	}
	/**
	 * construct
	 * @param tileSize the size of one tile
	 * @param rowCount the number of rows displayed
	 */
	public FwkColorSelectButton( Dimension tileSize, int rowCount )
	{
		this( COLORS, tileSize, rowCount );
	}
	/**
	 * construct
	 * @param colors the colors to display
	 */
	public FwkColorSelectButton( Color[] colors )
	{
		// The row count is the rounded square root of the color count, giving a roughly square
		// grid: 20 colors give sqrt 4.47, rounded to 4 rows. A null array throws
		// NullPointerException here.
		this( colors, (int)Math.round( Math.sqrt( colors.length ) ) );
	}
	/**
	 * construct
	 * @param colors the colors to display
	 * @param rowCount the number of rows displayed
	 */
	public FwkColorSelectButton( Color[] colors, int rowCount )
	{
		// Tiles default to 15 by 15 pixels.
		this( colors, new Dimension( PAT_SIZE, PAT_SIZE ), rowCount );
	}
	/**
	 * construct
	 * @param colors the colors to display
	 * @param tileSize the size of one tile
	 * @param rowCount the number of rows displayed
	 */
	public FwkColorSelectButton( Color[] colors, Dimension tileSize, int rowCount )
	{
		// A row count below 1 is raised to 1 before the superclass lays out the tiles, so zero or
		// negative values still give one row.
		super( createTiles( colors, tileSize ), rowCount<1 ? 1 : rowCount );
		// Kept in the same order as the tiles, so a tile index maps directly to its color.
		this.colors = colors;
	}
	/**
	 * get the selected color<br>
	 * @return the selected color or null if none is selected
	 */
	public Color getSelectedColor()
	{
		int index = getSelectedTileIndex();
		// An index outside the array, such as a negative value for no selection, yields null
		// instead of an exception.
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
		// One tile per color in array order; an empty array gives no tiles.
		FwkTileInterface[]	tiles	= new FwkTileInterface[colors.length];
		for( int i=0,size=colors.length; i<size; i++ )
		{
			tiles[i] = new FwkColorTile( colors[i], tileSize );
		}
		return tiles;
	}
	/**
	 * tile to show color tiles
	 */
	public static class FwkColorTile implements FwkTileInterface
	{
		BufferedImage	image;
		Dimension		size;
		Color			color;
		/**
		 * construct
		 * @param color the color
		 * @param size the tile-size
		 */
		public FwkColorTile( Color color, Dimension size )
		{
			this.color	= color;
			this.size	= size;
			image		= null;
		}
		public Dimension getTileSize()
		{
			// A copy is returned so callers cannot change the size this tile draws with.
			return new Dimension( size );
		}
		public Object getValueAsObject()
		{
			return color;
		}
		public Image getImage()
		{
			// The image is drawn lazily on first request and cached, so later changes to the
			// shared size object do not resize an image already built.
			if( image==null )
			{
				// ARGB keeps the color's alpha in the image.
				image	= new BufferedImage( size.width, size.height, BufferedImage.TYPE_INT_ARGB );
				Graphics2D g	= image.createGraphics();
				g.setColor( color );
				g.fillRect( 0, 0, size.width, size.height );
				g.dispose();
			}
			return image;
		}
	}
}
