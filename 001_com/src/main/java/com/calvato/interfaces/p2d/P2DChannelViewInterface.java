/*
 * Marker type for channel views; it adds no members to P2DViewInterface.
 */
package com.calvato.interfaces.p2d;

public interface P2DChannelViewInterface extends P2DViewInterface
{
}
