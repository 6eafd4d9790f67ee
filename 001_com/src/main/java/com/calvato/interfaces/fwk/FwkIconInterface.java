package com.calvato.interfaces.fwk;

import java.awt.Image;

import javax.swing.Icon;

/**
 * FwkIconInterface is the interface defining a fwk icon.
 * 
 * @see FwkIcon
 */
public interface FwkIconInterface extends FwkInterface, Icon
{
	/**
	 * Return the Image (AWT) object of the icon.
	 * 
	 * @return the java.awt.Image object
	 */
	public Image getImage();

	/**
	 * Returns an icon of the same interface type.
	 */
	public FwkIconInterface scaleGrey();
}
