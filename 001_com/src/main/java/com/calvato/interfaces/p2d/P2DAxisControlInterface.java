/*
 * Marker type for axis controls; it adds no members to P2DControlInterface.
 */
package com.calvato.interfaces.p2d;

public interface P2DAxisControlInterface extends P2DControlInterface
{
}
