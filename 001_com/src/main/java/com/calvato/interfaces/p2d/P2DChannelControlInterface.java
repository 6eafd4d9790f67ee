/*
 * Marker type for channel controls; it adds no members to P2DControlInterface.
 */
package com.calvato.interfaces.p2d;

public interface P2DChannelControlInterface extends P2DControlInterface
{
}
