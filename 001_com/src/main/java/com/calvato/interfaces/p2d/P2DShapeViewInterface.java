package com.calvato.interfaces.p2d;

//========================== P2DShapeViewInterface ================================================================================================================================

public interface P2DShapeViewInterface extends P2DViewInterface
{
}
