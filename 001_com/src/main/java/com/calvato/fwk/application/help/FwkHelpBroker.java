/*
 * Wraps a JavaHelp DefaultHelpBroker as a framework application, so help can be created and
 * handled like other framework applications. A static, synchronized lookup reads the help set name
 * from the property bus once, and each new instance builds its own broker on the shared help set
 * found there. When no help set was found, the instance builds an empty broker instead. Every
 * HelpBroker method is forwarded unchanged to that broker. run does nothing, so help appears only
 * when callers use setDisplayed, showID or the enable methods. The class-wide descriptor is filled
 * once when the class is loaded and attached to each instance in the constructor.
 */
package com.calvato.fwk.application.help;

import com.calvato.fwk.FwkApplication;
import com.calvato.fwk.FwkDescription;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.interfaces.fwk.FwkContainerInterface;
import com.calvato.interfaces.fwk.FwkDescriptionInterface;
import com.calvato.interfaces.fwk.FwkHelpBrokerInterface;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.MenuItem;
import java.awt.Point;
import java.net.URL;
import java.util.Locale;

import javax.help.BadIDException;
import javax.help.DefaultHelpBroker;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.help.InvalidHelpSetContextException;
import javax.help.Map;
import javax.help.UnsupportedOperationException;

/**
 * The FWK help broker: a FWK application that shows JavaHelp.<p>
 * The help set is the one named by the property "HelpSet" (a help set file found through the
 * class path, e.g. "HelpSet" for "HelpSet.hs"); all <code>HelpBroker</code> calls go to a JavaHelp
 * <code>DefaultHelpBroker</code> on that help set.
 */
public class FwkHelpBroker extends FwkApplication implements FwkHelpBrokerInterface {

	public static final String version = "$Revision: 1.1 $";

	/**
	 * Shared by every instance and filled once by the static block below; the constructor attaches
	 * this same object to each broker.
	 */
	protected static final FwkDescriptionInterface descriptor = new FwkDescription();

	static {
		descriptor.setAuthor("Jane Doe");
		descriptor.setBuild(version);
		descriptor.setDescription("The FWK JavaHelp broker");
		descriptor.setTitleName("Text.HelpBroker");
		descriptor.setName(FwkHelpBroker.class.getName());
		descriptor.setIconKey("Icon.FwkHelpBroker");
	}

	public String getVersion() { return version; }

	public static FwkDescriptionInterface getDescriptor() { return descriptor; }

	/**
	 * The help set found by findHelpSet; it is looked up once.
	 */
	private static HelpSet helpSet = null;

	/**
	 * Set before the lookup starts, so a help set that is missing or fails to load is not looked
	 * up again and findHelpSet keeps returning null.
	 */
	private static boolean helpSetSearched = false;

	/**
	 * The JavaHelp broker doing the work.
	 */
	protected transient HelpBroker helpBroker;

	public FwkHelpBroker() {
		super();
		setDescriptor(descriptor);
		// The help set is found once for the class: each instance gets its own DefaultHelpBroker,
		// but all of them share the same HelpSet object. With no help set the broker starts
		// without one, and setHelpSet can supply one later.
		HelpSet hs = findHelpSet();
		helpBroker = hs != null ? new DefaultHelpBroker(hs) : new DefaultHelpBroker();
	}

	/**
	 * Returns the help set named by the property "HelpSet", or null if there is none.
	 */
	public static synchronized HelpSet findHelpSet() {
		if (!helpSetSearched) {
			helpSetSearched = true;
			// The property value is the base name of the help set; HelpSet.findHelpSet resolves it
			// through this class's loader and returns null when nothing is found.
			String name = FwkPropertyBus.getProperty(FwkContainerInterface.HELPSET_KEY);
			ClassLoader loader = FwkHelpBroker.class.getClassLoader();
			try {
				URL url = HelpSet.findHelpSet(loader, name);
				if (url != null) {
					helpSet = new HelpSet(loader, url);
				}
			} catch (Throwable t) {
				helpSet = null;
			}
		}
		return helpSet;
	}

	/**
	 * The broker has no work of its own; help is shown through setDisplayed.
	 */
	public void run() {
	}

	// HelpBroker

	public void setHelpSet(HelpSet hs) { helpBroker.setHelpSet(hs); }

