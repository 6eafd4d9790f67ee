package com.calvato.interfaces.p2d;

import com.calvato.interfaces.fwk.FwkAppearanceInterface;
import com.calvato.interfaces.fwk.FwkInterface;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.geom.Point2D;

/**
 * Defines all methods that an object must implement to be a frame
 * that is used to draw a rectangle that comes around a selected P2D component.
 */
public interface P2DFrameInterface extends FwkInterface {

    /**
     * Paints the P2DFrame.
     *
     * @param g2d The graphics to paint to.
     */
    void paint(Graphics2D g2d);

    /**
     * Updates the P2DFrame and creates the appropriate
     * handles and the bounding box.
     */
    void updateGeometry();

    /**
     * Sets the appearance object for this object.
     *
     * @param a Appearance.
     */
    void setAppearance(FwkAppearanceInterface a);

    /**
     * Gets the appearance object for this object.
     *
     * @return Appearance.
     */
    FwkAppearanceInterface getAppearance();

    /**
     * Sets a new bounding box.
     *
     * @param b The new P2DBoundingBox.
     */
    void setBoundingBox(P2DBoundingBoxInterface b);

    /**
     * Returns the bounding box of this frame.
     *
     * @return The P2DBoundingBox.
     */
    P2DBoundingBoxInterface getBoundingBox();

    /**
     * Queries the frame for its true handle existence.
     *
     * @return True if this frame has handles else false.
     */
    boolean hasHandles();

    /**
     * Sets the handle visibility and requests revalidation if it changed.
     *
     * @param n Handle index.
     * @param v Visibility.
     */
    void setHandle(int n, boolean v);

    /**
     * Returns the frame's handle visibility.
     *
     * @param n Handle index.
     * @return Visibility.
     */
    boolean getHandle(int n);

    /**
     * Sets the visibility for all handles.
     * IMPORTANT: This will overwrite ALL handle visibilities and must be used
     * with caution.
     *
     * @param v The visibility.
     */
    void setHandlesVisible(boolean v);

    /**
     * Sets all handle visibilities of all handles to false and requests
     * revalidation if the visibilities changed.
     * IMPORTANT: This will overwrite ALL handle visibilities and must be used
     * with caution.
     */
    void hideHandles();

    /**
     * Sets all handle visibilities of all handles to true and requests
     * revalidation if the visibilities changed.
     * IMPORTANT: This will overwrite ALL handle visibilities and must be used
     * with caution.
     */
    void showHandles();

    /**
     * Gets the visibility for all handles.
     *
     * @return The visibility.
     */
    boolean getHandlesVisible();

    /**
     * Sets the visibility for all handle lines.
     * This is a global method that sets all lines at once.
     * If all handles are visible, all lines are visible as well and vice versa.
     *
     * @param v The visibility.
     */
    void setLinesVisible(boolean v);

    /**
     * Sets the visibility of all handle lines to false.
     * This is a global method that hides all lines at once.
     * If all handles are visible, all lines are visible as well and vice versa.
     */
    void hideLines();

    /**
     * Sets the visibility of all handle lines to true.
     * This is a global method that shows all lines at once.
     * If all handles are visible, all lines are visible as well and vice versa.
     */
    void showLines();

    /**
     * Gets the visibility for all handle lines.
     *
     * @return The visibility.
     */
    boolean getLinesVisible();

    /**
     * Sets the frame color.
     *
     * @param c The color for the frame.
     */
    void setColor(Color c);

    /**
     * Gets the frame color.
     *
     * @return The color of the frame.
     */
    Color getColor();

    /**
     * Sets the frame transparency.
     *
     * @param t The transparency for the frame.
     */
    void setTransparency(float t);

    /**
     * Gets the frame transparency.
     *
     * @return The transparency of the frame.
     */
    float getTransparency();

    /**
     * Queries the frame for its visibility.
     *
     * @return True if this frame is visible else false.
     */
    boolean isVisible();

    /**
     * Queries the frame for its visibility.
     *
     * @return True if this frame is visible else false.
     */
    boolean getVisible();

    /**
     * Sets the frame visible or invisible.
     * When visible, full update, when invisible, only visibility update.
     *
     * @param b Indicates visibility.
     */
    void setVisible(boolean b);

    /**
     * Returns the stroke for this frame.
     * The stroke is shared with all other objects.
     *
     * @return Stroke object or null.
     */
    Stroke getStroke();

    /**
     * Sets the stroke for this frame.
     *
     * @param s The stroke.
     */
    void setStroke(Stroke s);

    /**
     * Sets the frame line width.
     *
     * @param w The line width for the frame.
     */
    void setLineWidth(float w);

    /**
     * Gets the frame line width.
     *
     * @return The line width of the frame.
     */
    float getLineWidth();

    /**
     * Sets the dash array.
     */
    void setDashArray(float[] a);

    /**
     * Returns the dash array.
     *
     * @return The dash array.
     */
    float[] getDashArray();

    /**
     * Sets the dash phase.
     */
    void setDashPhase(float p);

    /**
     * Returns the dash phase.
     *
     * @return The dash phase.
     */
    float getDashPhase();

    /**
     * Sets the end cap.
     *
     * @param e The end cap flag.
     */
    void setEndCap(int e);

    /**
     * Returns the end cap.
     *
     * @return The end cap flag.
     */
    int getEndCap();

    /**
     * Sets the line join.
     *
     * @param l The line join.
     */
    void setLineJoin(int l);

    /**
     * Returns the line join.
     *
     * @return The line join.
     */
    int getLineJoin();

    /**
     * Sets the miter limit.
     *
     * @param l The miter limit.
     */
    void setMiterLimit(float l);

    /**
     * Returns the miter limit.
     *
     * @return The miter limit.
     */
    float getMiterLimit();

    /**
     * Returns which handle is armed.
     * If the specified position is over a handle then that handle is returned,
     * otherwise the handle that is normally armed (setArmedHandle(n)) before is returned.
     * When all handles are disarmed, this method return -1 if none of the handles are armed, otherwise n.
     *
     * @param p The connection point in local coordinates.
     * @return The connection point number where the mouse is hovering over.
     * -1 when all are disarmed, the connection point number when there's one armed.
     */
    int getArmedHandle(Point2D p);

    /**
     * Returns which handle is armed.
     * When all handles are disarmed, this method return -1 if none of the handles are armed, otherwise n.
     *
     * @return The connection point number where the mouse is hovering over.
     * -1 when all are disarmed, the connection point number when there's one armed.
     */
    int getArmedHandle();

    /**
     * Sets the handle armed.
     * Will disarm all other handles and display a highlighting line around the specified handle.
     *
     * @param n The connection point number to be armed.
     */
    void setArmedHandle(int n);

    /**
     * Disarms all handles and hilight lines.
     */
    void resetArmedHandle();

    /**
     * Sets all handles to false.
     */
    void noHandles();

    /**
     * Sets all handles to true.
     */
    void allHandles();

}
