package com.calvato.interfaces.p2d;

import com.calvato.interfaces.fwk.FwkCommandInterface;

/**
 * Marker component attached to named axes and to a shared marker group; the group holds the marker
 * values, so several markers can show the same marker.
 */
public interface P2DMarkerInterface extends P2DComponentInterface {

    /**
     * Sets the name of the x-axis to attach to.
     *
     * @param xAxis The name of the x-axis.
     */
    void setXAxisName(String xAxis);

    /**
     * Returns the name of the x-axis that is attached to.
     *
     * @return The name of the x-axis.
     */
    String getXAxisName();

    /**
     * Returns the x-axis object that this marker is attached to.
     *
     * @return The x-axis.
     */
    P2DAxisInterface getXAxis();

    /**
     * Sets the name of the y-axis to attach to.
     *
     * @param yAxis The name of the y-axis.
     */
    void setYAxisName(String yAxis);

    /**
     * Returns the name of the y-axis that is attached to.
     *
     * @return The name of the y-axis.
     */
    String getYAxisName();

    /**
     * Returns the y-axis object that this marker is attached to.
     *
     * @return The y-axis.
     */
    P2DAxisInterface getYAxis();

    /**
     * Sets the axis type to the model.
     *
     * @param bind The type of binding.
     */
    void setBind(P2DAxisTypeInterface bind);

    /**
     * Returns the axis bind type for this module.
     *
     * @return bind Returns one of X_AXIS, Y_AXIS or XY_AXIS.
     */
    P2DAxisTypeInterface getBind();

    /**
     * Returns the marker group for this marker.
     *
     * @return The P2DMarkerGroup.
     */
    P2DMarkerGroupInterface getMarkerGroup();

    /**
     * Sets a marker group name.
     *
     * @param mgName GroupName.
     */
    void setMarkerGroupName(String mgName);

    /**
     * Returns a marker group name.
     *
     * @return The marker group name.
     */
    String getMarkerGroupName();

    /**
     * Returns the commands available for the given marker group, for example to build a menu.
     */
    FwkCommandInterface[] getMarkerGroupCommands(P2DMarkerGroupInterface mg);

    /**
     * Sets the displayBoundingBox attribute.
     * The displayBoundingBox attributes can be used to set a displayed bounding box around a marker
     * independent from its setBoundingBox().
     *
     * @param b P2DBoundingBoxInterface to set.
     */
    void setDisplayBoundingBox(P2DBoundingBoxInterface b);

    /**
     * Returns the displayBoundingBox attribute.
     * The displayBoundingBox attributes can be used to set a displayed bounding box around a marker
     * independent from its setBoundingBox().
     *
     * @return Marker's displayBoundingBox.
     */
    P2DBoundingBoxInterface getDisplayBoundingBox();

    /**
     * Returns whether a marker has a P2DBoundingBoxInterface or not.
     *
     * @return True if displayBoundingBox attribute has a P2DBoundingBoxInterface there else false.
     */
    boolean hasDisplayBoundingBox();

}
