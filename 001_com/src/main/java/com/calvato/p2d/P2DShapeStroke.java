package com.calvato.p2d;

import java.awt.BasicStroke;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.util.HashMap;
import java.util.Iterator;

/**
 * The P2DShapeStroke is a version of a stroke, i.e. for simulating
 * line patterns. It allows to draw shapes at the line positions. <br>
 * P2DShapeStroke implements Stroke and uses from the java.awt package
 * BasicStroke and GeneralPath. <br><br>
 * The stroke table is as follows: <br>
 * <br><br><table border=1 cellpadding=1 >
 * <tr>
 * <td><B>Shape/Stroke Name<br>
 * (internal static name)</B></td>
 * <td align=center><B>Filled</b></td>
 * <td><B>Description</B></td>
 * </tr>
 * <tr>
 * <td>CIRCLE</td>
 * <td align=center>FALSE</td>
 * <td>Etched circle.</td>
 * </tr>
 * <td>FILLED CIRCLE</td>
 * <td align=center>TRUE</td>
 * <td>Filled circle.</td>
 * </tr>
 * <tr>
 * <td>RHOMBUS</td>
 * <td align=center>FALSE</td>
 * <td>Etched rhombus.</td>
 * </tr>
 * <td>FILLED RHOMBUS</td>
 * <td align=center>TRUE</td>
 * <td>Filled rhombus.</td>
 * </tr>
 * <tr>
 * <td>QUADRAT</td>
 * <td align=center>FALSE</td>
 * <td>Etched quadrat.</td>
 * </tr>
 * <td>FILLED QUADRAT</td>
 * <td align=center>TRUE</td>
 * <td>Filled quadrat.</td>
 * </tr>
 * <td>VLINE</td>
 * <td align=center>FALSE</td>
 * <td>Vertical line.</td>
 * </tr>
 * <td>HLINE</td>
 * <td align=center>FALSE</td>
 * <td>Horizontal line.</td>
 * </tr>
 * <td>CROSS</td>
 * <td align=center>FALSE</td>
 * <td>Cross.</td>
 * </tr>
 * <tr>
 * <td>DOT</td>
 * <td align=center>FALSE</td>
 * <td>Dotted line.</td>
 * </tr>
 * </table><br>
 *
 *
 */
