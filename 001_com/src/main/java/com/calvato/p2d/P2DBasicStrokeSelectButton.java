package com.calvato.p2d;

import com.calvato.fwk.FwkAppearance;
import com.calvato.fwk.FwkTileSelectButton;
import com.calvato.interfaces.fwk.FwkTileInterface;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Stroke;
import java.awt.geom.GeneralPath;
import java.awt.image.BufferedImage;

/**
 * Sub-class of FwkTileSelectButton, modified to be used as a stroke selector
 */
public class P2DBasicStrokeSelectButton extends FwkTileSelectButton
    implements P2DStrokeSelectableInterface {

    public final static String version = "$Revision: 1.3 $";
    public String getVersion() { return version; }

    protected Stroke[] strokes;

    /**
     * Constructor
     */
    public P2DBasicStrokeSelectButton() {
		// Default is a single column of wide tiles: one row per stroke, each tile 60x15.
		this(FwkAppearance.STROKES, 
			 new Dimension(60, 15), FwkAppearance.STROKES.length);
    }

    /**
     * Constructor
     */
    public P2DBasicStrokeSelectButton(int rowCount) {
		this(FwkAppearance.STROKES, 
			 new Dimension(15, 15), rowCount);
    }

    /**
     * Constructor
     */
    public P2DBasicStrokeSelectButton(Dimension tileSize, int rowCount) {
		this(FwkAppearance.STROKES, tileSize, rowCount);
    }

    /**
     * Constructor
     */
    public P2DBasicStrokeSelectButton(BasicStroke[] strokes) {
		// Roughly square grid: 9 strokes give 3 rows, 10 give 3 (sqrt 3.16 rounds down), 13 give
		// 4. An empty array gives 0, which the main constructor raises to 1.
		this(strokes, (int) Math.round(Math.sqrt (strokes.length)));
    }

    /**
     * Constructor
     */
    public P2DBasicStrokeSelectButton(
		BasicStroke[] strokes,
		int rowCount) {
		this(strokes, new Dimension(15, 15), rowCount);
    }

    /**
     * Constructor with a list of strokes.
     */
    public P2DBasicStrokeSelectButton(
		BasicStroke[] strokes,
		Dimension tileSize,
		int rowCount) {
		// rowCount below 1 is clamped to 1; tiles are built before the field is set because the
		// super call must come first.
		super(createTiles(strokes, tileSize), 
			  (rowCount < 1 ? 1 : rowCount));
		this.strokes = strokes;
    }

    /**
     * Get the Stroke at the selected value.
     */
    public Stroke getSelectedStroke() {
		// Outside 0..strokes.length-1 (including negative when nothing is selected) the result is
		// null rather than an exception.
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
		// One tile per stroke, in the same order, so a tile index is also an index into strokes.
		int size = strokes.length;
		FwkTileInterface[] tiles = new FwkTileInterface[size];

		for(int i = 0; i < size; ++i)
			tiles[i] = new P2DStrokeTile(strokes[i], tileSize);
		return tiles;
    }

    /**
     * Tile for a stroke.
     */
    public static class P2DStrokeTile implements FwkTileInterface {
		BufferedImage image;
		Dimension size;
		Stroke stroke;
		
		/**
		 * The tile keeps its own copy of the stroke at width 2, so getValueAsObject returns that
		 * copy, not the caller's stroke; a null stroke gives a tile drawn as background only.
		 */
		public P2DStrokeTile(BasicStroke stroke, Dimension size) {
			//
			// Copy the attributes but force the width to 2
			// for the drawing in this tile
			//
			if(stroke != null)
				this.stroke = 
					new BasicStroke (2.0f, stroke.getEndCap(),
							 stroke.getLineJoin(),
							 stroke.getMiterLimit(),
							 stroke.getDashArray(),
							 stroke.getDashPhase());
			else
				this.stroke = null;
			this.size = size;
			this.image = null;
		}

		/**
		 * FwkTileInterface: Get the size of the tile.
		 */
		public Dimension getTileSize() {
			// Returns a copy so callers cannot resize the tile through the returned Dimension.
			return new Dimension(size);
		}

		/**
		 * FwkTileInterface: Get the value as an opaque Object.
		 */
		public Object getValueAsObject() {
			return stroke;
		}

		/**
		 * Get the image of the tile.
		 *
		 * Note that these images are not clipped against the given size.
		 */
		public Image getImage() {
			// Image is built lazily on first call and cached; later changes to size are not
			// reflected.
			if(image == null) {
				GeneralPath path = new GeneralPath ();

				image = new BufferedImage
					(size.width, size.height, BufferedImage.TYPE_INT_ARGB);
			
				Graphics2D g = image.createGraphics();

				//
				// Clear the backgound
				//
				g.setColor (tileBackground);
				// Fills the whole ARGB image so the tile is opaque in tileBackground rather than
				// transparent.
				g.fillRect (0, 0, size.width, size.height);

				g.setColor (Color.darkGray);
				if(stroke != null) {
					//
					// Draw a straight line in this tile
					//
					path.moveTo (0.0f, size.height / 2.0f);
					path.lineTo (size.width, size.height / 2.0f);
				
					g.setStroke (stroke);
					g.draw (path);
				}
			
				// Releases the Graphics2D; the cached image remains valid.
				g.dispose ();
			}
			return image;
		}
    } // P2DStrokeTile
}
