package com.calvato.p2d;

import com.calvato.interfaces.p2d.P2DTextControlInterface;

/**
 * The Control for the text component.
 */
public class P2DTextControl extends P2DComponentControl implements P2DTextControlInterface
{
    /**
     * Adds no behaviour of its own; all control logic comes from P2DComponentControl.
     */
    public static final String version = "$Revision: 1.1 $";
}
