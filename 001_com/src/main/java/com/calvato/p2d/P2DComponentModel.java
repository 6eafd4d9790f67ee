package com.calvato.p2d;

import com.calvato.fwk.FwkAppearance;
import com.calvato.fwk.FwkCommand;
import com.calvato.fwk.FwkInfoBusMember;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.fwk.command.FwkColorCommand;
import com.calvato.fwk.command.FwkColorSelectCommand;
import com.calvato.fwk.command.FwkMethodCommand;
import com.calvato.fwk.dialog.FwkColorDialogPane;
import com.calvato.fwk.dialog.FwkFontDialogPane;
import com.calvato.interfaces.fwk.FwkAppearanceInterface;
import com.calvato.interfaces.fwk.FwkArrayInterface;
import com.calvato.interfaces.fwk.FwkCommandInterface;
import com.calvato.interfaces.fwk.FwkDialogPaneInterface;
import com.calvato.interfaces.fwk.FwkDialogPaneValueInterface;
import com.calvato.interfaces.p2d.P2DBackgroundInterface;
import com.calvato.interfaces.p2d.P2DBoundingBoxInterface;
import com.calvato.interfaces.p2d.P2DComponentInterface;
import com.calvato.interfaces.p2d.P2DContainerInterface;
import com.calvato.interfaces.p2d.P2DFrameInterface;
import com.calvato.interfaces.p2d.P2DModelInterface;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.HashMap;
import java.util.Iterator;

/**
 * This class is the default model used by {@link P2DComponent P2DComponents}.
 * It holds the {@link P2DFrame frame} and {@link P2DBackground background} decorating
 * a component, the dialog panes, the commands, the appearance data and the
 * {@link P2DBoundingBox bounding box} holding the component's dimensions.
 * <p>
 * The transforms of a component come in two groups:<br>
 * <ul>
 * <li>{@link #containerMap} stores one transform per container the component is drawn in.</li>
 * <li>the {@link P2DBoundingBox bounding box} holds the local transform.</li>
 * </ul>
 *
 * You have
 * <ul>
 * <li> {@link #registerContainer(P2DComponentInterface, P2DContainerInterface, Graphics2D) registerContainer} and {@link #unregisterContainer(P2DComponentInterface, P2DContainerInterface) unregisterContainer} in order to manage the per-container transforms</li>
 * <li>{@link #getTransform(P2DComponentInterface, P2DContainerInterface) getTransform()} and {@link #setTransform(P2DComponentInterface, P2DContainerInterface, AffineTransform) setTransform()} to get and set the transform for a specific container</li>
 * <li>{@link #transformPoint(P2DComponentInterface, P2DContainerInterface, Point2D) transformPoint()} to transform a point given in a container's frame of reference to the local frame of reference.</li>
 * <li>{@link #isInside(P2DComponentInterface, P2DComponentInterface, Point2D) isInside()} to test whether a point lies inside the scaled bounding box.</li>
 * </ul>
 */
public class P2DComponentModel extends FwkInfoBusMember implements P2DModelInterface {

    /**
	 * Version information
	 */
    public static final String version= "$Revision: 1.5 $";

    /**
	 * @return the version information
	 */
    public String getVersion() { return version; }

    /**
                 * Tag for properties associated with text attributes of <code>P2DComponent</code>
	 * @see P2DComponent
	 */
    public static final String PROPERTIES_TEXT_KEY = "P2DComponent.Text.Properties";

    /**
                 * Tag for visible property definition
	 * @see P2DComponent
	 */
    public static final String VISIBLE_TEXT_KEY = "P2DComponent.Text.Visible";

    /**
                 * Tag for background visibility definition
	 * @see P2DComponent
	 */
    public static final String BACKGROUND_VISIBLE_TEXT_KEY = "P2DComponent.Text.Background.Visible";
    /**
                 * Tag for color property definition
	 * @see P2DComponent
	 * @see #COLOR_TOOLTIP_KEY
	 */

    public static final String COLOR_TEXT_KEY = "P2DComponent.Text.Color";

    /**
                 * Tooltip for color property definition
	 * @see P2DComponent
	 * @see #COLOR_TEXT_KEY
	 */
    public static final String COLOR_TOOLTIP_KEY = "P2DComponent.Tooltip.Color";
    /**
                 * Tag for background color property definition
	 * @see P2DComponent
	 * @see #BACKGROUND_COLOR_TOOLTIP_KEY
	 */
    public static final String BACKGROUND_COLOR_TEXT_KEY = "P2DComponent.Text.BackgroundColor";

    /**
                 * Tooltip for background color property definition
	 * @see P2DComponent
	 * @see #BACKGROUND_COLOR_TEXT_KEY
	 */
    public static final String BACKGROUND_COLOR_TOOLTIP_KEY = "P2DComponent.Tooltip.BackgroundColor";

    /**
                 * Tag for frame color property definition
	 * @see P2DComponent
	 * @see #FRAME_COLOR_TOOLTIP_KEY
	 */
    public static final String FRAME_COLOR_TEXT_KEY = "P2DComponent.Text.FrameColor";

    /**
                 * Tooltip for frame color property definition
	 * @see P2DComponent
	 * @see #FRAME_COLOR_TEXT_KEY
	 */
    public static final String FRAME_COLOR_TOOLTIP_KEY = "P2DComponent.Tooltip.FrameColor";

    /**
                 * Tag for font property definition
	 * @see P2DComponent
	 * @see #FONT_TOOLTIP_KEY
	 */
    public static final String FONT_TEXT_KEY = "P2DComponent.Text.Font";

    /**
                 * Tooltip for font property definition
	 * @see P2DComponent
	 * @see #FONT_TEXT_KEY
	 */
    public static final String FONT_TOOLTIP_KEY = "P2DComponent.Tooltip.Font";

    /**
                 * Identifier of the color dialog pane and property
	 * @see P2DComponent
	 */
    public static final String COLOR_IDENT = "Color";

    /**
                 * Identifier of the background color dialog pane
	 * @see P2DComponent
	 */
    public static final String BACKGROUND_COLOR_IDENT = "BackgroundColor";

    /**
                 * Identifier of the frame color dialog pane
	 * @see P2DComponent
	 */
    public static final String FRAME_COLOR_IDENT = "FrameColor";

    /**
                 * Identifier of the font dialog pane and property
	 * @see P2DComponent
	 */
    public static final String FONT_IDENT = "Font";

    /**
                 * Background for this <code>P2DComponent</code>
	 * @see P2DComponent
	 */
    protected P2DBackgroundInterface background;

    /**
                 * Appearance information for this <code>P2DComponent</code>
	 * @see P2DComponent
	 */
    protected FwkAppearanceInterface appearance;

    /**
                 * Bounding box information for this <code>P2DComponent</code>
	 * @see P2DComponent
	 */
    protected P2DBoundingBoxInterface boundingBox;

    /**
                 * Frame information for this <code>P2DComponent</code>
	 * @see P2DComponent
	 */
    protected P2DFrameInterface frame;

    /**
                 * Container hash map information for this <code>P2DComponent</code>.
	 * The mapping contained is containerinterface to <code>AffineTransform</code>.
	 */
    protected HashMap containerMap;

    /**
	 * Releases the resources held by this model.
        */
    public void release()
    {
        // The frame is not released here. After release the container map is null, and it is
        // recreated lazily on the next registration.
        background.release();
        appearance.release();
        boundingBox.release();

        if (containerMap!=null) containerMap.clear();
        containerMap=null;

        super.release();
    }

    /**
    *  This flags (if set to true) that any view using this model
    *  get constrained to this models width/height ratio.
    */
    protected boolean ratioFix = false;

    /**
     *  True if the component is drawn decorated.
     */
    protected boolean decorated = true;

    /**
     *  True if a default mouse listener will get installed.
     */
    protected boolean internalMouseListenerActive = true;

    /**
    *  This static hashmap describes the pane set of all default dialog panes.
    */
    protected static HashMap staticPanes = null;


    public P2DComponentModel()
    {
        // The parts are created first and then attached to the bounding box, so install needs the
        // objects that initialize created.
        initialize();
        install(null);
    }

    public void release(P2DComponentInterface component)
    {
        release();
    }

    public void uninstall(P2DComponentInterface component)
    {
        release(component);
    }

