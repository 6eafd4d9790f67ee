package com.calvato.fwk.application.help;

import com.calvato.interfaces.fwk.FwkInterface;

import java.net.URL;

import javax.help.HelpModel;
import javax.help.HelpSet;
import javax.help.InvalidNavigatorViewException;
import javax.help.JHelpTOCNavigator;
import javax.help.NavigatorView;
import javax.help.TOCView;

/**
 * Contains a custom mergeable TOC navigator.
 *
 */
public class FwkHelpTOCNavigator extends JHelpTOCNavigator implements FwkInterface {
	public String getVersion() { return version; }
	/** Version number. */
	public static final String version = "$Revision: 1.3 $";
	/** UI class ID. */
	private static final String uiClassID = "FwkHelpTOCNavigatorUI";
	/**
	 * Creates a new <code>FwkHelpTOCNavigator</code>.
	 * @param view View.
	 */
	public FwkHelpTOCNavigator(NavigatorView view) {
		// A null model leaves the navigator detached until a model is set later.
		super(view, null);
	}
	/**
	 * Creates a new <code>FwkHelpTOCNavigator</code>.
	 * @param view View.
	 * @param model Help model.
	 */
	public FwkHelpTOCNavigator(NavigatorView view, HelpModel model) {
		super(view, model);
	}
	/**
	 * Creates a new <code>FwkHelpTOCNavigator</code>.
	 * @param hs Help set.
	 * @param name Name.
	 * @param label Label.
	 * @param data URL.
	 * @exception InvalidNavigatorViewException If invalid navigator view.
	 */
	public FwkHelpTOCNavigator(HelpSet hs, String name, String label, URL data)
		throws InvalidNavigatorViewException {
		// createParams comes from the superclass and builds the view parameters from the data URL,
		// so the view here is the mergeable FwkHelpTOCView rather than a plain TOCView.
		super(new FwkHelpTOCView(hs, name, label, createParams(data)));
	}
	/**
	 * Releases this object.
	 */
	public void release() { }
	/**
	 * Gets class ID for rendering class.
	 * @return Class ID.
	 */
	public String getUIClassID() { return uiClassID; }
	/**
	 * Determines if this navigator can be merged with the passed-in navigator.
	 * @see javax.help.JHelpNavigator#merge(NavigatorView)
	 * @param view View.
	 * @return true if this navigator can be merged, otherwise false.
	 */
	public boolean canMerge(NavigatorView view) {
		// Merging is allowed only for a TOC view whose name equals this navigator's name; views
		// with the same data under another name stay separate.
		if (view instanceof TOCView && getNavigatorName().equals(view.getName())) {
			return true;
		} else {
			return false;
		}
	}
	/**
	 * Merges the data from the navigator into this navigator.
	 * @see javax.help.JHelpNavigator#merge(NavigatorView)
	 * @param view View.
	 */
	public void merge(NavigatorView view) { getUI().merge(view); }
	/**
	 * Removes the data from the navigator from this navigator.
	 * @see javax.help.JHelpNavigator#remove(NavigatorView)
	 * @param view View.
	 */
	public void remove(NavigatorView view) { getUI().remove(view); }
	/**
	 * Returns a <code>String</code> representation of this navigator.
	 * @return A string.
	 */
	public String toString() { return getClass().getName()+"["+getVersion()+"]"; }
}
