package com.calvato.interfaces.p2d;

//========================== P2DRainViewViewInterface ================================================================================================================================

public interface P2DRainViewViewInterface extends P2DViewInterface
{
}