    /**
     * Creates the bounding box, appearance, frame and background.
     */
    public void initialize()
    {
        boundingBox = new P2DBoundingBox();
        appearance = new FwkAppearance ();

        frame = new P2DFrame ();
        // The frame starts hidden; setActive shows it.
        frame.setVisible (false);

        background = new P2DBackground ();
        background.setColor(P2D.white());
        // The background starts as white with transparency 1.
        background.setTransparency(1);
    }

    /**
     * Attaches the frame and background to the bounding box.
     */
    public void install(P2DComponentInterface c)
    {
        frame.setBoundingBox (boundingBox);
        background.setBoundingBox (boundingBox);
    }

    public void revalidate(P2DComponentInterface component, boolean recursive)
    {
    }

    /**
        *   Sets the ratio fix flag for the given component.
        *   Setting it disables the edge handles of the frame.
        *   @param flag may be true or false to set or reset
        *   the flag.
        */
    public void setRatioFix(P2DComponentInterface component, boolean flag) {
        // Repeating the same value is a no-op. Clearing the flag does not re-enable the handles
        // that were disabled.
        if (ratioFix!=flag) {
            ratioFix = flag;
            if (flag) {
                // Handles 1, 3, 5 and 7 are the edge midpoints. Dragging only one of them would
                // break the fixed ratio, so they are disabled.
                frame.setHandle(1, false);
                frame.setHandle(3, false);
                frame.setHandle(5, false);
                frame.setHandle(7, false);
            }
        }
    }

    /**
        *   Query the ratio fix flag for this component.
        *   @return true if the ratio fix flag is set.
        */
    public boolean getRatioFix( P2DComponentInterface component) {
        return ratioFix;
    }

    /**
        *   Registers the container and stores the AffineTransform of the passed graphics
        *   object for it, as long as the clip covers the whole canvas.
        *   @param container  is the P2DContainerInterface the component is drawn in
    	*/
    public void registerContainer(P2DComponentInterface component, P2DContainerInterface container,Graphics2D g) {
        if (container!=null) {
            // The map is created lazily, and release() also sets it back to null. Every reader
            // therefore has to check for null first.
            if (containerMap==null) containerMap = new HashMap();

            // The transform is stored only when the clip covers the whole canvas, or when there is
            // no clip at all. A partial repaint may run with a translated Graphics, and storing
            // that transform would corrupt later hit tests.
            Rectangle rect = g.getClipBounds();
            try {
                // This cast assumes the container is a P2DCanvas. For any other container type the
                // cast throws, and the catch block stores the transform without the clip check.
                Dimension dim = ((P2DCanvas)container).getSize();
                if ( (rect==null) || ((rect.width>= dim.width) && (rect.height>=dim.height))) {
                    setTransform(component, container, g.getTransform());
                }
            }
            catch (Throwable t) {
                setTransform(component, container, g.getTransform());
            }
        }
    }

    /**
        *   Removes the AffineTransform stored for the given container (if present)
        *   @param container  is a P2DContainerInterface the unit is attached to
    	*/
    public void unregisterContainer(P2DComponentInterface component, P2DContainerInterface container) {
        if (containerMap!=null) {
            containerMap.remove(container);
        }
    }

    /**
        *   Transforms a point from the given frame (usually a canvas) to the local coordinate
        *   frame as defined by this unit.
        *   @param container  is a P2DContainerInterface
        */
    public Point2D transformPoint(P2DComponentInterface component, P2DContainerInterface container, Point2D p) {
        AffineTransform at = getTransform(component, container);
        Point2D.Double dst = new Point2D.Double();
        try {
            // This maps a point from container space back into component space. The transform is
            // null if the container was never registered, and a singular matrix makes
            // inverseTransform throw. In both cases the exception is caught and the point is
            // returned unchanged.
            return at.inverseTransform(p,dst);
        }
        catch (Throwable t) {
            return p;
        }
    }

    /**
        *   Get the current AffineTransform for this unit
        *   @param container  is a P2DContainerInterface the unit is attached to
    	*/
    public AffineTransform getTransform(P2DComponentInterface component, P2DContainerInterface container) {
        // The result is null when no map exists, when the container is null, or when the container
        // was never registered. Callers must handle that null.
        if ((containerMap!=null)&&(container!=null)) return (AffineTransform)containerMap.get(container);
        return null;
    }

    /**
        *   Sets the current AffineTransform for the unit
        *   @param container  is a P2DContainerInterface the unit is attached to
        *   @param trans the <code>AffineTransform</code> to be set
    	*/
    public void setTransform(P2DComponentInterface component, P2DContainerInterface container, AffineTransform trans) {
        if (container!=null) {
            if (containerMap==null) containerMap = new HashMap();
            // A null container is silently ignored. A null transform is stored as a value, and
            // getTransform then returns null for that container just as if it were unregistered.
            containerMap.put(container, trans);
        }
    }

    /**
        *   A simple hit test, which tests whether a certain point hits <code>this</code> unit
        *   @param p is the <code>Point2D</code> in question
    	*/
    public boolean isInside(P2DComponentInterface component, P2DComponentInterface child, Point2D p) {
        try {
            // The test uses the scaled bounding box, not the local one.
            return boundingBox.getScaledBoundingBox().contains(p);
        }
        catch (Throwable t) {
            t.printStackTrace();
            // If the test fails with an exception, the point counts as a hit. A broken bounding
            // box therefore behaves like a box that covers everything.
            return true;
        }
    }

    /**
        *   A simple hit test, which tests whether a certain box lies inside <code>this</code> unit
        *   @param box is the <code>P2DBoundingBoxInterface</code> in question
    	*/
    public boolean isInside(P2DComponentInterface component, P2DComponentInterface child, P2DBoundingBoxInterface box) {
        // A box counts as inside when both of its scaled corners are inside. That is only exact
        // for axis-aligned rectangles, which is what these boxes are.
        return isInside(component, child, box.getScaledLower()) && isInside(component, child, box.getScaledUpper());
    }

    /**
    *   Tests whether the bounding boxes of all children fit into the given bounds
    *   @param lower the <code>Point2D</code> with the lower values
    *   @param upper the <code>Point2D</code> with the upper values
    */
    public boolean containsAllChildren(P2DComponentInterface component, Point2D lower, Point2D upper) {
        return containsAllChildren(component, new P2DBoundingBox(lower,upper));
    }

    /**
    *   Tests whether the bounding boxes of all children fit into the given box
    *   @param box is the <code>P2DBoundingBoxInterface</code> in question
    */
    public boolean containsAllChildren(P2DComponentInterface component, P2DBoundingBoxInterface box) {

        boolean result = true;
        FwkArrayInterface arr = component.getP2DComponents();
        int size = arr.size();

        P2DBoundingBoxInterface bb = box.getScaledBoundingBox();
        // The loop stops at the first child that does not fit. An empty child list yields true.
        // Entries that are not P2DComponentInterface are skipped.
        for (int i = 0; result && (i<size); i++) {
            if (arr.get(i) instanceof P2DComponentInterface) {
                P2DComponentInterface comp = (P2DComponentInterface)arr.get(i);
                result = bb.isInside(comp.getBoundingBox());
            }
        }

        return result;
    }

    /**
        *   Set the Appearance info for this component
     *   @param appearance is the {@link FwkAppearanceInterface appearance}
        */
    public void setAppearance(P2DComponentInterface component, FwkAppearanceInterface appearance) {
        this.appearance = appearance;
    }

    /**
        *   Query the Appearance info for this component
     *   @return the {@link FwkAppearanceInterface appearance} assigned to this unit
        */
    public FwkAppearanceInterface getAppearance(P2DComponentInterface component) {
        return appearance;
    }

    /**
     *  Returns true if a default mouse listener will get installed.
     *  Default is true.
     */
    public boolean isInternalMouseListenerActive(P2DComponentInterface component) {
        return internalMouseListenerActive;
    }

    /**
     *  Sets the component to install a default mouse listener.
     */
    public void setInternalMouseListenerActive(P2DComponentInterface component, boolean flag) {
        internalMouseListenerActive = flag;
    }

    /**
        *   Set the paint color for this component
     *   @param c is the {@link Color color} to be used for painting this component
        */
    public void setColor(  Color c) {
        appearance.setColor(c);
    }

    /**
        *   Get the paint color for this component
     *   @return the {@link Color color} used for painting this component
        */
    public Color getColor() {
        return appearance.getColor();
    }

    /**
        *   Set the transparency of this component
     *   @param t is the new value of transparency (0<=transparency<=1)
        */
    public void setTransparency( float t) {
        appearance.setTransparency(t);
    }

