package com.calvato.p2d;

import com.calvato.interfaces.p2d.P2DBoundingBoxInterface;

import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * Generic Bound class class.
 * This is an axis-aligned bounding box. Note that the coordinate system is
 * just like the Rectangle2D, the start is the upper left corner, increasing y
 * moves down, etc. If a vertical flip is needed you can call something like
 * setYScale(1000, -1)
 * <blockquote><pre>
 * (0, 0)
 *      +-------------------------------------+  (0, 1000)
 *      |                                     |
 *      |                                     |
 *      |                                     |
 *      |                                     |
 *      |                                     |
 *      |                                     |
 *      |                                     |
 *      |                                     |
 * (1000, 0)
 *      +-------------------------------------+  (1000, 1000)
 * </pre></blockquote>
 *
 */
public class P2DBoundingBox implements P2DBoundingBoxInterface {

    /**
     * CVS string
     */
    public final static String version = "$Revision: 1.4 $";
    public String getVersion() { return version; }

	/**
	 * The bounds
	 */
	protected Point2D.Double lower, upper;

	/**
	 * The bounds scalling factors
	 */
	protected double xFactor, yFactor, xOffset, yOffset;

	/**
	 * Constructor with the default bounds (-1, -1) to (1, 1), unscaled.
	 */
    public P2DBoundingBox() {
		// lower holds the minimum corner and upper the maximum; the bounds constructors keep that
		// order.
		lower = new Point2D.Double(-1, -1);
		upper = new Point2D.Double(1, 1);
				
		xFactor = yFactor = 1;
		xOffset = yOffset = 0;
    }

	/**
	 * Nothing to release here.
	 */
	public void release() {
	}
	
	/**
	 * Compare 2 BoundingBox 
	 */
	public boolean equals (Object obj) {
		if (obj instanceof P2DBoundingBoxInterface) {
			P2DBoundingBoxInterface box = (P2DBoundingBoxInterface) obj;
			Point2D boxLower = box.getLower();
			Point2D boxUpper = box.getUpper();

			// Exact double comparisons; there is no matching hashCode override.
			return (lower.x == boxLower.getX()) && 
				(lower.y == boxLower.getY()) && 
				(upper.x == boxUpper.getX()) && 
				(upper.y == boxUpper.getY()) && 
				(xFactor == box.getXFactor()) && 
				(yFactor == box.getYFactor()) && 
				(xOffset == box.getXOffset()) && 
				(yOffset == box.getYOffset());
		}
		else
			return false;
	}

	/**
     * Constructor with the bounds.
	 */
	public P2DBoundingBox(Point2D lower, Point2D upper) {
		this();

		// Coordinates are sorted per axis, so (5, 0) and (0, 5) give lower (0, 0) and upper (5,
		// 5).
		this.lower.x = Math.min (lower.getX(), upper.getX());
		this.upper.x = Math.max (lower.getX(), upper.getX());
		this.lower.y = Math.min (lower.getY(), upper.getY());
		this.upper.y = Math.max (lower.getY(), upper.getY());
	}

	/**
     * Constructor with a bound.
	 */
	public P2DBoundingBox(P2DBoundingBoxInterface box) {
		this(box.getLower(), box.getUpper ());
		// Scaling is copied as well as bounds, so a copy compares equal under equals.
		setXScale(box.getXOffset(), box.getXFactor());
		setYScale(box.getYOffset(), box.getYFactor());
	}
	
	/**
     * Constructor...
	 */
	public P2DBoundingBox (double lx, double ly, double ux, double uy) {
		this(new Point2D.Double (lx, ly), 
			 new Point2D.Double (ux, uy));
	}

	public Object clone () {
		return new P2DBoundingBox (this);
	}

