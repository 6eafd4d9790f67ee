package com.calvato.p2d;

import com.calvato.fwk.FwkAppearance;
import com.calvato.interfaces.fwk.FwkAppearanceInterface;
import com.calvato.interfaces.p2d.P2DBoundingBoxInterface;
import com.calvato.interfaces.p2d.P2DFrameInterface;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.BitSet;

/**
A P2DFrame can be used to highlight a geometry or to mark an area etc. The frame
can be configured using an FwkAppearance

@see com.calvato.fwk.FwkStyle
@see com.calvato.fwk.FwkStyleTuple
@see com.calvato.fwk.FwkAppearance
<br>
$RCSfile: P2DFrame.java,v $
@version $Revision: 1.3 $
*/
public class P2DFrame implements P2DFrameInterface {
  /**
    The source file revision
   */
  static public final String version =
    "$Revision: 1.3 $";
  /**
    The source file revision
   */
  public String getVersion() {
    return version;
  }
  /**
   * Edge length of a handle square before appearance.scaleStroke converts it for the current
   * transform.
   */
  static public final float handleSize = 5.f;
  /**
   * Index 0 to 8 of the armed handle, or -1 when none is armed.
   */
  protected int armedHandle = -1;
  /**
   * Bit 0 switches the frame lines, bit 1 switches the handles; both start set.
   */
  BitSet bitSet;
  /**
   * One bit per handle, row by row: 0 to 2 along upper y, 3 to 5 at mid y, 6 to 8 along lower y,
   * each row ordered lower x, middle, upper x.
   */
  BitSet handles;
  P2DBoundingBoxInterface boundingBox;
  Shape shape;
  FwkAppearanceInterface appearance;
  // Constructors --------------------------------------------------------------
  /**
        Creates a P2DFrame
   */
  public P2DFrame()
  {
    // The cast picks the appearance constructor, which then supplies a default appearance.
    this((FwkAppearance)null);
  }
  /**
        Creates a P2DFrame with a given <code>color</code>
        @param c the color of the bounding box
   */
  public P2DFrame(Color c)
  {
    this(new FwkAppearance(c));
  }
  /**
        Creates a P2DFrame with a given <code>appearance</code>
        @param ap the appearance
   */
  public P2DFrame(FwkAppearanceInterface ap)
  {
    super();
    if(ap != null) appearance = ap;
    else appearance = new FwkAppearance();
    // Every path that sets the appearance fills in black for a null color, so later code may rely
    // on a non-null color.
    if(appearance.getColor() == null) appearance.setColor(P2D.black());
    // set bitset
    bitSet = new BitSet(2);
    bitSet.set(0); // lines visible
    bitSet.set(1); // handles visible
    // by default, all handles are visible. Later the handles can be set individually
    handles = new BitSet(9);
    for(int i=0; i<9; i++) handles.set(i);
    // set bounding box
    boundingBox = new P2DBoundingBox();
    // The shape is derived from the bounding box and must be rebuilt whenever the box changes, or
    // paint draws a stale outline.
    updateGeometry();
  }
  /**
        Create a P2DFrame
        @param source a P2DFrameInterface to copy from
   */
  public P2DFrame(P2DFrameInterface source)
  {
    this();
    // The source appearance is shared, not copied, so changing its style changes both frames.
    this.setAppearance(source.getAppearance());
    // The getters fold in the source's visibility, so an invisible source yields a copy with lines
    // and handles switched off.
    this.setLinesVisible(source.getLinesVisible());
    this.setHandlesVisible(source.getHandlesVisible());
    // getHandle returns false for every index while the source hides its handles, so such a copy
    // ends with all handles cleared.
    for(int i=0; i<9; i++) this.setHandle(i, source.getHandle(i));
    this.boundingBox = new P2DBoundingBox(source.getBoundingBox());
    updateGeometry();
  }
  // Interface FwkPaintableObjectInterface -------------------------------------
  /**
        Release this <code>P2DFrame</code>
   */
  public void release()
  {
  }
  /**
        The <code>P2DFrame</code> draws itself into <code>g</code>.
        @param g the graphics onto which this <code>P2DFrame</code> draws itself
   */
  public void paint(Graphics2D g)
  {
    // Nothing is configured or drawn unless the appearance is visible and lines or handles are
    // enabled.
    if(appearance.isVisible() && (bitSet.get(0) || bitSet.get(1)))
    {
      // Works on a copy so the stroke, color and transform set by configure do not leak back into
      // the caller's graphics.
      Graphics2D g2 = (Graphics2D)g.create();
      appearance.configure(g2);
      if(bitSet.get(0)) g2.draw(shape);
      if(bitSet.get(1) && hasHandles())
      {
        // The handle size is scaled through the current transform so handles keep a constant
        // on-screen size under zoom.
        BasicStroke bs = appearance.scaleStroke(g2.getTransform(), handleSize);
        Point2D.Double pd = new Point2D.Double(bs.getLineWidth(), bs.getLineWidth());
        Point2D lower = boundingBox.getScaledLower();
        Point2D upper = boundingBox.getScaledUpper();
        // Each square is placed inside the box: corner squares are flush with the corner, middle
        // ones are centred, e.g. lower x 0, upper x 10, size 2 gives x = (0+10-2)/2 = 4.
        if(handles.get(0)) g2.fill(new Rectangle2D.Double(lower.getX(), upper.getY()-pd.y, pd.x, pd.y));
        if(handles.get(1)) g2.fill(new Rectangle2D.Double((lower.getX()+upper.getX()-pd.x)/2, upper.getY()-pd.y, pd.x, pd.y));
        if(handles.get(2)) g2.fill(new Rectangle2D.Double(upper.getX()-pd.x, upper.getY()-pd.y, pd.x, pd.y));
        if(handles.get(3)) g2.fill(new Rectangle2D.Double(lower.getX(), (lower.getY()+upper.getY()-pd.y)/2, pd.x, pd.y));
        if(handles.get(4)) g2.fill(new Rectangle2D.Double((lower.getX()+upper.getX()-pd.x)/2, (lower.getY()+upper.getY()-pd.y)/2, pd.x, pd.y));
        if(handles.get(5)) g2.fill(new Rectangle2D.Double(upper.getX()-pd.x, (lower.getY()+upper.getY()-pd.y)/2, pd.x, pd.y));
        if(handles.get(6)) g2.fill(new Rectangle2D.Double(lower.getX(), lower.getY(), pd.x, pd.y));
        if(handles.get(7)) g2.fill(new Rectangle2D.Double((lower.getX()+upper.getX()-pd.x)/2, lower.getY(), pd.x, pd.y));
        if(handles.get(8)) g2.fill(new Rectangle2D.Double(upper.getX()-pd.x, lower.getY(), pd.x, pd.y));
      }
      // Releases the copy made above.
      g2.dispose();
    }
  }
  /**
        Update the geometry of this <code>P2DFrame</code>. <br>
        The shape of this frames visible geometry is kept in a temporal field.
   */
  public void updateGeometry()
  {
    Point2D.Double lower = new Point2D.Double();
    Point2D.Double upper = new Point2D.Double();
    boundingBox.getScaledLower(lower);
    boundingBox.getScaledUpper(upper);
    // Width and height are upper minus lower, so a box with upper below lower gives a rectangle
    // with negative size.
    shape = new Rectangle2D.Double(lower.x, lower.y, upper.x-lower.x, upper.y-lower.y);
  }
  // Interface P2DFrameInterface -----------------------------------------------
  /**
        get this <code>P2DFrame</code>'s FwkAppearanceInterface
        @return  P2DFrame's FwkAppearanceInterface
   */
  public FwkAppearanceInterface getAppearance()
  {
    return appearance;
  }
  /**
        set this <code>P2DFrame</code>'s FwkAppearanceInterface
        @param appearance P2DFrame's FwkAppearanceInterface
   */
  public void setAppearance(FwkAppearanceInterface appearance)
  {
    if(appearance.getColor() == null)
      appearance.setColor(P2D.black());
    this.appearance = appearance;
  }
  /**
        returns true if the <code>FwkAppearance</code> of this frame is visible.
   */
  public boolean isVisible()
  {
    return appearance.isVisible();
  }
  /**
        set the visible property. Doesn't change lines visible / handles visible.
        The visible property is defined by the <code>FwkAppearance</code>
        @param flag <code>boolean</code> holding true for visible
   */
  public void setVisible(boolean flag)
  {
    appearance.setVisible(flag);
  }
  /**
        returns true if the <code>P2DFrameInterface</code> is visible.
        The <code>P2DFrameInterface</code> is visible if its <code>FwkAppearance</code>
        is visible.
   */
  public boolean getVisible()
  {
    return appearance.isVisible();
  }
  /**
        return the bounding box of this frame
        @return <code>P2DBoundingBoxInterface</code> the bounding box of this frame
   */
  public P2DBoundingBoxInterface getBoundingBox()
  {
    // Returns a copy so callers cannot change the box without going through setBoundingBox.
    return new P2DBoundingBox(boundingBox);
  }
  /**
        Set the bounding box of this <code>P2DFrame</code>
        @param bb a P2DBoundingBoxInterface
   */
  public void setBoundingBox(P2DBoundingBoxInterface bb)
  {
    // Stores a copy, then rebuilds the shape; skipping updateGeometry would leave the old outline
    // drawn.
    boundingBox = new P2DBoundingBox(bb);
    updateGeometry();
  }
  /**
        Checks if this <code>P2DFrameInterface</code> has visible handles, that is if
        at least one handle is visible.
        @return True if at least one handle is visible
   */
  public boolean hasHandles()
  {
    // Checks only the per-handle bits, not whether handles are switched on as a whole.
    return (handles.get(0) ||
    		handles.get(1) ||
    		handles.get(2) ||
    		handles.get(3) ||
    		handles.get(4) ||
    		handles.get(5) ||
    		handles.get(6) ||
    		handles.get(7) ||
    		handles.get(8));
  }
  /**
  Set all handles invisible
   */
  public void noHandles()
  {
    int i;
    for(i=0; i<9; i++) handles.clear(i);
  }
  /**
        Set all handles visible
   */
  public void allHandles()
  {
    int i;
    for(i=0; i<9; i++) handles.set(i);
  }
  /**
        Set the handle at <code>index</code> to <code>flag</code>.
        @param index
        @param flag new visible state for handle
   */
  public void setHandle(int  index, boolean flag)
  {
    // Index is used as a BitSet index, so a negative index throws; indices above 8 are stored but
    // never drawn or armed.
    if(flag) handles.set(index);
    else handles.clear(index);
  }
  /**
        return the visible state of the handle indicated by <code>index</code>
        @param index
        @return the visible state of handle at <code>index</code>
   */
  public boolean getHandle(int index)
  {
    // Reports false for every handle while the handles as a whole are hidden, regardless of the
    // per-handle bit.
    if(bitSet.get(1)==false) return false;
    return handles.get(index);
  }
  /**
        Set the handles visible property of a <code>P2DFrameInterface</code>. The
        frames must also be visible for handles to be visible.
        @param flag new visible state for handles
   */
  public void setHandlesVisible(boolean flag)
  {
    if(flag) showHandles();
    else hideHandles();
  }
  /**
        Switch this <code>P2DFrameInterface</code>'s handles off
   */
  public void hideHandles()
  {
    bitSet.clear(1);
  }
  /**
        Switch this <code>P2DFrameInterface</code>'s handles on
   */
  public void showHandles()
  {
    bitSet.set(1);
  }
  /**
        returns whether <code>P2DFrameInterface</code>'s handles
        are visible or not. Handles are visible, if this frame is visible, itself and the
        handles are visible.
        @return  true is visible
   */
  public boolean getHandlesVisible()
  {
    // Combines frame visibility with the handles bit, so this can return false right after
    // showHandles.
    return getVisible() && bitSet.get(1);
  }
  /**
        Set the lines visible property of a <code>P2DFrameInterface</code>. The
        frame must also be visible for its lines to be visible.
        @param flag new visible state for the lines
   */
  public void setLinesVisible(boolean flag)
  {
    if(flag) showLines();
    else hideLines();
  }
  /**
        Switch this <code>P2DFrameInterface</code>'s lines off
   */
  public void hideLines()
  {
    bitSet.clear(0);
  }
  /**
        Switch this <code>P2DFrameInterface</code>'s lines on
   */
  public void showLines()
  {
    bitSet.set(0);
  }
  /**
        returns whether <code>P2DFrameInterface</code>'s lines
        are visible or not. Lines are visible, if this frame is visible, itself and the
        lines are visible.
        @return  true is visible
   */
  public boolean getLinesVisible()
  {
    // Same combination for lines: the appearance must be visible as well.
    return isVisible() && bitSet.get(0);
  }
  /**
        Set the color of this <code>P2DFrameInterface</code>. The color is defined
        by its <code>FwkAppearance</code>
        @param color new Color to be used
   */
  public void setColor(Color color)
  {
    // A null color becomes black, matching the rule kept by the constructor and setAppearance.
    if(color == null)
      color = P2D.black();
    appearance.setColor(color);
  }
  /**
        Get the <code>Color</code> of this this <code>P2DFrame</code>.
        @return the Color used
   */
  public Color getColor()
  {
    return appearance.getColor();
  }
  /**
        Set the transparency of this <code>P2DFrameInterface</code>. The transparency is defined
        by its <code>FwkAppearance</code>.
        @param transparency transparency
   */
  public void setTransparency(float transparency)
  {
    appearance.setTransparency(transparency);
  }
  /**
        Get the transparency of this this <code>P2DFrame</code>.
        @return transparency of this <code>P2DFrame</code>
   */
  public float getTransparency()
  {
    return appearance.getTransparency();
  }
  /**
        Set the line width of this <code>P2DFrameInterface</code>. The width is
        defined by its <code>FwkAppearance</code>
        @param w line width
   */
  public void setLineWidth(float w)
  {
    appearance.setLineWidth(w);
  }
  /**
        Get the line width of this this <code>P2DFrame</code>.
        @return the line width of this <code>P2DFrame</code>
   */
  public float getLineWidth()
  {
    return appearance.getLineWidth();
  }
  /**
        Set the dash array to be used for this this <code>P2DFrame</code>.
        @param arr the dash array
   */
  public void setDashArray(float[] arr)
  {
    appearance.setDashArray(arr);
  }
  /**
        Get the dash array of this this <code>P2DFrame</code>.
        @return the dash array
   */
  public float[] getDashArray()
  {
    return appearance.getDashArray();
  }
  /**
        Set the dash phase to be used for this this <code>P2DFrame</code>.
        @param phase the dash phase
   */
  public void setDashPhase(float phase)
  {
    appearance.setDashPhase(phase);
  }
  /**
        Get the dash phase of this this <code>P2DFrame</code>.
        @return the dash phase
   */
  public float getDashPhase()
  {
    return appearance.getDashPhase();
  }
  /**
        Set the end cap to be used for this this <code>P2DFrame</code>.
        @param cap the end cap
   */
  public void setEndCap(int cap)
  {
    appearance.setEndCap(cap);
  }
  /**
        Get the end cap of this this <code>P2DFrame</code>.
        @return the end cap
   */
  public int getEndCap()
  {
    return appearance.getEndCap();
  }
  /**
        Set the line join to be used for this this <code>P2DFrame</code>.
        @param join the line join
   */
  public void setLineJoin(int join)
  {
    appearance.setLineJoin(join);
  }
  /**
        Get the line join of this this <code>P2DFrame</code>.
        @return the line join
   */
  public int getLineJoin()
  {
    return appearance.getLineJoin();
  }
  /**
        Set the miter limit to be used for this this <code>P2DFrame</code>.
        @param limit the miter limit
   */
  public void setMiterLimit(float limit)
  {
    appearance.setMiterLimit(limit);
  }
  /**
        Get the miter limit of this this <code>P2DFrame</code>.
        @return the miter limit
   */
  public float getMiterLimit()
  {
    return appearance.getMiterLimit();
  }
  /**
        Set the stroke to be used for this <code>P2DFrame</code>.
        @param s The stroke to be used
   */
  public void setStroke(Stroke s)
  {
    appearance.setStroke(s);
  }
  /**
        Returns the stroke used for this <code>P2DFrame</code>.
   */
  public Stroke getStroke()
  {
    return appearance.getStroke();
  }
  /**
        Get the armed handle
        @return <code>int</code> the number of the armed handle or -1 if there is no armed handle.
   */
  public int getArmedHandle()
  {
    return armedHandle;
  }
  /**
        Find the armed handle for a given <code>Point2D</code> and store the number of
        the handle found. If the point lies within the bounding box, the nearest visible
        handle is set the armed handle, otherwise no handle is set armed.
        @param ap <code>Point2D</code> for search
        @return  <code>int</code> the number of the armed handle or -1 if there is no armed handle
   */
  public int getArmedHandle(Point2D ap)
  {
    // Cleared first so a point outside the box, or no visible handle, always leaves -1 armed.
    armedHandle = -1;
    // The containment test uses the box directly, while handle positions below use its scaled
    // corners.
    if(boundingBox.contains(ap))
    {
      Point2D lower = boundingBox.getScaledLower();
      Point2D upper = boundingBox.getScaledUpper();
      // Starts above any real distance so the first visible handle always wins; strict less-than
      // keeps the lower index on ties.
      double dist = java.lang.Double.MAX_VALUE;
      int i = 0;
      if(hasHandles())
      {
        // getHandle also returns false while handles are hidden, so hidden handles are never
        // armed.
        if(this.getHandle(i))
        {
          // The handle positions here are the box corners and edge midpoints, in the same 0 to 8
          // order as paint.
          double temp = ap.distance(lower.getX(), upper.getY());
          if(temp < dist)
          {
            dist = temp;
            armedHandle = i;
          }
        }
        i++;
        if(this.getHandle(i))
        {
          double temp = ap.distance((lower.getX()+upper.getX())/2.f, upper.getY());
          if(temp < dist)
          {
            dist = temp;
            armedHandle = i;
          }
        }
        i++;
        if(this.getHandle(i))
        {
          double temp = ap.distance(upper.getX(), upper.getY());
          if(temp < dist)
          {
            dist = temp;
            armedHandle = i;
          }
        }
        i++;
        if(this.getHandle(i))
        {
          double temp = ap.distance(lower.getX(), (upper.getY()+lower.getY())/2.f);
          if(temp < dist)
          {
            dist = temp;
            armedHandle = i;
          }
        }
        i++;
        if(this.getHandle(i))
        {
          double temp = ap.distance((lower.getX()+upper.getX())/2.f, (upper.getY()+lower.getY())/2.f);
          if(temp < dist)
          {
            dist = temp;
            armedHandle = i;
          }
        }
        i++;
        if(this.getHandle(i))
        {
          double temp = ap.distance(upper.getX(), (upper.getY()+lower.getY())/2.f);
          if(temp < dist)
          {
            dist = temp;
            armedHandle = i;
          }
        }
        i++;
        if(this.getHandle(i))
        {
          double temp = ap.distance(lower.getX(), lower.getY());
          if(temp < dist)
          {
            dist = temp;
            armedHandle = i;
          }
        }
        i++;
        if(this.getHandle(i))
        {
          double temp = ap.distance((lower.getX()+upper.getX())/2.f, lower.getY());
          if(temp < dist)
          {
            dist = temp;
            armedHandle = i;
          }
        }
        i++;
        if(this.getHandle(i))
        {
          double temp = ap.distance(upper.getX(), lower.getY());
          if(temp < dist)
          {
            dist = temp;
            armedHandle = i;
          }
        }
      }
    }
    return armedHandle;
  }
  /**
        Reset armed handle
   */
  public void resetArmedHandle()
  {
    armedHandle = -1;
  }
  /**
        Registers a handle with the given <code>index</code> as the new armed handle
        for this <code>P2DFrame</code>.
        @param index the index of the handle
   */
  public void setArmedHandle(int index)
  {
    // Anything outside 0 to 8, or a handle whose bit is cleared, leaves no armed handle; this
    // ignores the overall handles switch.
    if(index == -1) resetArmedHandle();
    else if(index < 0 || index > 8) resetArmedHandle();
    else if(handles.get(index)) armedHandle = index;
    else resetArmedHandle();
  }
}