public class P2DShapeStroke implements Stroke
{

/**
 * Diameter is used for shape creation.
 */
public final static int DIAMETER = 6;

/**
 * The table of symbols, mapping names to symbol entries.
 */
protected final static HashMap symbols = new HashMap();

/**
 * The shape names.
 */
public final static String
	CIRCLE = "CIRCLE",
	FILLED_CIRCLE = "FILLED CIRCLE",
	RHOMBUS = "RHOMBUS",
	FILLED_RHOMBUS = "FILLED RHOMBUS",
	QUADRAT = "QUADRAT",
	FILLED_QUADRAT = "FILLED QUADRAT",
	CROSS = "CROSS",
	VLINE = "VLINE",
	HLINE = "HLINE",
	DOT = "DOT"
	;
	
/**
 * Fills the symbol table once at class load. Names are the keys, and each symbol lies in a
 * DIAMETER box, 6 by 6, with centre (3,3).
 */
static
{
symbols.put(CIRCLE, new SymbolEntry(new Ellipse2D.Float(0, 0, DIAMETER, DIAMETER), false));
symbols.put(FILLED_CIRCLE, new SymbolEntry(new Ellipse2D.Float(0, 0, DIAMETER, DIAMETER), false));
// dots
GeneralPath gp = new GeneralPath();
// With integer division DIAMETER/2 is 3, so this is a short diagonal from (3,3) to (4,4).
gp.moveTo(DIAMETER/2, DIAMETER/2); // center
gp.lineTo(DIAMETER/2+1, DIAMETER/2+1); // line to
gp.closePath();
symbols.put(DOT, new SymbolEntry(gp, false));

// rhombus, upper corner, right, lower, left, back to upper
gp = new GeneralPath();
// Corners are (3,0), (6,3), (3,6) and (0,3).
gp.moveTo(DIAMETER/2, 0); // upper
gp.lineTo(DIAMETER, DIAMETER/2); // line to
gp.lineTo(DIAMETER/2, DIAMETER); // line to
gp.lineTo(0, DIAMETER/2); // line to
gp.closePath();
symbols.put(RHOMBUS, new SymbolEntry(gp, false));
// The filled and unfilled entries share the same path object.
symbols.put(FILLED_RHOMBUS, new SymbolEntry(gp, true));

// cross
gp = new GeneralPath();
// The two diagonals of the 6 by 6 box.
gp.moveTo(0, 0); // upper left
gp.lineTo(DIAMETER, DIAMETER); // line to
gp.moveTo(0, DIAMETER); // move to
gp.lineTo(DIAMETER, 0); // line to
gp.closePath();
symbols.put(CROSS, new SymbolEntry(gp, false));

// quadrat, upper left corner, upper right, lower right, lower left, back
gp = new GeneralPath();
gp.moveTo(0, 0); // upper left
gp.lineTo(DIAMETER, 0); // line to
gp.lineTo(DIAMETER, DIAMETER); // line to
gp.lineTo(0, DIAMETER); // line to
gp.closePath();
symbols.put(QUADRAT, new SymbolEntry(gp, false));
symbols.put(FILLED_QUADRAT, new SymbolEntry(gp, true));

// vertical line
gp = new GeneralPath();
gp.moveTo(DIAMETER/2, 0); // top
gp.lineTo(DIAMETER/2, DIAMETER); // line to
gp.closePath();
symbols.put(VLINE, new SymbolEntry(gp, false));

// horizontal line
gp = new GeneralPath();
gp.moveTo(0, DIAMETER/2); // left
gp.lineTo(DIAMETER, DIAMETER/2); // line to
gp.closePath();
symbols.put(HLINE, new SymbolEntry(gp, false));

// A second put under DOT replaces the entry made above, so DOT maps to this horizontal segment.
gp = new GeneralPath();
gp.moveTo(0, DIAMETER/2); // left
gp.lineTo(DIAMETER, DIAMETER/2); // line to
gp.closePath();
symbols.put(DOT, new SymbolEntry(gp, false));
} //static

/**
 * The default constructor takes the default values.
 */
public P2DShapeStroke()
{
// The default pattern is QUADRAT.
this(QUADRAT);
}

/**
 * The constructor takes the predefined name of the
 * stroke. This is the name of the shape out of the symbol list.
 * @param patternName the name of the stroke (see symbol list)
 */
public P2DShapeStroke(String patternName)
{
// set the shape (on position 0/0)
patternArray[0] = (SymbolEntry)symbols.get(patternName);
// create the basic stroke of the shape array
// if not filled, then draw a line; dots get a dashed line
if(!patternName.startsWith("FILLED"))
	{
	// The dash array is on 0, off 9, on 1, off 9, a period of 20. A zero-length dash with butt
	// caps draws nothing, so one 1-unit mark shows every 20 units.
	if(patternName.equals(DOT))
		basicStroke = new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 1,
			new float[] {0, 9, 1, 9}, 0);
	else
		basicStroke = new BasicStroke(2); // create a standard solid line
	}
else
	{
	// Names starting with "FILLED" get no outline stroke; createStrokedShape then returns the
	// placed symbols unchanged.
	basicStroke = null; // do not draw a line, since filled
	}
}

/**
 * The constructor takes the shape of the symbol.
 * The shape will be inserted into the patternArray.
 * @param pattern the shape of the symbol
 * @param filled draw a filled pattern
 */
public P2DShapeStroke(Shape pattern, boolean filled)
{
// set the shape (on position 0/0)
patternArray[0] = new SymbolEntry(pattern, filled);
// A custom shape gets no outline stroke, so only the placed symbols are returned.
basicStroke = null;
}

