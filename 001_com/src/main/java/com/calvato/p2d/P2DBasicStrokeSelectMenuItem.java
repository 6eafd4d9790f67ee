package com.calvato.p2d;

import com.calvato.fwk.FwkAppearance;
import com.calvato.fwk.FwkTileSelectMenuItem;
import com.calvato.interfaces.fwk.FwkTileInterface;

import java.awt.BasicStroke;
import java.awt.Dimension;
import java.awt.Stroke;

/**
 * Sub-class of FwkTileSelectMenuItem, modified to be used as a stroke selector
 */
public class P2DBasicStrokeSelectMenuItem extends FwkTileSelectMenuItem
    implements P2DStrokeSelectableInterface {

    public final static String version = "$Revision: 1.3 $";
    public String getVersion() { return version; }
	
    protected Stroke[] strokes;

    /**
     * Constructor
     */
    public P2DBasicStrokeSelectMenuItem() {
		// Default is a single column of 60x15 tiles, one row per stroke.
		this(FwkAppearance.STROKES, 
			 new Dimension(60, 15), FwkAppearance.STROKES.length);
    }

    /**
     * Constructor
     */
    public P2DBasicStrokeSelectMenuItem(int rowCount) {
		this(FwkAppearance.STROKES, 
			 new Dimension(15, 15), rowCount);
    }

    /**
     * Constructor
     */
    public P2DBasicStrokeSelectMenuItem(Dimension tileSize, int rowCount) {
		this(FwkAppearance.STROKES, tileSize, rowCount);
    }

    /**
     * Constructor
     */
    public P2DBasicStrokeSelectMenuItem(BasicStroke[] strokes) {
		// Rows approximate a square grid: 9 strokes give 3 rows, 10 give 3; an empty array gives
		// 0, clamped to 1 below.
		this(strokes, (int) Math.round(Math.sqrt (strokes.length)));
    }

    /**
     * Constructor
     */
    public P2DBasicStrokeSelectMenuItem(
		BasicStroke[] strokes,
		int rowCount) {
		this(strokes, new Dimension(15, 15), rowCount);
    }

    /**
     * Constructor with a list of strokes.
     */
    public P2DBasicStrokeSelectMenuItem(
		BasicStroke[] strokes,
		Dimension tileSize,
		int rowCount) {
		// rowCount below 1 is clamped to 1; the tiles must be created before super, so the strokes
		// field is set afterwards.
		super(createTiles(strokes, tileSize), 
			  (rowCount < 1 ? 1 : rowCount));
		this.strokes = strokes;
    }

    /**
     * Get the Stroke at the selected value.
     */
    public Stroke getSelectedStroke() {
		// A negative or out-of-range index yields null.
		int index = getSelectedTileIndex();

		return ((index >= 0 && index < strokes.length) ? 
				strokes[index] : null);
    }

    /**
     * Create an array of tiles to display
     *
     * @param	strokes		Array of BasicStroke's to create tiles for.
     */
    protected static FwkTileInterface[] 
		createTiles(BasicStroke[] strokes, Dimension tileSize) {
		// Tiles mirror the strokes array index for index, which getSelectedStroke depends on.
		int size = strokes.length;
		FwkTileInterface[] tiles = new FwkTileInterface[size];

		for(int i = 0; i < size; ++i)
			tiles[i] = new P2DBasicStrokeSelectButton.P2DStrokeTile
				(strokes[i], tileSize);
		return tiles;
    }
}