	/**
	 * Return the bounds closest in size to this one
	 * @return to bounds with the closest size of bounds intersect this one.
	 */
	public P2DBoundingBoxInterface closestIntersection (
		P2DBoundingBoxInterface[] bounds) {
		int size = bounds.length;
		double closest = Double.MAX_VALUE;
		P2DBoundingBox result = new P2DBoundingBox ();
		P2DBoundingBox newBoundBox = new P2DBoundingBox ();

		// If no box intersects, the returned box stays all zeros.
		newBoundBox.lower.x = newBoundBox.lower.y =
			newBoundBox.upper.x = newBoundBox.upper.y = 0.0f;

		for (int i = 0; i < size; ++i) {
			if (intersects (bounds[i], result)) {
				double value = 
					Math.abs(lower.x - result.lower.x) + 
					Math.abs(lower.y - result.lower.y) +
					Math.abs(upper.x - result.upper.x) +
					Math.abs(upper.y - result.upper.y);
	
				// The distance score is weighted by the intersection's getArea relative to the
				// candidate's getArea; a candidate with zero getArea divides by zero.
				value *= result.getArea () / bounds[i].getArea ();
				if (closest > value) {
					closest = value;
					newBoundBox.lower.x = result.lower.x;
					newBoundBox.lower.y = result.lower.y;
					newBoundBox.upper.x = result.upper.x;
					newBoundBox.upper.y = result.upper.y;
				}
			}
		}
		return newBoundBox;
	}
	
	/**
	 * @return the area of the this bound box.
	 */
	public double getArea () {
		// Width times height: a 3x4 box gives 12.
		return (upper.x - lower.x) * (upper.y - lower.y);
	}

	/**
	 * @param bounds the bounds to intersect this one
	 * @return true if bounds intersect
	 */
	public boolean intersects(P2DBoundingBoxInterface bounds) {
		// Touching edges do not count: boxes sharing only a border do not intersect.
		return !((bounds.getUpper().getX() <= lower.x) || 
				 (bounds.getUpper().getY() <= lower.y) || 
				 (bounds.getLower().getX() >= upper.x) || 
				 (bounds.getLower().getY() >= upper.y));
    }
	
	/**
	 * @param bounds the bounds to intersect this one
	 * @return true if bounds intersect
	 */
	public boolean intersects(P2DBoundingBoxInterface[] bounds) {
		boolean ret = false;

		// Stops at the first hit.
		for(int i = 0, size = bounds.length; i < size && !ret; ++i)
			ret |= intersects (bounds[i]);
		return ret;
	}

	/**
	 * @param bounds array of bounds that will intersect this bound.
	 * @param newBoundBox the resulting bounds that will surround this one and
	 *        all the bounds that will intersect it.
	 * @return true the bounds intersets this one
	 */
	public boolean intersects(
		P2DBoundingBoxInterface[] bounds,
		P2DBoundingBoxInterface newBoundBox) {
		int size = bounds.length;
		boolean ret = false;
		P2DBoundingBox result = new P2DBoundingBox ();
		
		for (int i = 0; i < size; ++i) {
			if (intersects(bounds[i], result)) {
				// These points are the live corner objects of newBoundBox, so setLocation changes
				// it directly.
				Point2D l = newBoundBox.getLower(),
					u = newBoundBox.getUpper(),
					rl = result.getLower (),
					ru = result.getUpper ();

				// The first hit initialises the union; later hits widen it with min/max.
				if (ret) {
					l.setLocation (Math.min(l.getX (), rl.getX ()),
								   Math.min(l.getY (), rl.getY ()));
					u.setLocation (Math.max(u.getX (), ru.getX ()),
								   Math.max(u.getY (), ru.getY ()));
				} else {
					ret = true;
					l.setLocation (rl.getX (), rl.getY ());
					u.setLocation (ru.getX (), ru.getY ());
				}
			}
		}
		if (!ret) {
			newBoundBox.setLower(new Point2D.Double(0, 0));
			newBoundBox.setUpper(new Point2D.Double(0, 0));
		}
		return ret;
	}

    /**
	 * @param bounds the bounds to intersect this one
	 * @param newBoundBox the resulting bounds, set to the intersection of
	 *        the given bounds and this one.
	 * @return true if the bounds intersect this one.
	 */
    public boolean intersects(P2DBoundingBoxInterface bounds,
							  P2DBoundingBoxInterface newBoundBox) {
		boolean ret = false;

		ret = intersects(bounds);
		if (ret) {
			if(newBoundBox != null) {
				newBoundBox.setLower(new Point2D.Double(
										Math.max(bounds.getLower().getX(),
												 lower.x),
										Math.max(bounds.getLower().getY(),
												 lower.y)));
				newBoundBox.setUpper(new Point2D.Double(
										Math.min(bounds.getUpper().getX(),
												 upper.x),
										Math.min(bounds.getUpper().getY(),
												 upper.y)));
			}
		}
		else if(newBoundBox != null) {
			newBoundBox.setLower(new Point2D.Double(0, 0));
			newBoundBox.setUpper (new Point2D.Double(0, 0));
		}
		return ret;
    }