    /**
        *   Get the transparency of this component
     *   @return the transparency (0<=transparency<=1).
        */
    public float getTransparency() {
        return appearance.getTransparency();
    }

    /**
        *   Set the font for this component
     *   @param font is the {@link Font font} to be assigned to this component
        */
    public void setFont(  Font font) {
        appearance.setFont(font);
    }

    /**
        *   Get the font for this component
     *   @return the {@link Font font} used for text display
        */
    public Font getFont() {
        return appearance.getFont();
    }

    /**
        *   Set the stroke for this component
     *   @param s is the {@link Stroke stroke} to be used
        */
    public void setStroke( Stroke s) {
        appearance.setStroke(s);
    }

    /**
        *   Get the stroke for this component
     *   @return the {@link Stroke stroke} used
        */
    public Stroke getStroke() {
        return appearance.getStroke();
    }

    /**
        *   A convenience method, which sets line width of the stroke
     *   @param w is the new line width
        */
    public void setLineWidth( float w) {
        appearance.setLineWidth(w);
    }

    /**
        *   Get the line width of the stroke
     *   @return the lineWidth of this component
        */
    public float getLineWidth() {
        return appearance.getLineWidth();
    }

    /**
        *   A convenience method, which sets line dash array of the stroke
     *   @param arr is the new dash array
        */
    public void setDashArray( float[] arr) {
        appearance.setDashArray(arr);
    }

    /**
        *   Get  the line dash array of the stroke
     *   @return the dash array of this component
        */
    public float[] getDashArray() {
        return appearance.getDashArray();
    }

    /**
        *   A convenience method, which sets dash phase
     *   @param phase is the new dash phase
        */
    public void setDashPhase( float phase) {
        appearance.setDashPhase(phase);
    }

    /**
        *   Get the  dash phase
     *   @return the dash phase associated with this component
        */
    public float getDashPhase() {
        return appearance.getDashPhase();
    }

    /**
        *   A convenience method, which sets cap style of the stroke
     *   @param cap is the  cap style
        */
    public void setEndCap( int cap) {
        appearance.setEndCap(cap);
    }

    /**
        *   A convenience method, which gets cap style of the stroke
     *   @return the end cap 
        */
    public int getEndCap() {
        return appearance.getEndCap();
    }

    /**
     *   A convenience method, which sets line join style of the stroke
     *   @param join the line join style
     */
    public void setLineJoin( int join) {
        appearance.setLineJoin(join);
    }

    /**
        *   A convenience method, which gets line join style of the stroke
     *   @return the lineJoin style
        */
    public int getLineJoin() {
        return appearance.getLineJoin();
    }

    /**
        *   A convenience method, which sets the miter limit of the stroke
     *   @param limit is the new miter limit
        */
    public void setMiterLimit( float limit) {
        appearance.setMiterLimit(limit);
    }

    /**
        *   A convenience method, which gets the miter limit of the stroke
     *   @return the miter limit
        */
    public float getMiterLimit() {
        return appearance.getMiterLimit();
    }

    /**
        *   A convenience method, which sets the fill
     *   @param s is the new fill
        */
    public void setFill( Shape s) {
        appearance.setFill(s);
    }

    /**
        *   A convenience method, which gets the fill
     *   @return the fill
        */
    public Shape getFill() {
        return appearance.getFill();
    }

    /**
        *   Does nothing in this model.
     *   @param t is the the transform
        */
    public void setTransform( P2DComponentInterface component, AffineTransform t) {
    }

    /**
        *   Does nothing in this model.
     *   @param x is the new x translation
     *   @param y is the new y translation
        */
    public void setTranslation( P2DComponentInterface component, double x,double y) {
    }

    /**
        *   Always returns the origin in this model.
     *   @return the translation of this component
        */
    public Point2D getTranslation( P2DComponentInterface component) {
        return new Point2D.Double(0,0);
    }

    /**
        *   A convenience method, which set the clipping path
     *   @param x is the new x-coordinate
     *   @param y is the new y-coordinate
     *   @param width is the new width
     *   @param height is the new height
        */
    public void setClip(  double x,double y,double width,double height) {
        appearance.setClip(x,y,width,height);
    }

    /**
        *   A convenience method, which sets the clipping path
     *   @param clip is the new clipping Shape
        */
    public void setClip( Shape clip) {
        appearance.setClip(clip);
    }

    /**
        *   A convenience method, which gets the clipping path
     *   @return the clipping path
        */
    public Shape getClip() {
        return appearance.getClip();
    }

    /**
        *   Apply the appearance information
     *   @param g the {@link Graphics2D Graphics2D} to provide the state for drawing
        */
    public void configure(P2DComponentInterface component, Graphics2D g) {
        getAppearance(component).configure(g);
    }

    /**
        *   Test whether the component is visible or not
     *   @return true if the <code>P2DComponent</code> should be painted
        */
    public boolean isVisible() {
        return appearance.isVisible();
    }

    /**
        *   Set the components visible state
     *   @param flag may be true or false to set or reset the visible flag
        */
    public void setVisible(  boolean flag) {
        appearance.setVisible(flag);
    }

    /**
        *   Get the components visible state
     *   @return true if the <code>P2DComponent</code> would be painted if not overlapped or painted over
        */
    public boolean getVisible() {
        return appearance.isVisible();
    }

    /**
        *   Generates a stroke of the same fashion as <code>this</code> appearance,
        *   scaled with respect to the supplied <code>AffineTransform</code>.
        *   @param at is the <code>AffineTransform</code> to be used to scale the stroke
        *   @return the <code>BasicStroke</code>
    	*/
    public BasicStroke scaleStroke(P2DComponentInterface component, AffineTransform at) {
        return appearance.scaleStroke(at);
    }

    /**
        *   Generates a stroke of the same fashion as <code>this</code> appearance,
        *   scaled with respect to the supplied <code>AffineTransform</code>.
        *   @param at is the <code>AffineTransform</code> to be used to scale the stroke
        *   @param lineWidth the line width used to generate the stroke
        *   @return the <code>BasicStroke</code>
    	*/
    public BasicStroke scaleStroke(P2DComponentInterface component,  AffineTransform at, float lineWidth) {
        return appearance.scaleStroke(at,lineWidth);
    }

    /**
     *  Sets the bounding box and attaches the frame and background to it.
     */
    public synchronized void setBoundingBox( P2DComponentInterface component,  P2DBoundingBoxInterface boundingBox) {
        // Assigning an equal box is skipped. Otherwise the frame and background are rebound so
        // that they follow the new box.
        if (!this.boundingBox.equals(boundingBox)) {
            this.boundingBox = boundingBox;
            frame.setBoundingBox (boundingBox);
            background.setBoundingBox (boundingBox);
        }
    }

    /**
        *   Get the bounding box this component uses
     *   @return the bounding box
        */
    public P2DBoundingBoxInterface getBoundingBox(P2DComponentInterface component) {
        return boundingBox;
    }

    /**
        *   Given an array of boxes, the method finds the closest intersection
        *   to this box and returns it.
        */
    public P2DBoundingBoxInterface closestIntersection(  P2DBoundingBoxInterface[] bounds) {
        return boundingBox.closestIntersection(bounds);
    }

    /**
        *   Check whether this unit intersects the given box.
     *   @param bounds is the <code>P2DBoundingBoxInterface</code> to check for intersection
        */
    public boolean intersects(  P2DBoundingBoxInterface bounds) {
        return boundingBox.intersects(bounds);
    }

    /**
        *   Check whether this unit intersects the given array of boxes.
     *   @param bounds is the <code>P2DBoundingBoxInterface[]</code> to check for intersection
        */
    public boolean intersects(  P2DBoundingBoxInterface[] bounds) {
        return boundingBox.intersects(bounds);
    }

    /**
        *   Check whether this unit intersects the given array of boxes.
     *   @param bounds is the <code>P2DBoundingBoxInterface[]</code> to check for intersection
     *   @param newBoundBox is the <code>P2DBoundingBoxInterface</code> used as storage for intermediates.
     *   @see P2DBoundingBoxInterface
        */
    public boolean intersects(  P2DBoundingBoxInterface[] bounds, P2DBoundingBoxInterface newBoundBox) {
        return boundingBox.intersects(bounds, newBoundBox);
    }

    /**
        * Check whether this unit intersects the given box.
     *   @param bounds is the <code>P2DBoundingBoxInterface</code> to check for intersection
     *   @param newBoundBox is the <code>P2DBoundingBoxInterface</code> used as storage for intermediates.
     *   @see P2DBoundingBoxInterface
        */
    public boolean intersects(  P2DBoundingBoxInterface bounds, P2DBoundingBoxInterface newBoundBox) {
        return boundingBox.intersects(bounds, newBoundBox);
    }

