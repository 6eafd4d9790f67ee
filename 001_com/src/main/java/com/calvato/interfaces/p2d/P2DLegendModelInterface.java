package com.calvato.interfaces.p2d;

import com.calvato.interfaces.fwk.FwkArrayInterface;

/**
 * Model side of a legend; each method mirrors the legend interface but takes the legend to act on
 * as first argument, so one model can serve several legends.
 */
public interface P2DLegendModelInterface extends P2DModelInterface {

    /**
     * Adds a channel with the specified channel name to the list of displayed channels.
     * If channel is already present in the list, nothing happens.
     *
     * @param m           P2DLegend to get/set.
     * @param channelName Name of the channel.
     */
    void addChannel(P2DLegendInterface m, String channelName);

    /**
     * Adds a channel to the list of displayed channels.
     * If channel is already present in the list, nothing happens.
     *
     * @param m       P2DLegend to get/set.
     * @param channel Channel to add.
     */
    void addChannel(P2DLegendInterface m, P2DChannelInterface channel);

    /**
     * Removes all channels.
     *
     * @param m P2DLegend to get/set.
     */
    void removeAllChannels(P2DLegendInterface m);

    /**
     * Removes a channel from the list of displayed channels.
     *
     * @param m           P2DLegend to get/set.
     * @param channelName Name of the channel to remove.
     */
    void removeChannel(P2DLegendInterface m, String channelName);

    /**
     * Removes a channel from the list of displayed channels.
     *
     * @param m       P2DLegend to get/set.
     * @param channel Channel to remove.
     */
    void removeChannel(P2DLegendInterface m, P2DChannelInterface channel);

    /**
     * Returns an array of strings with channel names of all displayed channels.
     *
     * @param m P2DLegend to get/set.
     * @return Array of all displayed channels.
     */
    String[] getChannelNames(P2DLegendInterface m);

    /**
     * Returns an array of all displayed channels.
     *
     * @param m P2DLegend to get/set.
     * @return Array of all displayed channels.
     */
    P2DChannelInterface[] getChannels(P2DLegendInterface m);

    /**
     * Sets the attributor for this diagram.
     *
     * @param mod The module to change.
     * @param attr The attributor to add.
     */
    void setAttributor(P2DLegendInterface mod, P2DAttributorInterface attr);

    /**
     * Returns this diagrams attributor.
     *
     * @param mod The module to change.
     * @return The attributor.
     */
    P2DAttributorInterface getAttributor( P2DLegendInterface mod);

    /**
     * Returns all attributed text objects.
     *
     * @param mod The module to change.
     * @return The attributed text array.
     */
    FwkArrayInterface getAttributedText(P2DLegendInterface mod);

    /**
     * @param mod The module to change.
     * @param alignment 0.0f (top) - 1.0f (bottom)
     */
    void setAlignment(P2DLegendInterface mod, float alignment);

    /**
     * @param mod The module to change.
     * @return 0.0f (top) - 1.0f (bottom)
     */
    float getAlignment(P2DLegendInterface mod);
    

}
