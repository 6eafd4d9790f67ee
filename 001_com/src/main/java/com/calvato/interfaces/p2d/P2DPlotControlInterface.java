package com.calvato.interfaces.p2d;

//========================== P2DPlotControlInterface ================================================================================================================================

public interface P2DPlotControlInterface extends P2DControlInterface
{
}