    /**
        *   A simple hit test, which tests whether a certain point hits <code>this</code> unit
        *   @param p is the <code>Point2D</code> in question
    	*/
    public boolean contains(  Point2D p) {
        return boundingBox.contains(p);
    }

    /**
        *   Tests whether the given box fits into <code>this</code> unit
     *   @param box <code>P2DBoundingBoxInterface</code> to test
        *   @return true if the other <code>P2DBoundingBoxInterface</code> fits into this box
    	* @see P2DBoundingBoxInterface
        */
    public boolean contains(  P2DBoundingBoxInterface box) {
        return boundingBox.contains(box);
    }

    /**
        *   Retrieve the lower point in the supplied point
     *   @param lower <code>Point2D</code> to set the properties to.
        */
    public void getLower(  Point2D lower) {
        boundingBox.getLower(lower);
    }

    /**
        Getter for the local upper point.
        @return upper <code>Point2D</code>
    	*/
    public Point2D getUpper() {
        return boundingBox.getUpper();
    }


    /**
        Getter for the local lower point.
        @return lower <code>Point2D</code>
    	*/
    public Point2D getLower() {
        return boundingBox.getLower();
    }

    /**
        Getter for the scaled upper point.
        @return upper <code>Point2D</code>
    	*/
    public Point2D getScaledUpper() {
        return boundingBox.getScaledUpper();
    }

    /**
        Getter for the scaled lower point.
        @return lower <code>Point2D</code>
    	*/
    public Point2D getScaledLower() {
        return boundingBox.getScaledLower();
    }

    /**
        *   Retrieve the scaled upper point in the supplied point
     *   @param upper <code>Point2D</code> to set the properties to.
        */
    public void getScaledUpper(  Point2D upper) {
        boundingBox.getScaledUpper(upper);
    }

    /**
        *   Retrieve the scaled lower point in the supplied point
     *   @param lower <code>Point2D</code> to set the properties to.
        */
    public void getScaledLower(  Point2D lower) {
        boundingBox.getScaledLower(lower);
    }

    /**
        *   Retrieve the upper point in the supplied point
     *   @param upper <code>Point2D</code> to set the properties to.
        */
    public void getUpper(  Point2D upper) {
        boundingBox.getUpper(upper);
    }

    /**
        *   Sets the current lower point
     *   @param lower  {@link Point2D  lower} to be set
        */
    public void setLower( Point2D lower) {
        boundingBox.setLower(lower);
    }

    /**
        *   Sets the current upper point
     *   @param upper  {@link Point2D upper} to be set
        */
    public void setUpper( Point2D upper) {
        boundingBox.setUpper(upper);
    }

    /**
        *   Retrieve the area
     *   @return the area of the bounding box
        */
    public double getArea( ) {
        return boundingBox.getArea();
    }

    /**
        *   Retrieve the width
     *   @return width the bounding boxes width
        */
    public double getWidth(P2DComponentInterface component ) {
        return boundingBox.getWidth();
    }

    /**
        *   Retrieve the height
     *   @return height the bounding boxes height
        */
    public double getHeight(P2DComponentInterface component ) {
        return boundingBox.getHeight();
    }

    /**
        *   Retrieve the scaled width
     *   @return the bounding boxes scaled width
        */
    public double getScaledWidth( ) {
        return boundingBox.getScaledWidth();
    }

    /**
        *   Retrieve the scaled height
     *   @return the bounding boxes scaled height
        */
    public double getScaledHeight( ) {
        return boundingBox.getScaledHeight();
    }

    /**
        *   Change the width
     *   @param width is the new width
        */
    public void setWidth( double width ) {
        boundingBox.setWidth(width);
    }

    /**
        *   Change the height
     *   @param height is the new height
        */
    public void setHeight( double height) {
        boundingBox.setHeight(height);
    }

    /**
        *   Retrieve this box as rectangle
     *   @return rec the new <code>Rectangle2D</code>
        */
    public Rectangle2D getRectangle() {
        return boundingBox.getRectangle();
    }

    /**
        *   Move this box in 2D
     *   @param xDiff x translation
     *   @param yDiff y translation
        */
    public void move( double xDiff, double yDiff) {
        boundingBox.move(xDiff, yDiff);
    }

    /**
        *   This method checks, if <code>this</code> bounding box lies completely inside
        *   the provided box.
     *   @param box is the bounding box to test against
        */
    public boolean isInside( P2DBoundingBoxInterface box) {
        return boundingBox.isInside(box);
    }

    /**
        * Sets the scale factor of this unit.
     * @param xFactor is the x-scalefactor
     * @param yFactor is the y-scalefactor
        */
    public void setScale( double xFactor, double yFactor) {
        boundingBox.setScale(xFactor, yFactor);
    }

    /**
        * Sets the offset of this unit.
     * @param xOffset is the x-offset
     * @param yOffset is the y-offset
        */
    public void setOffset( double xOffset, double yOffset) {
        boundingBox.setOffset(xOffset, yOffset);
    }

    /**
        *   Sets offset and scale for the x-coordinate only.
     *   @param offset  the x-offset
     *   @param screenOffset the x-scale
        */
    public void setXScale( double offset, double screenOffset) {
        boundingBox.setXScale(offset, screenOffset);
    }

    /**
        *   Sets offset and scale for the y-coordinate only.
     *   @param offset  the y-offset
     *   @param screenOffset the y-scale
        */
    public void setYScale( double offset, double screenOffset) {
        boundingBox.setYScale(offset, screenOffset);
    }

    /**
        * Getter for the local XFactor
        @return the xFactor
        */
    public double getXFactor() {
        return boundingBox.getXFactor();
    }

    /**
        * Getter for the local YFactor
        @return the yFactor
        */
    public double getYFactor() {
        return boundingBox.getYFactor();
    }

    /**
        * Getter for the local XOffset
        @return the XOffset
        */
    public double getXOffset() {
        return boundingBox.getXOffset();
    }

    /**
        * Getter for the local YOffset
        @return the YOffset
        */
    public double getYOffset() {
        return boundingBox.getYOffset();
    }

    /**
        * Getter for the local transform
        @return the <code>AffineTransform</code> matrix
        */
    public AffineTransform getTransform(P2DComponentInterface component) {
        return boundingBox.getTransform();
    }

    /**
        * Getter for the local inverse transform
        @return the inverse <code>AffineTransform</code> matrix
    	*/
    public AffineTransform getInverseTransform(P2DComponentInterface component) {
        return boundingBox.getInverseTransform();
    }

    /**
        * Transforms the point through the bounding box transform.
        @return the transformed <code>Point2D</code>
        */
    public Point2D transformPoint(P2DComponentInterface component, Point2D p) {
        return boundingBox.transformPoint(p);
    }

    /**
        *   Carries out an inverse transform of the point through the bounding box transform.
        *   @param p is the <code>Point2D</code>
        */
    public Point2D inverseTransformPoint(P2DComponentInterface component, Point2D p) {
        return boundingBox.inverseTransformPoint(p);
    }

    /**
        *   Returns the visible flag of the background.
     *   @return true if the background is painted
         */
    public boolean getBackgroundVisible(P2DComponentInterface component) {
        return background.getVisible();
    }

    /**
        *   Sets the visible flag of the background.
     *   @param flag if true paint the background if false don't
    	*/
    public void  setBackgroundVisible( P2DComponentInterface component, boolean flag) {
        background.setVisible(flag);
    }

    /**
        *   This method sets the color of the background.
     *   @param color is the <code>RGB</code> color
    	*/
    public void  setBackgroundColor( P2DComponentInterface component, Color color) {
        background.setColor(color);
    }

    /**
        *   This method returns the color of the background.
     *   @return color the background color
    	*/
    public Color getBackgroundColor( P2DComponentInterface component) {
        return background.getColor();
    }

    /**
        *   This method sets the transparency of the background.
     *   @param transparency defines the value of the transparency
        */
    public void  setBackgroundTransparency( P2DComponentInterface component, float transparency) {
        background.setTransparency(transparency);
    }

    /**
        *   This method gets the transparency of the background.
     *   @return transparency defines the value of the transparency
        */
    public float getBackgroundTransparency( P2DComponentInterface component) {
        return background.getTransparency();
    }