	/**
	 * @return true if the bounds contain the given point.
	 */
	public boolean intersects (Point2D v) {
		// Unlike intersects(box), points on the edge count as inside.
		return (v.getX() >= lower.x && v.getX() <= upper.x &&
				v.getY() >= lower.y && v.getY() <= upper.y);
	}

	/**
	 * @param p scaled point to be tested
     * @return true if point p is in the scaled bounds
	 */
	public boolean contains (Point2D p) {
		// Compares against the scaled corners, so p must be in scaled coordinates, not in the
		// unscaled bounds.
		Point2D lower = getScaledLower(), upper = getScaledUpper();

		return (p.getX() >= lower.getX() && p.getX() <= upper.getX() &&
				p.getY() >= lower.getY() && p.getY() <= upper.getY());
	}

	/** @param box box to test
	 *  @return true if this bound box contains box
	 */
	public boolean contains(P2DBoundingBoxInterface box) {
		return intersects(box.getLower()) && intersects(box.getUpper());
	}
	
	/**
	 * The P2DBoundingBoxInterface interface methods
	 */
	public Point2D getUpper() { return upper; }
	public Point2D getLower() { return lower; }
	public void getLower(Point2D lower) {
		lower.setLocation (this.lower.x, this.lower.y);
	}
	public void getUpper(Point2D upper) {
		upper.setLocation (this.upper.x, this.upper.y);
	}
	public void setLower (Point2D lower) {
		this.lower.x = lower.getX();
		this.lower.y = lower.getY();
	}
	public void setUpper (Point2D upper) {
		this.upper.x = upper.getX();
		this.upper.y = upper.getY();
	}
	public P2DBoundingBoxInterface getScaledBoundingBox () {
		return new P2DBoundingBox (getScaledLower(), getScaledUpper ());
	}
	public Point2D getScaledUpper() {
		AffineTransform at = getInverseTransform ();
		Point2D.Double ret = new Point2D.Double ();
		
		// Maps lower to (xOffset, yOffset): the inverse transform takes unscaled to scaled
		// coordinates.
		return at.transform(upper, ret);
	}
	public Point2D getScaledLower() {
		AffineTransform at = getInverseTransform ();
		Point2D.Double ret = new Point2D.Double ();
		
		return at.transform(lower, ret);
	}
	public void getScaledUpper(Point2D upper) {
		AffineTransform at = getInverseTransform ();

		at.transform (this.upper, upper);
	}
	public void getScaledLower(Point2D lower) {
		AffineTransform at = getInverseTransform ();

		at.transform (this.lower, lower);
	}
	public double getWidth() {
		return upper.getX() - lower.getX();
	}
    public double getHeight() {
		return upper.getY() - lower.getY();
    }
	public double getScaledWidth () { return xFactor * getWidth (); }
    public double getScaledHeight () { return yFactor * getHeight (); }
	public void setWidth (double width) {
		// Keeps lower.x and moves upper.x.
		upper.x = width + lower.x;
	}
    public void setHeight (double height) {
		// Unlike setWidth, keeps upper.y and moves lower.y.
		lower.y = upper.y - height;
    }

	public Rectangle2D getRectangle () {
		return new Rectangle2D.Double
			(lower.x, lower.y, upper.x - lower.x, upper.y - lower.y);
	}

	/**
	 * Stringified representation.
	 * @return P2DBoundingBox, upper and lower coordinates scaled.
	 */
	public String toString () {
		// The scaled range shown is offset to offset plus scaled size, e.g. box 1000..2000 at
		// offset 20 and factor 0.5 gives 20..520.
		return "P2DBoundingBox (" +
			lower.x + ", " + lower.y + ", " +
			upper.x + ", " + upper.y + ") scaled to " +
			"(" +
			xOffset + ", " + yOffset + ", " +
			(xOffset + getScaledWidth ()) + ", " +
			(yOffset + getScaledHeight ()) + ")";
	}

