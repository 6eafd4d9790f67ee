package com.calvato.interfaces.fwk;

import java.util.Locale;

public interface FwkPresentationInterface extends FwkInterface
{
	/**
	 * This is a Presentation method.
	 * 
	 * @return String presentation
	 * 
	 * @see FwkPresentationInterface
	 * 
	 */
	public String getPresentationString(Locale locale);

	/**
	 * The form that takes no Locale.
	 */
	public String getPresentationString();
}