    /**
        *   This method gets the current frame.
     *   @return frame is this <code>P2DFrameInterface</code> object
    	*/
    public P2DFrameInterface getFrame(P2DComponentInterface component) {
        return frame;
    }

    /**
        *   This flag sets the visible property of the frame.
     *   @param flag specifies the visibility of the frame
        */
    public void  setFrameVisible( P2DComponentInterface component, boolean flag) {
        frame.setVisible(flag);
    }

    /**
     *   @return true if the frame is visible, false otherwise
    	*/
    public boolean getFrameVisible( P2DComponentInterface component) {
        return frame.getVisible();
    }

    /**
    *   This flag instructs the frame, if the dragging lines should be visible,
    *   if the frame itself is visible.
        *   @param flag true to make the lines visible
        */
    public void  setFrameLinesVisible( P2DComponentInterface component, boolean flag) {
        frame.setLinesVisible(flag);
    }

    /**
     *   @return the current state of the lines flag
        */
    public boolean getFrameLinesVisible( P2DComponentInterface component) {
        return frame.getLinesVisible();
    }

    /**
        *   This flag instructs the frame, if the handles should be visible,
        *   if the frame itself is visible.
     *   @param flag  true to make handles visible
        */
    public void  setFrameHandlesVisible( P2DComponentInterface component, boolean flag){
        frame.setHandlesVisible(flag);
    }

    /**
        * Get the current state of the handles property of the frame.
     * @return true if the handles should be drawn
        */
    public boolean getFrameHandlesVisible( P2DComponentInterface component) {
        return frame.getHandlesVisible();
    }

    /**
        * Quick check if the frame has handles.
     * @return true if the frame has handles
        */
    public boolean frameHasHandles( P2DComponentInterface component) {
        return frame.hasHandles();
    }

    /**
        *   Setter method for the frame objects <code>color</code> property
     *   @param color  is the frame <code>color</code> to be used
        */
    public void  setFrameColor( P2DComponentInterface component, Color color) {
        frame.setColor(color);
    }

    /**
        *   Getter method for the frame objects <code>color</code> property
     *   @return the frame paint color
        */
    public Color getFrameColor( P2DComponentInterface component) {
        return frame.getColor();
    }

    /**
        *   Setter method for the frame objects <code>transparency</code> property
     *   @param transparency is the frame <code>transparency</code> to be used
        */
    public void setFrameTransparency( P2DComponentInterface component, float transparency) {
        frame.setTransparency(transparency);
    }

    /**
        *   Getter method for the frame objects <code>transparency</code> property
     *   @return the currently used <code>transparency</code> value
        */
    public float getFrameTransparency( P2DComponentInterface component) {
        return frame.getTransparency();
    }

    /**
        *   Sets the component active within a container by showing or hiding the frame.
     * @param component the {@link P2DComponentInterface component}
       * @param container is the {@link P2DContainerInterface container} the component is contained in
	*/
    public void setActive( P2DComponentInterface component, P2DContainerInterface container, boolean flag){
        // The container argument is ignored, so a component is active either in every container or
        // in none.
        frame.setVisible(flag);
    }

    /**
        *   Returns the frames <code>getVisible</code> flag.
     * @param container is the <code>Container</code>
     * @return true if the frame is visible
    	*/
    public boolean getActive( P2DComponentInterface component, P2DContainerInterface container) {
        return frame.getVisible();
    }

    /**
        *   Tests whether any of the children of this component is active within the given container
     * @param container is the {@link P2DContainerInterface Container} this component is hosted in
     * @return true if any of the children is active
	*/
    public boolean hasActiveChild( P2DComponentInterface component, P2DContainerInterface container){
        boolean ret = false;
        // Children are read under the component's tree lock, so the list cannot change while it is
        // being scanned.
        synchronized (component.getTreeLock()) {
            FwkArrayInterface components = component.getP2DComponents();

            // Stop at the first active child, searching from the last one
            for (int j = components.size()-1; j>=0 && !ret; j--) {
                // Every entry is cast to P2DComponentInterface without a type check, unlike in
                // getChild and containsAllChildren.
                ret = ((P2DComponentInterface)components.get(j)).getActive(container);
            }

        }

        return ret;
    }

    /**
        *   Reset the current handle
     * @see P2DFrame
	*/
    public void resetActiveHandle(P2DComponentInterface component) {
        frame.resetArmedHandle();
    }

    /**
     * Getter for the internal selection handle
     * @return selection handle
     */
    public int getActiveHandle(P2DComponentInterface component) {
        return frame.getArmedHandle();
    }

    /**
        *   Setter for the internal selected handle.
     *   @param index is the selected handle
        */
    public void setActiveHandle(P2DComponentInterface component, int index) {
        frame.setArmedHandle(index);
    }

    /**
        *   Collects the selectable components that are pointed at through x/y.
     *   @param container is the <code>P2DContainerInterface</code> it is part of
     *   @param x and <code>y</code> define the test position
     *   @param arr is the {@link FwkArrayInterface FwkArrayInterface} which receives the armed components
	*/
    public void getAllArmedComponents(P2DComponentInterface component, P2DContainerInterface container, double x, double y, FwkArrayInterface arr) {
        getAllArmedComponents( component, container,new Point2D.Double(x,y), arr);
    }

    /**
        *   Collects the selectable components that are pointed at through p,
        *   descending into the children.
     *   @param container is the <code>P2DContainerInterface</code> it is part of
     *   @param p  the {@link Point2D Point2D} holding the value of the tested position
     *   @param arr is the <code>FwkArrayInterface</code> which receives the armed components
        */
    public void getAllArmedComponents(P2DComponentInterface component, P2DContainerInterface container, Point2D p, FwkArrayInterface arr) {
        if (component.getSelectable()) {
            // Only components that have a transform registered for this container can be hit. A
            // null transform means the component has not been drawn in that container yet.
            AffineTransform at = component.getTransform(container);
            if (at!=null) {
                Point2D t = new Point2D.Double();
                try {
                    at.inverseTransform(p,t);
                    // The hit is tested against this model's bounding box after mapping through
                    // the component's container transform. That box must therefore belong to the
                    // same component.
                    if (boundingBox.contains(t)) {
                        if (component.getSelectable()) arr.add(component);
                        FwkArrayInterface comps = component.getP2DComponentArray();

                        if (comps!=null) {
                            // Children are passed the already inverse-transformed point and are
                            // visited from last to first, so the topmost child is added first.
                            for (int i=comps.size()-1;i>=0;--i) {
                                P2DComponentInterface comp = (P2DComponentInterface)comps.get(i);
                                comp.getAllArmedComponents(container, t, arr);
                            }
                        }
                    }
                }
                catch (Throwable tt) {
                }
            }
        }
    }

    /**
        *   Search for the component that would be pointed at,
        *   should the mouse be hovered over the given point.
        *   The point is inverse transformed through the bounding box and then
        *   passed on to the children, the topmost hit child wins.
     *   @param p the point
     *   @return The component that would be pointed to if the mouse moved
     *   over this point
        */
    public P2DComponentInterface getChild(P2DComponentInterface component, Point2D p) {
        P2DComponentInterface ret = null;
        FwkArrayInterface arr;

        if (component.getSelectable()) {
            // Unlike getAllArmedComponents, this version uses the bounding box's own inverse
            // transform rather than a container transform.
            Point2D t = boundingBox.inverseTransformPoint(p);
            if (boundingBox.contains(t)) {
                ret = component;
                // Only the point-based overload of getArmedHandle is called here; its return value
                // is not used.
                frame.getArmedHandle(p);

                // Propagate to children
                P2DComponentInterface armed = null;
                arr = component.getP2DComponentArray();
                if (arr!=null) {
                    // The search goes from the last child down and stops at the first hit, so the
                    // child painted on top wins. If no child is hit, this component itself is
                    // returned.
                    for (int i=arr.size()-1; ((i>=0)&&(armed==null)); --i) {

                        if (arr.get(i) instanceof P2DComponentInterface) {
                            P2DComponentInterface comp = (P2DComponentInterface)arr.get(i);
                            if (comp.getSelectable() && (comp.getChild(t)!=null)) {
                                armed = comp;
                            }
                        }
                    }


                    if (armed!=null) ret = armed;
                }
            }
        }

        // Return selected element
        return ret;
    }

    /**
        *   Search for the component that would be pointed at,
        *   should the mouse be hovered over the point given by x/y.
     * @param x the x coordinate of the point
     * @param y the y coordinate of the point
     * @return The component that would be pointed to if the mouse moved
     * over this point
        */
    public P2DComponentInterface getChild(P2DComponentInterface component, double x, double y) {
        return getChild(component, new Point2D.Double(x,y));
    }

