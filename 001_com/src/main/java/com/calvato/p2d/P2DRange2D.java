package com.calvato.p2d;

import com.calvato.fwk.FwkPropertyChange;
import com.calvato.interfaces.p2d.P2DRange1DInterface;
import com.calvato.interfaces.p2d.P2DRange2DInterface;

/**
 * Class P2DRange2D.<br>
 * A Range represents a min/max tuple in 2 dimensions.
 */
public class P2DRange2D extends FwkPropertyChange implements P2DRange2DInterface {
    /**
     * <CODE>version</CODE> contains the revision number of this class.
     */
    public final static String version = "$Revision: 1.3 $";

    /** The range for X axis. */
    P2DRange1DInterface xRange;

    /** The range for Y axis. */
    P2DRange1DInterface yRange;

    /**
     * Return the version string of this class.
     * 
     * @return the version string of this class in the repository
     */
    public String getVersion() {
        return version;
    }

    /**
     * Create a P2DRange2D object with 0 min and max values for X and Y Ranges.
     */
    public P2DRange2D() {
        this(new P2DRange1D(), new P2DRange1D());
    }

    /**
     * Create a P2DRange2D object with specified min and max values for X and Y Ranges.
     * 
     * @param xRange
     *            the X range.
     * @param yRange
     *            the Y range.
     */
    public P2DRange2D(P2DRange1DInterface xRange, P2DRange1DInterface yRange) {
        // This object is registered as the event source, so listeners of property changes see the
        // P2DRange2D and not a delegate.
        setSource(this);
        this.xRange = xRange;
        this.yRange = yRange;
    }

    /**
     * Set the X range to the specified value.
     * 
     * @param range
     *            the new X range.
     */
    public void setXRange(P2DRange1DInterface range) {
        // Listeners get the old and the new reference. The references are stored as passed, not
        // copied, so later changes to the passed range are not fired.
        P2DRange1DInterface oldRange = xRange;
        xRange = range;

        // Notifies listeners
        firePropertyChange("XRange", oldRange, range);
    }

    /**
     * Return the X range of the P2DRange2D.
     * 
     * @return the X range of the P2DRange2D.
     */
    public P2DRange1DInterface getXRange() {
        // Each call returns a new P2DRange1D, so edits to the result do not change this object and
        // fire no event.
        return new P2DRange1D(xRange);
    }

    /**
     * Set the Y range of the range to the specified value.
     * 
     * @param range
     *            the new Y range.
     */
    public void setYRange(P2DRange1DInterface range) {
        P2DRange1DInterface oldRange = yRange;
        yRange = range;

        // Notifies listeners
        firePropertyChange("YRange", oldRange, range);
    }

    /**
     * Return the Y range of the P2DRange2D.
     * 
     * @return the Y range of the P2DRange2D.
     */
    public P2DRange1DInterface getYRange() {
        return new P2DRange1D(yRange);
    }

    /**
     * Return <CODE>true</CODE> if the P2DRange2D is equals to the P2DRange2D in parameter.
     * 
     * @return <CODE>true</CODE> if the P2DRange2D is equals to the P2DRange2D in parameter.
     */
    public boolean equals(P2DRange2DInterface r) {
        // This uses the equals(P2DRange1DInterface) overload of xRange when it is a P2DRange1D;
        // the tolerance compare ignores minPositiveValue.
        return xRange.equals(r.getXRange()) && yRange.equals(r.getYRange());
    }

    /**
     * Return the representation of parameters <code>String</code>.
     * <p>
     * This method is intended to be used only for debugging purposes.
     */
    public String getParams() {
        return "XRange = " + xRange.toString() + " " + "YRange = " + yRange.toString();
    }

    /**
     * Return the <code>String</code> object representing this <code>P2DRange2D</code>.
     * 
     * @return a string representation of this P2DRange2D
     */
    public String toString() {
        return getParams();
    }
}
