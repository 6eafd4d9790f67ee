package com.calvato.interfaces.fwk;

import java.awt.event.KeyListener;

/**
 * The Listener Interface defines the minimum method calls for event processing.<br>
 * 
 * 
 * @see KeyListener
 */
public interface FwkKeyListenerInterface extends KeyListener 
{}