    /**
        *   This gets the Hashmap holding the transforms used by <code>this</code> component
     * @return The hashmap of the transform used by the P2DComponent
        */
    public HashMap getContainerMap( P2DComponentInterface component) {
        return containerMap;
    }

    /**
        *   This configures the hashmap holding the transforms used by <code>this</code> component
     *   @param map The map of transforms
    	*/
    public void setContainerMap(P2DComponentInterface component,  HashMap map) {
        containerMap = map;
    }

    /**
        *   This method returns the background used to paint the component
        **/
    public P2DBackgroundInterface getBackground(P2DComponentInterface component) {
        return background;
    }

    /**
        *   Overwrite the method to add commands manually. You <i>must</i>
        *   call <code>super.getCommands()</code> in order to make sure, that
        *   all previous default commands are produced.
	 * @return the array of commands
        **/
    public FwkCommandInterface[] getCommands(P2DComponentInterface component) {
        // Default commands are built only once; after that, commandsAvailable() short-circuits
        // this block. Commands are inserted at index 0, so the entries added last come first in
        // the list.
        if (!commandsAvailable()) {
            super.getCommands();

            FwkCommandInterface cb;

            // The unselect command is added to the component itself, whereas the Help and Order
            // parents are added to this model through addCommand.
            cb = new P2DUnselectCommand(component);
            component.addCommand(0,cb);

            cb = new FwkCommand();
            cb.setSeparator(true);
            component.addCommand(0,cb);

            // Reuse an existing help menu or create one
            FwkCommandInterface parent = getCommand("Help");

            if (parent==null) {
                parent = new FwkCommand(component);
                parent.setCommandName("Help");
                parent.setTextKey("P2D.Text.Help");
                addCommand(0,parent);
            }

            cb = new FwkCommand(component);
            cb.setCommandName("ComponentHelp");
            cb.setTextKey("P2D.Text.ComponentHelp");
            cb.setIconKey("Icon.HelpBrokerBrick");
            cb.setHelpID("com.calvato.p2d.P2DComponent");
            parent.addCommand(0, cb);

            parent = new FwkCommand(component);
            parent.setTextKey("P2D.Text.Order");
            parent.setCommandName("Order");
            addCommand(0,parent);


            cb = new FwkMethodCommand(component);
            cb.setTextKey("P2D.Text.ToFront");
            cb.setCommandName("toFront");
            // Add to menu
            parent.addCommand(cb);

            cb = new FwkMethodCommand(component);
            cb.setTextKey("P2D.Text.ToBack");
            cb.setCommandName("toBack");
            // Add to menu
            parent.addCommand(cb);

            // Create a menu for the frame color
            parent = new FwkCommand(component);
            parent.setTextKey("P2D.Text.FrameColor");
            parent.setCommandName("FrameColorMenu");

            component.addCommand(0,parent);

            // The select entry and the "Other" entry share the command name FrameColor. Only their
            // command classes tell them apart.
            cb = new FwkColorSelectCommand(component);
            cb.setTextKey("P2D.Text.FrameColor");
            cb.setCommandName("FrameColor");
            parent.addCommand(cb);

            cb = new FwkColorCommand(component);
            cb.setTextKey("P2D.Text.Other");
            cb.setCommandName("FrameColor");
            parent.addCommand(cb);

            // Create a menu for the background color
            parent = new FwkCommand(component);
            parent.setTextKey("P2D.Text.BackgroundColor");
            parent.setCommandName("BackgroundColorMenu");

            component.addCommand(0,parent);

            cb = new FwkColorSelectCommand(component);
            cb.setTextKey("P2D.Text.BackgroundColor");
            cb.setCommandName("BackgroundColor");
            parent.addCommand(cb);

            cb = new FwkColorCommand(component);
            cb.setTextKey("P2D.Text.Other");
            cb.setCommandName("BackgroundColor");
            parent.addCommand(cb);


            // Create a menu for the paint color
            parent = new FwkCommand(component);
            parent.setTextKey("P2D.Text.Color");
            parent.setCommandName("ColorMenu");

            component.addCommand(0,parent);

            cb = new FwkColorSelectCommand(component);
            cb.setTextKey("P2D.Text.Color");
            cb.setCommandName("Color");
            parent.addCommand(cb);

            cb = new FwkColorCommand(component);
            cb.setTextKey("P2D.Text.Other");
            cb.setCommandName("Color");
            parent.addCommand(cb);
        }
        return super.getCommands(component);
    }

    /**
        *   Creates the static default dialog panes if they don't exist yet and
        *   sets their selected values from the component.
        *   @return the dialog pane values of the component
    */
    protected HashMap createDialogPanes(P2DComponentInterface component){

        // The panes are static and shared by every model and component. Selected values written
        // into them come from whichever component was processed last.
        if (staticPanes==null) {
            staticPanes = new HashMap();

            FwkDialogPaneInterface pane = new FwkColorDialogPane();
            pane.setIdent(P2DComponentModel.COLOR_IDENT);
            pane.setTitle(FwkPropertyBus.getProperty(P2DComponentModel.COLOR_TEXT_KEY));
            pane.setTip(FwkPropertyBus.getProperty(P2DComponentModel.COLOR_TOOLTIP_KEY));
            staticPanes.put(pane.getIdent(),pane);

            pane = new FwkColorDialogPane();
            pane.setIdent(P2DComponentModel.BACKGROUND_COLOR_IDENT);
            pane.setTitle(FwkPropertyBus.getProperty(P2DComponentModel.BACKGROUND_COLOR_TEXT_KEY));
            pane.setTip(FwkPropertyBus.getProperty(P2DComponentModel.BACKGROUND_COLOR_TOOLTIP_KEY));
            staticPanes.put(pane.getIdent(),pane);

            pane = new FwkColorDialogPane();
            pane.setIdent(P2DComponentModel.FRAME_COLOR_IDENT);
            pane.setTitle(FwkPropertyBus.getProperty(P2DComponentModel.FRAME_COLOR_TEXT_KEY));
            pane.setTip(FwkPropertyBus.getProperty(P2DComponentModel.FRAME_COLOR_TOOLTIP_KEY));
            staticPanes.put(pane.getIdent(),pane);

            pane = new FwkFontDialogPane();
            pane.setIdent(P2DComponentModel.FONT_IDENT);
            pane.setTitle(FwkPropertyBus.getProperty(P2DComponentModel.FONT_TEXT_KEY));
            pane.setTip(FwkPropertyBus.getProperty(P2DComponentModel.FONT_TOOLTIP_KEY));
            staticPanes.put(pane.getIdent(),pane);
        }

        // Get values
        HashMap ret = getDialogPaneValues(component);

        // Set initial values
        Iterator it = staticPanes.values().iterator();
        while (it.hasNext()) {
            FwkDialogPaneInterface pane = (FwkDialogPaneInterface)it.next();
            FwkDialogPaneValueInterface value = (FwkDialogPaneValueInterface)ret.get(pane.getIdent());
            if (value!=null) pane.setSelectedValue(value);
        }

        return ret;
    }

    /**
        *   This method gets a set of pane values dependent on the requested
        *   group of properties. This method should be overwritten by other
        *   views in order to provide additional dialog panes.
    	*/
    public HashMap getDialogPaneValues(P2DComponentInterface component) {

        // If staticPanes is null, this call builds the panes and their values together, then
        // returns early.
        if (staticPanes==null) return createDialogPanes(component);

        HashMap ret = new HashMap();


        FwkDialogPaneInterface pane = (FwkDialogPaneInterface)staticPanes.get(P2DComponentModel.COLOR_IDENT);
        // Each value object comes from the shared pane and is filled in place, so the returned map
        // holds the shared instances rather than copies.
        FwkDialogPaneValueInterface value = pane.getSelectedValue();
        value.setProperty(P2DComponentModel.COLOR_IDENT,component.getColor());
        value.setProperty("Transparency",new Float(component.getTransparency()));
        ret.put(value.getIdent(), value);


        pane = (FwkDialogPaneInterface)staticPanes.get(P2DComponentModel.BACKGROUND_COLOR_IDENT);
        value = pane.getSelectedValue();
        value.setProperty(P2DComponentModel.COLOR_IDENT,component.getBackgroundColor());
        value.setProperty("Transparency",new Float(component.getBackgroundTransparency()));
        ret.put(value.getIdent(), value);

        pane = (FwkDialogPaneInterface)staticPanes.get(P2DComponentModel.FRAME_COLOR_IDENT);
        value = pane.getSelectedValue();
        value.setProperty(P2DComponentModel.COLOR_IDENT,component.getFrameColor());
        value.setProperty("Transparency",new Float(component.getFrameTransparency()));
        ret.put(value.getIdent(), value);

        pane = (FwkDialogPaneInterface)staticPanes.get(P2DComponentModel.FONT_IDENT);
        value = pane.getSelectedValue();
        // Only the font value has its ident set explicitly. The color values rely on their own
        // ident matching the pane ident used as a key elsewhere.
        value.setIdent(pane.getIdent());
        // The font is read from this model's appearance, whereas the colors are read through the
        // component.
        value.setProperty(P2DComponentModel.FONT_IDENT,appearance.getFont());
        ret.put(value.getIdent(), value);

        return ret;
    }

