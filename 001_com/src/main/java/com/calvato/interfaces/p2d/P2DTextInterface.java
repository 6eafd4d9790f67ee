/*
 * Declares a text component set from one string or a framework array of lines, with line access by
 * index, attributed text, a float alignment and an attributor. Each method has a model counterpart
 * that takes the component first.
 */
package com.calvato.interfaces.p2d;

import com.calvato.interfaces.fwk.FwkArrayInterface;

/**
 * Plot2D Framework Text Interface. Defines the plot text component interface.
 *
 */

public interface P2DTextInterface extends P2DComponentInterface
{
	public void setText(String text);
	public void setTextArray(FwkArrayInterface textArray);
	public FwkArrayInterface getTextArray();
	public String getText();
	/**
	 * getSize and getLine let callers step through the text by line index.
	 */
	public int getSize();
	public String getLine(int lineIdx);
	public FwkArrayInterface getAttributedText();
	public void setAlignment(float alignment);
	public float getAlignment();
	public void setAttributor(P2DAttributorInterface attributor);
	public P2DAttributorInterface getAttributor();
}
