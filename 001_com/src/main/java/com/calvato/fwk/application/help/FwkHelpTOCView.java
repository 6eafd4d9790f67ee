package com.calvato.fwk.application.help;

import com.calvato.interfaces.fwk.FwkInterface;

import java.awt.Component;
import java.util.Hashtable;
import java.util.Locale;

import javax.help.HelpModel;
import javax.help.HelpSet;
import javax.help.TOCView;

/**
 * Contains a custom mergeable view.
 *
 */
public class FwkHelpTOCView extends TOCView implements FwkInterface {
	public String getVersion() { return version; }
	/** Version number. */
	public static final String version = "$Revision: 1.3 $";
	/**
	 * Creates a new <code>FwkHelpTOCView</code>.
	 * @param hs Help set.
	 * @param name Name.
	 * @param label Label.
	 * @param params Parameters.
	 */
	public FwkHelpTOCView(HelpSet hs, String name, String label, Hashtable params) {
		// The locale is taken from the help set, so hs must not be null.
		super(hs, name, label, hs.getLocale(), params);
	}
	/**
	 * Creates a new <code>FwkHelpTOCView</code>.
	 * @param hs Help set.
	 * @param name Name.
	 * @param label Label.
	 * @param locale Locale.
	 * @param params Parameters.
	 */
	public FwkHelpTOCView(HelpSet hs, String name, String label, Locale locale, Hashtable params) {
		super(hs, name, label, locale, params);
	}
	/**
	 * Releases this object.
	 */
	public void release() { }
	/**
	 * Creates the navigator.
	 * @see javax.help.NavigatorView#createNavigator(HelpModel)
	 * @param model Model.
	 * @return The navigator component.
	 */
	public Component createNavigator(HelpModel model) { return new FwkHelpTOCNavigator(this, model); }
	/**
	 * Returns a <code>String</code> representation of this view.
	 * @return A string.
	 */
	public String toString() { return getClass().getName()+"["+getVersion()+"]"; }
}
