package com.calvato.p2d;

import com.calvato.interfaces.p2d.P2DPointInterface;

import java.awt.geom.Point2D;

/**
 * P2DPoint extends the AWTs Point2D.Double class by defining an additional
 * flag, which can be used to mark the coordinate as not available i.e.
 * a "non data" value...
 *
 */
public class P2DPoint extends Point2D.Double implements P2DPointInterface {
    /**
     * The x valid flag of this P2DPoint
     */
    public boolean xFlag = true;

    /**
     * The y valid flag of this P2DPoint
     */
    public boolean yFlag = true;

    /**
     * Constructor of a P2DPoint.
     */
    public P2DPoint() {
        super();
    }

    /**
     * Constructor of a P2DPoint.
     *
     * @param x The x coordinate
     * @param y The y coordinate
     */
    public P2DPoint(int x, int y) {
        super(x, y);
    }

    /**
     * Constructor of a P2DPoint.
     *
     * @param x The x coordinate
     * @param y The y coordinate
     * @param valid The valid flag
     */
    public P2DPoint(int x, int y, boolean valid) {
        super(x, y);
        // The one valid flag sets both the x and the y flag.
        xFlag = yFlag = valid;
    }

    /**
     * Constructor of a P2DPoint.
     *
     * @param point Another P2DPoint object
     */
    public P2DPoint(P2DPoint point) {
        // Only the coordinates are taken over; the new point keeps its default flags, which are
        // both true.
        super(point.x, point.y);
    }

    /**
     * Constructor of a P2DPoint.
     *
     * @param point Another P2DPoint object
     * @param valid The valid flag
     */
    public P2DPoint(P2DPoint point, boolean valid) {
        super(point.x, point.y);
        xFlag = yFlag = valid;
    }

    /**
     * Gets the valid flag of the P2DPoint.
     *
     * @return The valid flag of the P2DPoint.
     */
    public boolean getFlag() {
        // A point counts as valid only when both the x and the y flag are true.
        return (xFlag && yFlag);
    }

    /**
     * Sets the valid flag of the P2DPoint.
     *
     * @param valid The valid flag of the P2DPoint.
     */
    public void setFlag(boolean valid) {
        xFlag = yFlag = valid;
    }
}
