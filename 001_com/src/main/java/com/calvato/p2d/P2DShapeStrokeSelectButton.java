package com.calvato.p2d;

import com.calvato.fwk.FwkTileSelectButton;
import com.calvato.interfaces.fwk.FwkTileInterface;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Stroke;
import java.awt.geom.GeneralPath;
import java.awt.image.BufferedImage;

/**
 * The class <code>P2DShapeStrokeSelectButton</code> is
 * a FwkTileSelectButton with icons of strokes. The tile
 * select button makes it possible to select a particular stroke.
 * The user can access the selected stroke via the method getSelectedStroke().
 *
 */
public class P2DShapeStrokeSelectButton extends FwkTileSelectButton
 implements P2DStrokeSelectableInterface
{
public static final String version = "$Revision: 1.3 $";

/**
 *  Returns the revison of the P2DShapeStrokeSelectButton component.
 *  @return the revison of the P2DShapeStrokeSelectButton component
 */
public String getVersion()
{
return("$Revision: 1.3 $");
}

/**
 * A list of all allowed strokes.
 */
protected Stroke[] strokes;

/**
 * Default (empty) constructor.
 */
public P2DShapeStrokeSelectButton()
{
// getAllStrokes ends with a null entry. Its tile shows only the background, and selecting it makes
// getSelectedStroke return null.
this(P2DShapeStroke.getAllStrokes());
}

/**
 * Constructor taking the number of rows.
 * @param rowCount the number of rows.
 */
public P2DShapeStrokeSelectButton(int rowCount)
{
// Each tile is 15 by 15 pixels.
this(P2DShapeStroke.getAllStrokes(), new Dimension(15, 15), rowCount);
}

/**
 * Constructor for setting the tile size.
 * @param tileSize the dimension of each tile.
 * @param rowCount the number of rows.
 */
public P2DShapeStrokeSelectButton(Dimension tileSize, int rowCount)
{
this(P2DShapeStroke.getAllStrokes(), tileSize, rowCount);
}

/**
 * Constructor for setting the list (array) of strokes.
 * The list is used to create entries in the button.
 * @param strokes the allowed strokes.
 */
public P2DShapeStrokeSelectButton(Stroke[] strokes)
{
// The row count is the rounded square root of the count; for example, 11 strokes give round(3.317)
// = 3 rows.
this(strokes, (int)Math.round(Math.sqrt(strokes.length)));
}

/**
 * Constructor for setting the list (array) of strokes.
 * The list is used to create entries in the button.
 * @param strokes the allowed strokes.
 * @param rowCount the number of rows.
 */
public P2DShapeStrokeSelectButton(Stroke[] strokes, int rowCount)
{
this(strokes, new Dimension(15,15), rowCount);
}

/**
 * Constructor for setting the tilesize and the stroke list (array).
 * The list is used to create entries in the button.
 * @param strokes the allowed strokes.
 * @param tileSize the size of the shown tile.
 * @param rowCount the number of rows.
 */
public P2DShapeStrokeSelectButton(Stroke[] strokes, Dimension tileSize, int rowCount)
{
// A row count below 1 is raised to 1. The array is kept as given, so tile index and stroke index
// match.
super(createTiles(strokes, tileSize), (rowCount < 1) ? 1 : rowCount);
this.strokes = strokes;
}

/**
 * Returns the selected stroke.
 * @return the selected stroke or null if no stroke was selected.
 */
public Stroke getSelectedStroke()
{
int index = getSelectedTileIndex();
// Returns null for an out-of-range index, such as a negative index when nothing is selected.
if(index < 0 || index >= strokes.length)
  return(null);
else
  return(strokes[index]);
}

/**
 * Creates an array of tiles.
 * @param strokes the list of strokes.
 * @param tileSize the dimension of a tile.
 * @return an array of FwkTileInterfaces.
 */
protected static FwkTileInterface[] createTiles(Stroke[] strokes, Dimension tileSize)
{
// One tile per stroke, in the same order.
FwkTileInterface[] tiles = new FwkTileInterface[strokes.length];
int size = strokes.length;
for(int i=0;i<size;i++)
  {
  // create the new tile
  tiles[i] = new P2DStrokeTile(strokes[i], tileSize);
  } // end for loop
return(tiles);
}

/**
 * The class P2DStrokeTile is a FwkTileInterface class. It allows
 * to create a tile for a stroke button.
 *
 */
public static class P2DStrokeTile implements FwkTileInterface
{

BufferedImage image;
Dimension size;
Stroke stroke;

/**
 * Constructor taking the stroke.
 *
 * @param stroke the stroke in the tile
 * @param size the size of a tile
 */
public P2DStrokeTile(Stroke stroke, Dimension size)
{
this.stroke = stroke;
this.size = size;
image = null;
}

/**
 * Returns the size of a tile as Dimension.
 * @return the dimension of a tile.
 */
public Dimension getTileSize()
{
// Returns a new Dimension so callers cannot resize the tile.
return(new Dimension(size));
}

/**
 * Gets the value assigned to the tile as Object. The object
 * is the assigned stroke.
 * @return the assigned stroke object.
 */
public Object getValueAsObject()
{
return(stroke);
}

/**
 * Gets the tile as image.
 * @return the tile as image (may be null)
 */
public Image getImage()
{
// The image is built on the first call and then reused.
if(image == null)
  {
  GeneralPath path = new GeneralPath();
  image = new BufferedImage(size.width, size.height, BufferedImage.TYPE_INT_ARGB);
  Graphics2D g = image.createGraphics();
  g.setColor(P2DShapeStrokeSelectButton.tileBackground);
  g.fillRect(0, 0, size.width, size.height);
  if(stroke != null)
    {
    g.setColor(Color.darkGray);
    // a zero-length path at the center shows the stroke's symbol
    path.moveTo(size.width/2f, size.height/2f);
    // Start and end coincide at the centre, (7.5,7.5) for a 15 by 15 tile. P2DShapeStroke
    // therefore places its symbols at that single point.
    path.lineTo(size.width/2f, size.height/2f);
    g.setStroke(stroke);
    g.draw(path);
    }
  // Releases the graphics context; the cached image keeps what was drawn.
  g.dispose();
  } // end if image == null

return(image);
}

} // end P2DStrokeTile class

} // end P2DShapeStrokeSelectButton
