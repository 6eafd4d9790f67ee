/*
 * Panel contract that combines controller, controlled, DOM-handling and printable roles. The int
 * constants CENTER 1 to TOP 5 name positions. A panel has a title and a settable title name, adds
 * AWT components, refreshes, and prints onto a Graphics.
 */
package com.calvato.interfaces.fwk;

import java.awt.Component;
import java.awt.Graphics;

/**
 * Defines basic behaviour on a panel object.
 */
public interface FwkPanelInterface extends FwkControllerInterface, FwkControlledByInterface, FwkDOMHandlerInterface, FwkPrintableInterface
{
	public final static int CENTER 	= 1;
	public final static int LEFT 	= 2;
	public final static int RIGHT 	= 3;
	public final static int BOTTOM 	= 4;
	public final static int TOP 	= 5;

	public String getTitle();
	public String getTitleName();
	public void setTitleName(String title);

	public Component add(Component component);
	public void refresh();

	public void printPanel(Graphics g);
}
