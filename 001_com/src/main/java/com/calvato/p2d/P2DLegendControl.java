package com.calvato.p2d;

import com.calvato.interfaces.p2d.P2DLegendControlInterface;

/**
 * The Control for the legend component.
 */
public class P2DLegendControl extends P2DComponentControl implements P2DLegendControlInterface
{
    /**
     * Adds no behaviour of its own; all control logic comes from P2DComponentControl.
     */
    public static final String version = "$Revision: 1.2 $";
}
