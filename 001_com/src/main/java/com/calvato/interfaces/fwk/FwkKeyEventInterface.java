package com.calvato.interfaces.fwk;

/**
 * Defines the minimum functionality for a key event.<br>
 * 
 * 
 * @see FwkListener
 */
public interface FwkKeyEventInterface extends FwkInterface
{
}
