package com.calvato.p2d;

import com.calvato.interfaces.p2d.P2DPlotViewInterface;

/**
 * P2DPlotView is the default P2DView for a P2DPlot
 *
 */
public class P2DPlotView extends P2DComponentView implements P2DPlotViewInterface {
    /**
     * The version number macro, which is automatically extended by rcs, svn
     */
    public static final String version = "$Revision: 1.3 $";

}
