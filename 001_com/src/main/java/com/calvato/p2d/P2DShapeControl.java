package com.calvato.p2d;

import com.calvato.interfaces.p2d.P2DShapeControlInterface;

/**
 * The <code>P2DShapeControl</code> is the control part of the shape.
 *
 */
public class P2DShapeControl extends P2DComponentControl implements P2DShapeControlInterface
{

/**
 * Adds no behaviour of its own to P2DComponentControl.
 */
public static final String version = "$Revision: 1.2 $";

}
