package com.calvato.interfaces.p2d;

//========================== P2DShapeControlInterface ================================================================================================================================

public interface P2DShapeControlInterface extends P2DControlInterface
{
}
