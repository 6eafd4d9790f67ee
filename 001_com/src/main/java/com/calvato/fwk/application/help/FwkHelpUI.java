package com.calvato.fwk.application.help;

import com.calvato.interfaces.fwk.FwkCommandInterface;
import com.calvato.interfaces.fwk.FwkInterface;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

import javax.help.HelpModel;
import javax.help.HelpSet;
import javax.help.JHelp;
import javax.help.JHelpContentViewer;
import javax.help.JHelpNavigator;
import javax.help.Map;
import javax.help.event.HelpModelEvent;
import javax.help.event.HelpModelListener;
import javax.help.plaf.HelpUI;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.plaf.ComponentUI;

/**
 * Implements the baseline behavior for the <code>JHelp</code>
 * component.  The content of the topic is displayed using a
 * <code>JHelpContentViewer</code> in a split pane, next to a
 * tabbed pane in which the various <code>JHelpNavigator</code>
 * s are managed.
 *
 */
public class FwkHelpUI extends HelpUI implements FwkInterface, PropertyChangeListener {
	/** Version number. */
	public static final String version = "$Revision: 1.4 $";
	/**
	 * Gets version.
	 * @see com.calvato.interfaces.fwk.FwkInterface#getVersion()
	 * @return Version.
	 */
	public String getVersion() { return version; }
	/**
	 * Parent help.
	 */
	protected FwkHelp help;
	/**
	 * Toolbar.
	 */
	protected JToolBar toolbar;
	/**
	 * Split pane.
	 */
	protected JSplitPane splitPane;
	/**
	 * Tabbed pane.
	 */
	protected JTabbedPane tabbedPane;
	/**
	 * Navigators (<code>JHelpNavigator</code> objects).
	 */
	protected Vector navs = new Vector();
	/**
	 * History (<code>HelpModelEvent</code> objects).
	 */
	private Vector history = new Vector();
	/**
	 * Index into the history.
	 */
	private int historyIndex = -1;
	/**
	 * Divider location.
	 */
	private int dividerLocation = 0;
	/**
	 * The ratio to be used if divider location has not been set.
	 */
	private final double dividerLocationRatio = 0.30;
	private FwkCommandInterface prevCommand;
	private FwkCommandInterface nextCommand;
	/**
	 * Id change listener.
	 */
	private IdChangeListener changeListener = new IdChangeListener();
	/**
	 * Creates a new <code>FwkHelpUI</code>.
	 */
	public FwkHelpUI() { }
	/**
	 * Creates a new <code>FwkHelpUI</code>.
	 * @param b Help.
	 */
	public FwkHelpUI(JHelp b) { this(); }
	/**
	 * Releases this object.
	 */
	public void release() { }
	/**
	 * Renders and returns the <code>FwkHelpUI</code>.
	 * @param x Help.
	 * @return The <code>ComponentUI</code>.
	 */
	public static ComponentUI createUI(JComponent x) {
		return new FwkHelpUI((JHelp)x);
	}
	/**
	 * Installs this UI.
	 * @param c Parent component.
	 */
	public void installUI(JComponent c) {
		// The component must be an FwkHelp; installing this UI on a plain JHelp throws
		// ClassCastException.
		help = (FwkHelp)c;
		help.setLayout(new BorderLayout());
		help.addPropertyChangeListener(this);
		// Commands are looked up before the listener is added, so the first history event can
		// already update their sensitivity; either may be null and is checked before use.
		prevCommand = help.getCommand("PREV");
		nextCommand = help.getCommand("NEXT");
		HelpModel hm = getModel();
		if (hm != null) {
			hm.addHelpModelListener(changeListener);
		}
		tabbedPane = new JTabbedPane();
		tabbedPane.setVisible(false);
		// The tab pane starts hidden and is shown only once a navigator is added and the help says
		// navigators are displayed.
		splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, false, tabbedPane,
			help.getContentViewer());
		splitPane.setOneTouchExpandable(true);
		help.add("Center", splitPane);
		rebuild();
	}
	/**
	 * Gets the preferred size of this component.
	 * @param c Component.
	 * @return The size.
	 */
	public Dimension getPreferredSize(JComponent c) {
		//  Hard-coded values, so the content viewer need not be asked.
		return new Dimension(700, 500);
	}
	/**
 	 * Adds a navigator to this UI.
	 * @param nav The navigator being registered.
	 */
	public void addNavigator(JHelpNavigator nav) {
		navs.addElement(nav);
		Icon icon = nav.getIcon();
		if (icon != null) {
			// With an icon the tab has no title and shows the navigator label as its tooltip
			// instead.
			tabbedPane.addTab("", icon, nav, nav.getNavigatorLabel());
		} else {
			String name = nav.getName();
			if (name == null) {
				name = "<unknown>";
			}
			tabbedPane.addTab(name, icon, nav);
		}
		tabbedPane.setVisible(help.isNavigatorDisplayed());
		help.invalidate();
		// The "tricky" section below is to ensure that the first time the user
		// opens a navigation view, we try to set the location of the splitter
		// between the edge of the frame and the right side of the content
		// viewer.
		SwingUtilities.invokeLater(
			new Runnable() {
				public void run() {
					// Runs once: after the first successful placement dividerLocation is non-zero
					// and later adds skip it. Example: width 1000, divider 10 gives (1000-10)*0.30
					// = 297.
					if (dividerLocation == 0.0) {
						Dimension dem = splitPane.getSize();
						// Before the split pane is laid out its width is 0, so the ratio is
						// skipped and the current location is stored instead.
						if (dem.width != 0) {
							int location = (int)(((dem.width -
								splitPane.getDividerSize()) * dividerLocationRatio));
							splitPane.setDividerLocation(location);
						}
						dividerLocation = splitPane.getDividerLocation();
					}
				}
			}
		);
	}
	/**
	 * Removes a navigator from this UI.  If the navigator is
	 * not currently registered, then no operation is performed.
	 * @param nav The navigator being removed.
	 */
	public void removeNavigator(JHelpNavigator nav) {
		navs.removeElement(nav);
		tabbedPane.remove(nav);
		help.invalidate();
	}
	/**
	 * Gets the current navigator.
	 * @return Navigator or null if there isn't one.
	 */
	public JHelpNavigator getCurrentNavigator() { return (JHelpNavigator)tabbedPane.getSelectedComponent(); }
	/**
	 * Sets the current navigator.
	 * @param nav Navigator.
	 * @exception IllegalArgumentException If JHelpNavigator must be added first.
	 */
	public void setCurrentNavigator(JHelpNavigator nav) {
		// Selecting the already selected navigator, including null when nothing is selected, does
		// nothing.
		if (nav == (JHelpNavigator)tabbedPane.getSelectedComponent()) {
			return;
		}
		int size = navs.size();
		for (int i = 0; i < size; i++) {
			JHelpNavigator test = (JHelpNavigator)navs.elementAt(i);
			if (test == nav) {
				// Tab index equals the index in navs only while both are added and removed
				// together, as addNavigator and removeNavigator do.
				tabbedPane.setSelectedIndex(i);
				return;
			}
		}
		throw new IllegalArgumentException("JHelpNavigator must be added first");
	}
	//
	// Private methods
	//
	/**
	 * Gets the model.
	 * @return Model or null.
	 */
	protected HelpModel getModel() {
		if (help == null) {
			return null;
		} else {
			return help.getModel();
		}
	}
	/**
	 * Rebuilds the UI.
	 */
	private void rebuild() {
		HelpModel hm = getModel();
		if (hm == null) {
			return;
		}
		// A new model starts an empty history so back and forward cannot reach pages of the old
		// help set.
		discardHistory();
		HelpSet hs = hm.getHelpSet();
		JHelpContentViewer contentViewer = help.getContentViewer();
		try {
			// Try to display the home page
			Map.ID id = hs.getHomeID();
			// Failures while showing the home page are ignored, leaving the viewer as it was.
			contentViewer.setCurrentID(id);	
			Map map = hs.getCombinedMap();
			map.getURLFromID(id);
		} catch (MalformedURLException e2) {
		} catch (Exception ex) {
		}
	}
	/**
	 * Compute history buttons.
	 */
	private void computeHistoryButtons() {
		if (prevCommand != null) {
			prevCommand.setSensitivity(historyIndex > 0);
		}
		if (nextCommand != null) {
			// Forward is enabled only when entries exist after the index; with an empty history
			// the index is -1 and -1 < -1 is false.
			nextCommand.setSensitivity(historyIndex < history.size()-1);
		}
	}
	/**
	 * Discard history.
	 */
	private void discardHistory() {
		// The index goes back to -1, meaning no current entry, so the next idChanged appends at
		// position 0.
		history.setSize(0);
		historyIndex = -1;
		if (prevCommand != null) {
			prevCommand.setSensitivity(false);
		}
		if (nextCommand != null) {
			nextCommand.setSensitivity(false);
		}
	}
	//
	// Item Change callback
	//
	/**
	 * This method gets called when a bound property is changed.
	 * @param event An <code>PropertyChangeEvent</code> object describing the event
	 * source and the property that has changed.
	 */
	public void propertyChange(PropertyChangeEvent event) {
		if (event.getSource() == help) {
			String changeName = event.getPropertyName();
			if (changeName.equals("helpModel")) {
				HelpModel oldModel = (HelpModel)event.getOldValue();
				if (oldModel != null) {
					oldModel.removeHelpModelListener(changeListener);
				}
				HelpModel newModel = (HelpModel)event.getNewValue();
				if (newModel != null) {
					newModel.addHelpModelListener(changeListener);
				}
				rebuild();
			} else if (changeName.equals("font")) {
				Font newFont = (Font)event.getNewValue();
				//Set font on the contentViewer and on all the
				//navigators too.
				help.getContentViewer().setFont(newFont);
				help.getContentViewer().invalidate();
				Enumeration entries = help.getHelpNavigators();
				while (entries.hasMoreElements()) {
					JHelpNavigator nav = (JHelpNavigator)entries.nextElement();
					nav.setFont(newFont);	
				}
			} else if (changeName.equals("navigatorDisplayed")) {
				tabbedPane.setVisible(((Boolean)event.getNewValue()).booleanValue());
			}
		}
	}
	/**
	 * Go back in history.
	 */
	public void goBack() {
		if (historyIndex > 0) {
			gotoHistoryEntry(historyIndex-1);
		}
	}
	/**
	 * Go forward in history.
	 */
	public void goForward() {
		if (historyIndex < history.size()-1) {
			gotoHistoryEntry(historyIndex+1);
		}
	}
	/**
	 * Go to a history entry.
	 * @param index Index of an entry.
	 */
	private void gotoHistoryEntry(int index) {
		HelpModel hm = getModel();
		if (hm == null) {
			return;
		}
		if (index >= 0 && index < history.size()) {
			HelpModelEvent e = (HelpModelEvent)history.elementAt(index);
			// After requesting, a new change event will come
			// in and update the history, so we need to backup
			// so that after we advance, we get back to the
			// current one.
			historyIndex = index - 1;
			Map.ID id = e.getID();
			URL url = e.getURL();
			if (id != null) {
				try {
					hm.setCurrentID(id);
					return;
				} catch (Exception ex) {
					// Fall through and do URL lookup if there is one
				}
			}
			// The URL is tried only when there is no ID or setting the ID failed; if both fail the
			// history is discarded.
			if (url != null) {
				try {
					hm.setCurrentURL(url);
					return;
				} catch (Exception ex) {
				}
			}
			// If we get here, a big problem exists
			discardHistory();
		} else {
			// A big problem exists
			discardHistory();
		}
	}
	/**
	 * Returns a <code>String</code> representation of this object.
	 * @return A string.
	 */
	public String toString() { return getClass().getName()+"["+getVersion()+"]"; }
	/**
	 * This is a helper class that handles history.  When the id in a
	 * helpmodel changes, this class will add a new element to the
	 * history.
	 */
	private class IdChangeListener implements HelpModelListener {
		/**
		 * An action occurred on the model.
		 * @see javax.help.event.HelpModelListener#idChanged(HelpModelEvent)                                                                         
		 * @param e Help model event.
		 */
		public void idChanged(HelpModelEvent e) {
			// The rules are pretty simple:
			//    If we are at the end of history; add it
			//    If we are not at the end of history, 
			//       if the next id on the list is different, 
			//          delete the ids from that point to the end
			//          add the new one
			//       if the next one is the same, just bump the 
			//       index.
			if (historyIndex == (history.size()-1)) {
				// At the end of history, including an empty history at -1, the event is appended
				// and the index moves onto it.
				history.addElement(e);
				historyIndex++;
				// Enable the appropriate buttons
				computeHistoryButtons();
				return;
			}
			// Any index outside -1 to size-2 here would make the lookup below go out of range.
			if (historyIndex < -1 || historyIndex > history.size()-2) {
				// We can't get here!
				return;
			}
			// The Rules Continued
			// Ok, the data is out of whack
			// historyindex is >= -1
			historyIndex++;
			HelpModelEvent h = (HelpModelEvent)history.elementAt(historyIndex);
			if (h == null) {
				// The item is null, is may have been cleared
				discardHistory();
				return;
			} 
			// Otherwise the item was not null
			if (h.getID() != null && e.getID() != null && h.getID().equals(e.getID())) {
				// We are still pointing to the same thing
				// So we don't need to do anything
				computeHistoryButtons();
				return;
			} 
			// We are out of sync, so flush the list, and add a new entry
			history.setSize(historyIndex);
			history.addElement(e);				
			computeHistoryButtons();
		}
	}
}