	/**
	 * Move the bounding box by xDiff and yDiff.
     * @param  xDiff x displacement
     * @param  yDiff  y-displacement
	 */
	public void move(double xDiff, double yDiff) {
		lower = new Point2D.Double(lower.x + xDiff, lower.y + yDiff);
		upper = new Point2D.Double(upper.x + xDiff, upper.y + yDiff);
	}
	/**
	 * @param box box to check
     * @return true if box is in this bounding box
	 */
	public boolean isInside (P2DBoundingBoxInterface box) {

		return intersects(box.getLower()) && intersects(box.getUpper());
	}
	/*============================= Scalling ===============================*/
    /**
     * Set the scaling factors
     *  
     * @param xFactor the x-scale factor
     * @param yFactor the y-scale factor 
     */
	public void setScale (double xFactor, double yFactor) {
		this.xFactor = xFactor;
		this.yFactor = yFactor;
	}

    /**
     * Set the offsets
     *  
     * @param xOffset the x-offset 
     * @param yOffset the y-offset
     */
	public void setOffset (double xOffset, double yOffset) {
		this.xOffset = xOffset;
		this.yOffset = yOffset;
	}

    /**
     * A shortcut method for attaching new offsets
     *   
     * @param offset the new offset
     * @param scale the new scale
     */
	public void setXScale (double offset, double scale) {
		xOffset = offset;
		xFactor = scale;
	}
    /**
     * A shortcut method for attaching new offsets 
     *  
     * @param offset the new offset
     * @param scale the new scale
     */
	public void setYScale (double offset, double scale) {
		yOffset = offset;
		yFactor = scale;
	}

	public double getXFactor() { return xFactor; }
	public double getYFactor() { return yFactor; }
	public double getXOffset() { return xOffset; }
	public double getYOffset() { return yOffset; }
	/**
	 * Point p maps to offset + factor * (p - lower); with lower 1000, factor 0.5, offset 20, the
	 * point 1500 maps to 270.
	 */
	public AffineTransform getInverseTransform () {
		AffineTransform ret = new AffineTransform ();
		ret.translate (xOffset, yOffset);
		ret.scale (xFactor, yFactor);
		ret.translate (-lower.x, -lower.y);
		return ret;
	}
	/**
	 * Reverse of getInverseTransform: p maps to lower + (p - offset) / factor, so 270 maps back to
	 * 1500. A zero factor gives infinite scale.
	 */
	public AffineTransform getTransform () {
		AffineTransform ret = new AffineTransform ();

		ret.translate (lower.x, lower.y);
		ret.scale (1 / xFactor, 1 / yFactor);
		ret.translate (-xOffset, -yOffset);
		return ret;
	}
	/**
	 * Same mapping as getTransform on the x axis only; y passes through.
	 */
	public AffineTransform getXTransform () {
		AffineTransform ret = new AffineTransform ();

		ret.translate (lower.x, 0);
		ret.scale (1 / xFactor, 1);
		ret.translate (-xOffset, 0);
		return ret;
	}
	/**
	 * Same mapping as getTransform on the y axis only; x passes through.
	 */
	public AffineTransform getYTransform () {
		AffineTransform ret = new AffineTransform ();

		ret.translate (0, lower.y);
		ret.scale (1, 1 / yFactor);
		ret.translate (0, -yOffset);
		return ret;
	}
	public Point2D inverseTransformPoint (Point2D p) {
		AffineTransform t = getInverseTransform ();
		Point2D.Double dst = new Point2D.Double ();

		return t.transform (p, dst);
	}
	public Point2D transformPoint (Point2D p) {
		AffineTransform t = getTransform ();
		Point2D.Double dst = new Point2D.Double ();

		return t.transform (p, dst);
	}
	/*============================= Testing ================================*/
	public static void main (String[] args) {
		P2DBoundingBox bb = 
			new P2DBoundingBox (1000d, 1000d, 2000d, 2000d);

		System.out.println (bb);

		bb.setXScale (20, 0.5);
		bb.setYScale (20, 0.5);
		
		System.out.println (bb.getScaledLower ());

		Point2D.Double src = new Point2D.Double (220, 520);

		System.out.println (bb.getTransform ());

		System.out.println (bb.transformPoint (src));

		src.setLocation (1500, 1500);
		System.out.println (bb.contains (src));

		src.setLocation (1000, 1500);

		System.out.println (src + " " + bb.getInverseTransform ());

		System.out.println (bb.inverseTransformPoint (src));
		System.exit (0);
	}
}
