package com.calvato.interfaces.p2d;

//========================== P2DTextControlInterface ================================================================================================================================

public interface P2DTextControlInterface extends P2DControlInterface
{
}
