package com.calvato.p2d;

import com.calvato.interfaces.p2d.P2DAxisControlInterface;

/**
* This class is a controller for an axis. It controls on the one hand the
* view and on the other hand the model of the axis.
*/
public class P2DAxisControl extends P2DComponentControl implements P2DAxisControlInterface
{
    /**
     * All behaviour comes from P2DComponentControl; this class only gives the axis its own
     * controller type.
     */
    public static final String version = "$Revision: 1.2 $";
}
