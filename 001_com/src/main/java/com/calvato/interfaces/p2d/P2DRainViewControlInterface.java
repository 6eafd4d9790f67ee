package com.calvato.interfaces.p2d;

//========================== P2DRainViewControlInterface ================================================================================================================================

public interface P2DRainViewControlInterface extends P2DControlInterface
{
}
