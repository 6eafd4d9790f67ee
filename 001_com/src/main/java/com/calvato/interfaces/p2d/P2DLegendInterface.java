package com.calvato.interfaces.p2d;

import com.calvato.interfaces.fwk.FwkArrayInterface;

/**
 * Legend component showing a list of channels; adding a channel already present leaves the list
 * unchanged, so duplicates never appear.
 */
public interface P2DLegendInterface extends P2DComponentInterface {

    /**
     * Adds a channel with the specified channel name to the list of displayed channels.
     * If channel is already present in the list, nothing happens.
     *
     * @param channelName Name of the channel.
     */
    void addChannel(String channelName);

    /**
     * Adds a channel to the list of displayed channels.
     * If channel is already present in the list, nothing happens.
     *
     * @param channel Channel to add.
     */
    void addChannel(P2DChannelInterface channel);

    /**
     * Removes all channels.
     */
    void removeAllChannels();

    /**
     * Removes a channel from the list of displayed channels.
     *
     * @param channelName Name of the channel to remove.
     */
    void removeChannel(String channelName);

    /**
     * Removes a channel from the list of displayed channels.
     *
     * @param channel Channel to remove.
     */
    void removeChannel(P2DChannelInterface channel);

    /**
     * Returns an array of all displayed channels.
     *
     * @return Array of all displayed channels.
     */
    P2DChannelInterface[] getChannels();

    /**
     * Returns an array of strings with channel names of all displayed channels.
     *
     * @return Array of all displayed channels.
     */
    String[] getChannelNames();

    /**
     * Sets the attributor for this diagram.
     *
     * @param attr The attributor to set.
     */
    void setAttributor(P2DAttributorInterface attr);

    /**
     * Returns this diagrams attributor.
     *
     * @return The attributor.
     */
    P2DAttributorInterface getAttributor();

    /**
     * Returns all legend texts attributed.
     *
     * @return The attributed text array.
     */
    FwkArrayInterface getAttributedText();

    /**
     * @param alignment 0.0f (top) - 1.0f (bottom)
     */
    void setAlignment(float alignment);

    /**
     * @return 0.0f (top) - 1.0f (bottom)
     */
    float getAlignment();
    
}
