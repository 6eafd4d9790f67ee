package com.calvato.interfaces.p2d;

import com.calvato.interfaces.fwk.FwkCommandInterface;

/**
 * Model side of a marker; every method takes the marker module to act on as first argument.
 */
public interface P2DMarkerModelInterface extends P2DModelInterface {

    /**
     * Group name used when a marker has not been given a marker group name.
     */
    String DEFAULT_MARKER_GROUP_NAME = "MarkerGroup";

    /**
     * Sets the name of the x-axis to attach to.
     *
     * @param xAxis The name of the x-axis.
     */
    void setXAxisName(P2DMarkerInterface mod, String xAxis);

    /**
     * Returns the name of the x-axis that is attached to.
     *
     * @return The name of the x-axis.
     */
    String getXAxisName(P2DMarkerInterface mod);

    /**
     * Returns the x-axis object that this marker is attached to.
     *
     * @return The x-axis.
     */
    P2DAxisInterface getXAxis(P2DMarkerInterface mod);

    /**
     * Sets the name of the y-axis to attach to.
     *
     * @param yAxis The name of the y-axis.
     */
    void setYAxisName(P2DMarkerInterface mod, String yAxis);

    /**
     * Returns the name of the y-axis that is attached to.
     *
     * @return The name of the y-axis.
     */
    String getYAxisName(P2DMarkerInterface mod);

    /**
     * Returns the y-axis object that this marker is attached to.
     *
     * @return The y-axis.
     */
    P2DAxisInterface getYAxis(P2DMarkerInterface mod);

    /**
     * Sets the axis type to the model.
     *
     * @param mod The marker module to set.
     * @param bind The type of binding: one of X_AXIS, Y_AXIS or XY_AXIS or null.
     */
    void setBind(P2DMarkerInterface mod, P2DAxisTypeInterface bind);

    /**
     * Returns the axis bind type for this module.
     *
     * @param mod The marker to get the info from.
     * @return bind Returns one of X_AXIS, Y_AXIS or XY_AXIS.
     */
    P2DAxisTypeInterface getBind(P2DMarkerInterface mod);

    /**
     * Returns the marker group for this marker.
     *
     * @param mod The marker to get the info from.
     * @return The P2DMarkerGroup.
     */
    P2DMarkerGroupInterface getMarkerGroup(P2DMarkerInterface mod);

    /**
     * Sets a marker group name.
     *
     * @param mod The marker to get the info from.
     * @param mgName GroupName.
     */
    void setMarkerGroupName(P2DMarkerInterface mod, String mgName);

    /**
     * Returns a marker group name.
     *
     * @param mod The marker to get the info from.
     * @return The marker group name.
     */
    String getMarkerGroupName(P2DMarkerInterface mod);

    /**
     * Returns the commands available for the given marker and marker group pair.
     */
    FwkCommandInterface[] getMarkerGroupCommands(P2DMarkerInterface mod, P2DMarkerGroupInterface mg);

    /**
     * Sets the displayBoundingBox attribute.
     * The displayBoundingBox attributes can be used to set a displayed bounding box around a marker
     * independent from its setBoundingBox().
     *
     * @param mod The marker to get the info from.
     * @param bb P2DBoundingBoxInterface to set.
     */
    void setDisplayBoundingBox(P2DMarkerInterface mod, P2DBoundingBoxInterface bb);

    /**
     * Returns the displayBoundingBox attribute.
     * The displayBoundingBox attributes can be used to set a displayed bounding box around a marker
     * independent from its setBoundingBox().
     *
     * @param mod The marker to get the info from.
     * @return Marker's displayBoundingBox.
     */
    P2DBoundingBoxInterface getDisplayBoundingBox(P2DMarkerInterface mod);

    /**
     * Returns whether a marker has a P2DBoundingBoxInterface or not.
     *
     * @param mod The marker to get the info from.
     * @return True if displayBoundingBox attribute has a P2DBoundingBoxInterface there else false.
     */
    boolean hasDisplayBoundingBox(P2DMarkerInterface mod);

}
