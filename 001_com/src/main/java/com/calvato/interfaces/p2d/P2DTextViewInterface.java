package com.calvato.interfaces.p2d;

//========================== P2DTextViewInterface ================================================================================================================================

public interface P2DTextViewInterface extends P2DViewInterface
{
}
