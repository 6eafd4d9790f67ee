package com.calvato.interfaces.p2d;

//========================== P2DPlotViewInterface ================================================================================================================================

public interface P2DPlotViewInterface extends P2DViewInterface
{
}