/**
 * Returns all strokes. The last item is null.
 * @return all strokes
 */
public static Stroke[] getAllStrokes()
{
// The order follows HashMap iteration and is not fixed. With 10 distinct keys the array has 11
// slots, and the last one stays null.
Iterator it = symbols.keySet().iterator();
Stroke[] ret = new Stroke[symbols.size()+1];
int count = 0;
while(it.hasNext())
  {
  ret[count++] = new P2DShapeStroke((String)it.next());
  }
ret[count] = null; // last entry is null
return(ret);
}

/**
 * Create a stroked shape from a particular symbol.
 */
public Shape createStrokedShape(Shape shape)
{
// Places a copy of the symbol at each line end point. The symbol is shifted by origin (3) so that
// its centre lands on the point; for example, point (10,20) gives a translation of (7,17).
GeneralPath ret = new GeneralPath();
AffineTransform at = new AffineTransform();

// A null transform yields the untransformed path coordinates.
PathIterator pi = shape.getPathIterator(null);
boolean moveBeforeDraw = false;
// Six floats hold the largest segment, a cubic curve with three points.
float[] seg = new float[6]; // max is 6 coordinates
int segType = 0;
int patternCounter = 0;
int patternLength = patternArray.length;
float moveX = 0;
float moveY = 0;
int origin = DIAMETER/2;

while(!pi.isDone())
  {
  segType = pi.currentSegment(seg);
  switch(segType)
    {
    case PathIterator.SEG_MOVETO:
      {
      moveX = seg[0]; // remember for line drawing
      moveY = seg[1]; // remember for line drawing
      moveBeforeDraw = true;
      }
    break;
    case PathIterator.SEG_LINETO:
      {
      // if moveTo and lineTo, then draw the symbol at the moveTo position first
      if(moveBeforeDraw)
				{
				// draw the entry at the position
				at.setToTranslation(moveX-origin, moveY-origin);
				// The moveTo point gets its symbol only when a line follows it, so a lone moveTo
				// produces nothing.
				ret.append(at.createTransformedShape(patternArray[patternCounter++].shape), false);
				// The counter wraps at the array length; with the one-entry array it is always 0.
				patternCounter %= patternLength;
				moveBeforeDraw = false;
				}
      at.setToTranslation(seg[0]-origin, seg[1]-origin);
      ret.append(at.createTransformedShape(patternArray[patternCounter++].shape), false);
      }
    break;
    // Curve and close segments place no symbols, so only the end points of straight segments are
    // marked.
    case PathIterator.SEG_QUADTO:
      {
      }
    break;
    case PathIterator.SEG_CLOSE:
      {
      }
    break;
    case PathIterator.SEG_CUBICTO:
      {
      }
    break;
    } // end switch
  patternCounter %= patternLength;  
  pi.next();
  } // while

// The basic stroke outlines the combined symbol path, not the original line.
if(basicStroke != null)
  return(basicStroke.createStrokedShape(ret));
return(ret);
}

/**
 * The pattern array.
 */
protected SymbolEntry[] patternArray = new SymbolEntry[1];

/**
 * A Stroke of this basic stroke will be drawn. This
 * can be used optionally.
 */
protected BasicStroke basicStroke;

/**
 * This is a single entry of the symbol table. The symbol
 * table has a name to symbol entry mapping in a
 * HashMap.
 */
public static class SymbolEntry
{
/**
 * The shape of the entry.
 */
public Shape shape;

/**
 * True entry will be drawn filled. False entry will be drawn not filled.
 */
public boolean filled;

/**
 * Contructor taking the definition of a shape.
 * @param shape the shape
 * @param filled true: entry will be drawn filled. false: entry will be drawn not filled.
 */
public SymbolEntry(Shape shape, boolean filled)
{
super();
this.shape = shape;
this.filled = filled;
} // end constructor
} // end class

} // end P2DShapeStroke
