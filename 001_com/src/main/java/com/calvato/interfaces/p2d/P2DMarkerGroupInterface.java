package com.calvato.interfaces.p2d;

import com.calvato.interfaces.fwk.FwkInfoBusImmediateAccessInterface;
import com.calvato.interfaces.fwk.FwkInfoBusMemberInterface;
import com.calvato.interfaces.fwk.FwkPropertyChangeListenerInterface;

import java.awt.Color;

/**
 * A marker provides continuous data available through <i>get</i> methods that
 * are managed by the infobus as <i>DataValues</i>.
 * There is only one instance at most for each marker name created at runtime.
 * So there is only one place where the real marker values for a diagram are stored.
 * Markers can be bound to diagrams or views of diagrams.
 * A marker has a range and may be double or integer.
 *
 */
public interface P2DMarkerGroupInterface extends FwkInfoBusMemberInterface, FwkPropertyChangeListenerInterface, FwkInfoBusImmediateAccessInterface, P2DRangeInterface {

    /**
     * Marker position constants passed to setMarker and returned by getMarker; only these three
     * values are defined.
     */
    int LOWER  = 1;
    int CENTER = 2;
    int UPPER  = 3;

    /**
     * Removes this P2DMarkerGroup from the infobus and
     * removes the reference for the IsSetAccess interface.
     */
    void unregister();

    /**
     * Checks if lower and upper range value arrays have the same size.
     * 
     * @return True if the range values are valid.
     */
    boolean hasValidValues();

    /**
     * Get index values into a local buffer for range lxRV.
     * Counterpart of {@code get(long)}.
     */
    long getLowerIndex();

    /**
     * Get index values into a local buffer for range uxRV.
     * Counterpart of {@code get(long)}.
     */
    long getUpperIndex();

    /**
     * Get index values into a local buffer for range lxRV.
     * Counterpart of {@code get(String, long)}.
     */
    long getLowerIndex(String columnName);

    /**
     * Get index values into a local buffer for range uxRV.
     * Counterpart of {@code get(String, long)}.
     */
    long getUpperIndex(String columnName);

    /**
     * Get indices into a local buffer for both ranges lxRV and uxRV.
     * Counterpart of {@code get(long[])}.
     * 
     * @return The local long[4] containing both indices: [0]=lxRV index, [1]=lyRV index, [2]=uxRV index, [3]=uyRV index.
     */
    long[] getRangeIndex();

    /**
     * Get indices into a local buffer for both ranges lxRV and uxRV.
     * Counterpart of {@code get(String, long[])}.
     * 
     * @return The local long[4] containing both indices: [0]=lxRV index, [1]=lyRV index, [2]=uxRV index, [3]=uyRV index.
     */
    long[] getRangeIndex(String columnName);

    /**
     * Returns the unit of the marker values.
     */
    String getUnit();

    /**
     * Sets the area of the marker.
     * 
     * @param lower Lower value for marker.
     * @param upper Upper value for marker.
     */
    void setArea(double lower, double upper);

    /**
     * Sets the marker to a single value, as opposed to setArea which sets a lower and an upper
     * bound.
     */
    void set(double value);

    /**
     * Sets the marker using a constant marker position.
     */
    void setMarker(int marker);

    /**
     * Returns the marker.
     *
     * @return The marker position.
     */
    int getMarker();

    /**
     * Returns the one-dimensional range of this marker.
     */
    P2DRange1DInterface getRange();

    /**
     * Sets the range for this marker.
     */
    void setRange(P2DRange1DInterface range);
    
    /**
     * @param xStart The x-start range
     * @param xEnd The x-end range
     */
    void setRange(double xStart, double xEnd);

    /**
     * Looks up a marker group for a value, orientation name and offset; the result may be another
     * group than this one.
     */
    P2DMarkerGroupInterface findMarkerGroup(double value, String horizontal, double offset);

    /**
     * Color used for this marker group.
     */
    void setColor(Color color);
    Color getColor();

    /**
     * Binds the marker to a named column; the name is returned unchanged by getBoundColumn.
     */
    void setBoundColumn(String name);
    /**
     * @return Name of the marker column binding.
     */
    String getBoundColumn();

}
