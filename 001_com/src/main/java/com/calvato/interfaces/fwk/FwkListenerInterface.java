package com.calvato.interfaces.fwk;

import java.awt.event.ActionListener;

import javax.swing.event.MenuListener;

/**
 * The Listener Interface defines the JMenuListener and the ActionListener.
 * 
 * @see MenuListener
 * @see ActionListener
 */
public interface FwkListenerInterface extends FwkPresentationInterface, MenuListener, ActionListener 
{
}