    /**
        *   This method sets a set of pane values dependent on the requested
        *   group of properties. Applied values are removed from the map.
        *   This method should be overwritten by other
        *   views in order to provide additional dialog panes.
    	*/
    public void setDialogPaneValues(P2DComponentInterface component, HashMap values) {

        // Entries that are applied are removed from the map, so a subclass calling this method
        // first only sees the entries that remain. A missing or wrongly typed transparency throws
        // after the color has already been set, and the entry then stays in the map.
        FwkDialogPaneValueInterface paneValue = (FwkDialogPaneValueInterface)values.get(P2DComponentModel.COLOR_IDENT);
        Float f;
        if (paneValue!=null) {
            try {
                component.setColor((Color)paneValue.getProperty(P2DComponentModel.COLOR_IDENT));
                f = (Float)paneValue.getProperty("Transparency");
                component.setTransparency(f.floatValue());
                values.remove(paneValue.getIdent());
            }
            catch (Throwable t) {
                t.printStackTrace();
            }
        }

        paneValue = (FwkDialogPaneValueInterface)values.get(P2DComponentModel.BACKGROUND_COLOR_IDENT);
        if (paneValue!=null) {
            try {
                component.setBackgroundColor((Color)paneValue.getProperty(P2DComponentModel.COLOR_IDENT));
                f = (Float)paneValue.getProperty("Transparency");
                component.setBackgroundTransparency(f.floatValue());
                values.remove(paneValue.getIdent());
            }
            catch (Throwable t) {
                t.printStackTrace();
            }
        }

        paneValue = (FwkDialogPaneValueInterface)values.get(P2DComponentModel.FRAME_COLOR_IDENT);
        if (paneValue!=null) {
            try {
                component.setFrameColor((Color)paneValue.getProperty(P2DComponentModel.COLOR_IDENT));
                f = (Float)paneValue.getProperty("Transparency");
                component.setFrameTransparency(f.floatValue());
                values.remove(paneValue.getIdent());
            }
            catch (Throwable t) {
                t.printStackTrace();
            }
        }

        paneValue = (FwkDialogPaneValueInterface)values.get(P2DComponentModel.FONT_IDENT);
        if (paneValue!=null) {
            try {
                component.setFont((Font)paneValue.getProperty(P2DComponentModel.FONT_IDENT));
                values.remove(paneValue.getIdent());
            }
            catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    /**
        *   Returns the pane value registered for the given identifier.
     *   @param ident is the unique identifier for a set of values
     *   @return returns the associated <code>FwkDialogPaneValueInterface</code>
    	*/
    public FwkDialogPaneValueInterface getDialogPaneValue(P2DComponentInterface component, String ident) {
        HashMap ht = getDialogPaneValues(component);
        return (FwkDialogPaneValueInterface)ht.get(ident);
    }

    /**
        *   This method gets a set of panes with initial settings for their values
        *   taken from the component. This method should be overwritten by other
        *   views in order to provide additional dialog panes.
        */
    public HashMap getDialogPanes(P2DComponentInterface component) {
        // Make sure the static panes exist
        createDialogPanes(component);

        HashMap ret = new HashMap();

        // Check all the properties and set the values
        Color color;
        FwkColorDialogPane ccp;

        // The color pane is offered only when the component has a non-null color. The font pane
        // below is likewise offered only for a non-null font.
        if ((color = component.getColor())!=null) {
            ccp = (FwkColorDialogPane)staticPanes.get(P2DComponentModel.COLOR_IDENT);
            ccp.setInitialColor(color);
            ccp.setInitialTransparency(component.getTransparency());
            ret.put(P2DComponentModel.COLOR_IDENT, ccp);
        }

        color = component.getBackgroundColor();
        ccp = (FwkColorDialogPane)staticPanes.get(P2DComponentModel.BACKGROUND_COLOR_IDENT);
        ccp.setInitialColor(color);
        ccp.setInitialTransparency(component.getBackgroundTransparency());
        ret.put(P2DComponentModel.BACKGROUND_COLOR_IDENT, ccp);

        // The frame color pane is offered only for frames that have handles.
        if (component.frameHasHandles()) {
            color = component.getFrameColor();
            ccp = (FwkColorDialogPane)staticPanes.get(P2DComponentModel.FRAME_COLOR_IDENT);
            ccp.setInitialColor(color);
            ccp.setInitialTransparency(component.getFrameTransparency());
            ret.put(P2DComponentModel.FRAME_COLOR_IDENT, ccp);
        }

        Font f;
        if ((f = component.getFont())!=null) {
            FwkFontDialogPane fcp = (FwkFontDialogPane)staticPanes.get(P2DComponentModel.FONT_IDENT);
            fcp.setInitialFont(f);
            ret.put(P2DComponentModel.FONT_IDENT, fcp);
        }


        return ret;
    }

    /**
        *   Returns the dialog pane for the given identifier with its selected
        *   value taken from the component.
     *   @param ident is the unique identifier for a set of values
     *   @return returns the associated <code>FwkDialogPaneInterface</code>
    	*/
    public FwkDialogPaneInterface getDialogPane(P2DComponentInterface component, String ident) {
        // Make sure the static panes exist
        createDialogPanes(component);

        FwkDialogPaneInterface pane = (FwkDialogPaneInterface)staticPanes.get(ident);
        if (pane!=null) {
            HashMap values = getDialogPaneValues(component);
            FwkDialogPaneValueInterface value = (FwkDialogPaneValueInterface)values.get(ident);
            if (value!=null) pane.setSelectedValue(value);
        }
        return pane;
    }

    /**
        *   Adds a dialog pane to the static list of panes.
     *   @param pane {@link FwkDialogPaneInterface pane} is the dialog pane to be added
     *   @param ident is the identifier
	*/
    public void addDialogPane(P2DComponentInterface component, FwkDialogPaneInterface pane, String ident) {
        // Make sure the static panes exist
        createDialogPanes(component);

        // This registers the pane for every model, because staticPanes is shared across the class.
        staticPanes.put(ident, pane);
    }

    /**
     * Removes the dialog pane associated with ident from the static list of panes
     */
    public void removeDialogPane(P2DComponentInterface component, String ident) {
        // Make sure the static panes exist
        createDialogPanes(component);

        // Removal also affects every model. The default panes are not recreated afterwards,
        // because createDialogPanes only builds them when the map is null.
        staticPanes.remove(ident);
    }

    /**
     * Calculates the new bounding box when the active handle is dragged.
     * @param component is the component whose active handle is dragged
     * @param bb is the<code>P2DBoundingBoxInterface</code> that may get changed
     * @param ap is the <code>Point2D</code> offset of the drag
     * @return the changed box, or null if the new bounds are not acceptable
     */
    public P2DBoundingBoxInterface calculateBoundingBoxRelativeTo(P2DComponentInterface component, P2DBoundingBoxInterface bb, Point2D ap) {
        Point2D.Double p;
        // Only Point2D.Double and Point2D.Float are handled; any other Point2D subclass ends in a
        // ClassCastException. The copy keeps the caller's point unchanged while the ratio logic
        // overwrites p.x and p.y.
        if (ap instanceof Point2D.Double) {
            p = new Point2D.Double(((Point2D.Double)ap).x,((Point2D.Double)ap).y);
        }
        else {
            p = new Point2D.Double(((Point2D.Float)ap).x,((Point2D.Float)ap).y);
        }
        Point2D.Double lower = new Point2D.Double();
        bb.getLower(lower);
        Point2D.Double upper = new Point2D.Double();
        bb.getUpper(upper);
        // The handle value may change during the switch when an edge crosses its opposite edge.
        // The component itself is updated only if the new bounds are accepted.
        int newActiveHandle = component.getActiveHandle();
        double ratio;

        // Handles form a 3x3 grid: 0-2 change upper.y, 6-8 change lower.y,
        // 0/3/6 change lower.x, 2/5/8 change upper.x and 4 moves the whole box
        switch (newActiveHandle) {
            case 0:
                if (component.getRatioFix()) {
                    // With the ratio fixed, the aspect ratio is width over height of the box
                    // before the drag. For a box 200 wide and 100 high the ratio is 2. A zero
                    // height makes the ratio infinite or NaN.
                    ratio = Math.abs(upper.x-lower.x)/Math.abs(upper.y-lower.y);
                    // The larger drag component decides the new size and the other component is
                    // derived from it so that width/height stays at the ratio. For example, with
                    // width 200, height 100, ratio 2 and p.x=-20, the new width is 220. That gives
                    // p.y = 220/2 - 100 = 10, so the height becomes 110.
                    if (Math.abs(p.x)>Math.abs(p.y)) p.y = ((upper.x-lower.x)-p.x)/ratio-upper.y+lower.y;
                    else p.x = ratio*(upper.y-lower.y-p.y)-upper.x+lower.x;
                }
                lower.x += p.x;
                if (lower.x>upper.x) {
                    p.x = lower.x;lower.x = upper.x;upper.x = p.x;
                    // The left edge crossed the right edge, so the corner being dragged is now the
                    // top-right one.
                    newActiveHandle = 2;
                }
                upper.y += p.y;
                if (upper.y<lower.y) {
                    p.y = upper.y;upper.y = lower.y;lower.y = p.y;
                    // The vertical flip is applied after the horizontal one, so a drag past both
                    // edges ends on the diagonally opposite corner. Starting from 0 that is 8 if
                    // the x flip already gave 2, and 6 otherwise.
                    newActiveHandle = newActiveHandle==0 ? 6 : 8;
                }
                break;
            case 1:
                upper.y += p.y;
                if (upper.y<lower.y) {
                    p.y = upper.y;upper.y = lower.y;lower.y = p.y;
                    newActiveHandle = 7;
                }
                break;
            case 2:
                if (component.getRatioFix()) {
                    ratio = Math.abs(upper.x-lower.x)/Math.abs(upper.y-lower.y);
                    // This is the mirror of case 0: the right edge grows with p.x, so the sign of
                    // p.x is added rather than subtracted.
                    if (Math.abs(p.x)>Math.abs(p.y)) p.y = ((upper.x-lower.x)+p.x)/ratio-upper.y+lower.y;
                    else p.x = ratio*(upper.y-lower.y+p.y)-upper.x+lower.x;
                }
                upper.x += p.x;
                if (upper.x<lower.x) {
                    p.x = upper.x;upper.x = lower.x;lower.x = p.x;
                    newActiveHandle = 0;
                }
                upper.y += p.y;
                if (upper.y<lower.y) {
                    p.y = upper.y;upper.y = lower.y;lower.y = p.y;
                    // If the x flip already changed the handle to 0, a further y flip lands on 6;
                    // otherwise it lands on 8.
                    newActiveHandle = newActiveHandle==2 ? 8 : 6;
                }
                break;
            case 3:
                lower.x += p.x;
                if (lower.x>upper.x) {
                    p.x = lower.x;lower.x = upper.x;upper.x = p.x;
                    newActiveHandle = 5;
                }
                break;
            // The centre handle moves the whole box without resizing it, so no swap and no handle
            // change can occur.
            case 4:
                lower.x += p.x;
                lower.y += p.y;
                upper.x += p.x;
                upper.y += p.y;
                break;
            case 5:
                upper.x += p.x;
                if (upper.x<lower.x) {
                    p.x = upper.x;upper.x = lower.x;lower.x = p.x;
                    newActiveHandle = 3;
                }
                break;
            case 6:
                if (component.getRatioFix()) {
                    ratio = Math.abs(upper.x-lower.x)/Math.abs(upper.y-lower.y);
                    // This uses the same formula as case 2, with the derived offset applied to
                    // lower.y and lower.x.
                    if (Math.abs(p.x)>Math.abs(p.y)) p.y = ((upper.x-lower.x)+p.x)/ratio-upper.y+lower.y;
                    else p.x = ratio*(upper.y-lower.y+p.y)-upper.x+lower.x;
                }
                lower.x += p.x;
                if (lower.x>upper.x) {
                    p.x = lower.x;lower.x = upper.x;upper.x = p.x;
                    newActiveHandle = 8;
                }
                lower.y += p.y;
                if (lower.y>upper.y) {
                    p.y = lower.y;lower.y = upper.y;upper.y = p.y;
                    // If the x flip already moved the handle to 8, a further y flip lands on 2;
                    // otherwise it lands on 0.
                    newActiveHandle = newActiveHandle==6 ? 0 : 2;
                }
                break;
            case 7:
                lower.y += p.y;
                if (lower.y>upper.y) {
                    p.y = lower.y;lower.y = upper.y;upper.y = p.y;
                    newActiveHandle = 1;
                }
                break;
            case 8:
                if (component.getRatioFix()) {
                    ratio = Math.abs(upper.x-lower.x)/Math.abs(upper.y-lower.y);
                    // This uses the same formula as case 0. In this case the y edge is updated
                    // before the x edge, which is the reverse of cases 0, 2 and 6.
                    if (Math.abs(p.x)>Math.abs(p.y)) p.y = ((upper.x-lower.x)-p.x)/ratio-upper.y+lower.y;
                    else p.x = ratio*(upper.y-lower.y-p.y)-upper.x+lower.x;
                }
                lower.y += p.y;
                if (lower.y>upper.y) {
                    p.y = lower.y;lower.y = upper.y;upper.y = p.y;
                    // This branch sets 2 after a lower.y flip. The x check that follows then
                    // derives the final corner from that value.
                    newActiveHandle = 2;
                }
                upper.x += p.x;
                if (upper.x<lower.x) {
                    p.x = upper.x;upper.x = lower.x;lower.x = p.x;
                    newActiveHandle = newActiveHandle==8 ? 6 : 0;
                }
                break;
            default:
                break;
        }

        boolean setNewValue = true;
        // The new bounds must stay inside the parent
        P2DComponentInterface parent = (P2DComponentInterface)component.getParentContainer();
        if (parent!=null) {
            // Both new corners are tested against the parent's scaled box. If either corner falls
            // outside, the drag is rejected and nothing changes.
            P2DBoundingBoxInterface pb = parent.getBoundingBox().getScaledBoundingBox();
            if ((!pb.contains(lower))||(!pb.contains(upper))) {
                setNewValue = false;
            }
        }
        // A pure move keeps the size, so the child-containment test through boundsAcceptable is
        // skipped for handle 4.
        if (setNewValue && newActiveHandle != 4) {
            setNewValue = component.boundsAcceptable(lower,upper);
        }

        // The box and the armed handle are only written once every check has passed. A null result
        // leaves bb and the handle exactly as they were before the drag.
        if (setNewValue) {
            bb.setLower(lower);
            bb.setUpper(upper);
            component.setActiveHandle(newActiveHandle);
            return bb;
        }
        else {
            return null;
        }
    }

    /**
     * This method is used to get a shortened name usually used for
     * commands rather than having long descriptive names. Override in order
     * to have a differing behavior.
     * @param component is <code>this</code> component
     */
    public String getShortName(P2DComponentInterface component) {
        return component.getName();
    }

    /**
     * This method is called by <code>calculateBoundingBoxRelativeTo</code>
     * to decide if the bounds are acceptable. The bounds are accepted
     * if all children of the component lie inside of them.
     * @param component is the <code>P2DComponent</code> to be checked
     */
    public boolean boundsAcceptable(P2DComponentInterface component, Point2D lower, Point2D upper) {
        return component.containsAllChildren(lower, upper);
    }

    /**
     *   This method sets the component to be drawn decorated or undecorated (in case
     *   the component draws a frame at all).
     *   @param flag is if true <code>this</code> component will be decorated
     */
    public void setDecorated(P2DComponentInterface container,boolean flag) {
        decorated = flag;
    }

    /**
     *   This method returns true if the component is decorated
     *   @return true if the component is decorated
     */
    public boolean getDecorated(P2DComponentInterface container) {
        return decorated;
    }
}
