/*
 * Declares the model behind a text component. The text methods take a P2DTextInterface first, so
 * they accept only text components.
 */
package com.calvato.interfaces.p2d;

import com.calvato.interfaces.fwk.FwkArrayInterface;

/**
 * Plot2D Framework Text Model Interface. Defines the model interface of plot text components.
 *
 */

public interface P2DTextModelInterface extends P2DModelInterface
{

	public void setText(P2DTextInterface text, String value);
	public void setTextArray(P2DTextInterface text, FwkArrayInterface textArray);
	public FwkArrayInterface getTextArray(P2DTextInterface text);
	public String getText(P2DTextInterface text);
	public int getSize(P2DTextInterface text);
	public String getLine(P2DTextInterface text, int lineIdx);
	public FwkArrayInterface getAttributedText(P2DTextInterface text);
	public void setAlignment(P2DTextInterface text, float align);
	public float getAlignment(P2DTextInterface text);
	
	/**
	 * The attributor methods take the broader P2DComponentInterface, unlike the text methods
	 * above.
	 */
	public void setAttributor(P2DComponentInterface comp, P2DAttributorInterface attributor);
	public P2DAttributorInterface getAttributor(P2DComponentInterface comp);
}