	public HelpSet getHelpSet() { return helpBroker.getHelpSet(); }

	public void setHelpSetPresentation(HelpSet.Presentation presentation) { helpBroker.setHelpSetPresentation(presentation); }

	public Locale getLocale() { return helpBroker.getLocale(); }

	public void setLocale(Locale locale) { helpBroker.setLocale(locale); }

	public Font getFont() { return helpBroker.getFont(); }

	public void setFont(Font font) { helpBroker.setFont(font); }

	public void setCurrentView(String name) { helpBroker.setCurrentView(name); }

	public String getCurrentView() { return helpBroker.getCurrentView(); }

	public void initPresentation() { helpBroker.initPresentation(); }

	/**
	 * The UnsupportedOperationException in these throws clauses is the JavaHelp one imported
	 * above, not java.lang's; the wrapped broker raises it when its presentation does not support
	 * the operation.
	 */
	public void setDisplayed(boolean displayed) throws UnsupportedOperationException { helpBroker.setDisplayed(displayed); }

	public boolean isDisplayed() { return helpBroker.isDisplayed(); }

	public void setLocation(Point p) throws UnsupportedOperationException { helpBroker.setLocation(p); }

	public Point getLocation() throws UnsupportedOperationException { return helpBroker.getLocation(); }

	public void setSize(Dimension d) throws UnsupportedOperationException { helpBroker.setSize(d); }

	public Dimension getSize() throws UnsupportedOperationException { return helpBroker.getSize(); }

	public void setScreen(int screen) throws UnsupportedOperationException { helpBroker.setScreen(screen); }

	public int getScreen() throws UnsupportedOperationException { return helpBroker.getScreen(); }

	public void setViewDisplayed(boolean displayed) { helpBroker.setViewDisplayed(displayed); }

	public boolean isViewDisplayed() { return helpBroker.isViewDisplayed(); }

	/**
	 * The Map.ID form carries its own help set and throws InvalidHelpSetContextException; the
	 * String form below resolves the id in the broker's current help set and throws BadIDException
	 * when it is unknown.
	 */
	public void showID(Map.ID id, String presentation, String presentationName) throws InvalidHelpSetContextException {
		helpBroker.showID(id, presentation, presentationName);
	}

	public void showID(String id, String presentation, String presentationName) throws BadIDException {
		helpBroker.showID(id, presentation, presentationName);
	}

	public void setCurrentID(Map.ID id) throws InvalidHelpSetContextException { helpBroker.setCurrentID(id); }

	public void setCurrentID(String id) throws BadIDException { helpBroker.setCurrentID(id); }

	public Map.ID getCurrentID() { return helpBroker.getCurrentID(); }

	public void setCurrentURL(URL url) { helpBroker.setCurrentURL(url); }

	public URL getCurrentURL() { return helpBroker.getCurrentURL(); }

	public void enableHelpKey(Component comp, String id, HelpSet hs) { helpBroker.enableHelpKey(comp, id, hs); }

	public void enableHelpKey(Component comp, String id, HelpSet hs, String presentation, String presentationName) {
		helpBroker.enableHelpKey(comp, id, hs, presentation, presentationName);
	}

	/**
	 * The enableHelp methods only attach the id and help set to the component; enableHelpKey and
	 * enableHelpOnButton also make a key or button open that help.
	 */
	public void enableHelp(Component comp, String id, HelpSet hs) { helpBroker.enableHelp(comp, id, hs); }

	public void enableHelp(MenuItem comp, String id, HelpSet hs) { helpBroker.enableHelp(comp, id, hs); }

	public void enableHelpOnButton(Component comp, String id, HelpSet hs) throws IllegalArgumentException {
		helpBroker.enableHelpOnButton(comp, id, hs);
	}

	public void enableHelpOnButton(MenuItem comp, String id, HelpSet hs) { helpBroker.enableHelpOnButton(comp, id, hs); }

	/**
	 * Unlike the typed overloads this one takes any object; the wrapped broker decides whether it
	 * is a usable button or menu item and throws IllegalArgumentException otherwise.
	 */
	public void enableHelpOnButton(Object obj, String id, HelpSet hs, String presentation, String presentationName)
			throws IllegalArgumentException {
		helpBroker.enableHelpOnButton(obj, id, hs, presentation, presentationName);
	}
}
