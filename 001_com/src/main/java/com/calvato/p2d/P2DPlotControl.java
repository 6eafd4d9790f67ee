package com.calvato.p2d;

import com.calvato.interfaces.p2d.P2DPlotControlInterface;

/**
 * The P2DPlotControl is the default P2DControl for the P2DPlot class.
 *
 */
public class P2DPlotControl extends P2DComponentControl
implements P2DPlotControlInterface {
    /**
     * The version number macro, which is automatically extended by rcs, svn
     */
    public static final String version = "$Revision: 1.2 $";

}
