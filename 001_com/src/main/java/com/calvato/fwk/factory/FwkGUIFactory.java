package com.calvato.fwk.factory;

import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkException;
import com.calvato.fwk.FwkIconButton;
import com.calvato.fwk.FwkPopupMenu;
import com.calvato.fwk.FwkPresentation;
import com.calvato.fwk.listener.FwkHelpActionListener;
import com.calvato.fwk.listener.FwkListener;
import com.calvato.interfaces.fwk.FwkArrayInterface;
import com.calvato.interfaces.fwk.FwkCommandInterface;
import com.calvato.interfaces.fwk.FwkIconInterface;
import com.calvato.interfaces.fwk.FwkPropertyChangeListenerInterface;

import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.util.Enumeration;
import java.util.EventObject;
import java.util.Hashtable;
import java.util.Iterator;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JSeparator;
import javax.swing.JToolBar;
import javax.swing.MenuElement;
import javax.swing.event.MenuListener;

/**
 * Creates command controllers such as menus, menubars, pop-up menus, menu
 * items, buttons, toolbars, etc based upon a set of input command controller
 * definitions.  The aim of the guiFactory is to make the task of creating
 * command controllers easier by automating the whole process.  The factory
 * follows the Command design pattern.
 */
public class FwkGUIFactory
	extends FwkPresentation
	implements FwkPropertyChangeListenerInterface, ItemListener
{
	//Attributes----------------------------------------------------------------

	public static final String version = "$Revision: 1.9 $";

	protected static Hashtable cache;

	protected static Hashtable values;
	
	protected static FwkGUIFactory guiFactory;
	
	//Constructors-------------------------------------------------------------

	static
	{
		// The cache maps each created component to its command. itemStateChanged and
		// unregisterObject look components up here, so every component passed to registerCommand
		// stays reachable until it is unregistered.
		cache = new Hashtable();
		// This must come after cache is created. The constructor fills values, and every
		// registered command gets this single instance as its property and item listener.
		guiFactory = new FwkGUIFactory();
	}

	/**
	 * Constructor (singelton pattern).
	 */
	private FwkGUIFactory()
	{
		// Property names map to consecutive codes 0..9 in this insertion order. The switch in
		// propertyChange relies on these exact numbers, so reordering or inserting an entry here
		// shifts every later case.
		int i = 0;
		// The map is rebuilt in the constructor but read statically. Only the single instance
		// created in the static block ever runs this, so it is filled once at class load.
		values = new Hashtable();
		values.put("Text", new Integer(i++));
		values.put("Command", new Integer(i++));
		values.put("HelpID", new Integer(i++));
		values.put("IconImage", new Integer(i++));
		values.put("Mnemonic", new Integer(i++));
		values.put("Sensitivity", new Integer(i++));
		values.put("ToggleState", new Integer(i++));
		values.put("ToolTipText", new Integer(i++));
		values.put("Visibility", new Integer(i++));
		values.put("Controller", new Integer(i++));
	}

	//XYZPopup Menu ------------------------------------------------------------

	/**
	 * Creates and returns a <code>JPopupMenu</code> dynamically from the given
	 * set of <code>FwkCommandInterface</code> objects.  If no menu items are
	 * created then <code>null</code> is returned.  This method calls the
	 * following method with 'lightWeightEnabled' set to true.
	 * @param commands A set of <code>FwkCommandInterface</code> objects that
	 * represent menu commands.
	 * @return The created popup menu.
	 * @see #createPopupMenu(FwkCommandInterface[], boolean)
	 */
	public static JPopupMenu createPopupMenu(FwkCommandInterface[] commands)
	{
		return createPopupMenu(commands, true);
	}

	/**
	 * Creates and returns a <code>JPopupMenu</code> dynamically from the given
	 * set of <code>FwkCommandInterface</code> objects.  If no menu items are
	 * created then <code>null</code> is returned.
	 * @param commands A set of <code>FwkCommandInterface</code> objects that
	 * represent menu commands.
	 * @param lightWeightEnabled <code>boolean true</code> turns on
	 * lightweight-popups for Swing.
	 * @return The created popup menu.
	 */
	public static JPopupMenu createPopupMenu(
		FwkCommandInterface[] commands,
		boolean lightWeightEnabled
	) {
		return createPopupMenu(null, commands, lightWeightEnabled);
	}

	/**
	 * Overloads createPopupMenu(FwkCommandInterface[], boolean)
	 * to pass in an extra parameter 'label' which will be passed to
	 * FwkPopupMenu to give it a label.
	 * @param label Name of the menu for the application's internal use
	 * (debugging only).
	 */
	public static JPopupMenu createPopupMenu(
		String label,
		FwkCommandInterface[] commands,
		boolean lightWeightEnabled
	) {
		JPopupMenu menu = null;
		if (commands != null) {
			// The menu exists only for a non-empty array. A parent command then needs
			// createMenuItem to return a JMenu, which holds because bg is null here.
			if (commands.length != 0) {
				menu = new FwkPopupMenu(label);
				menu.setLightWeightPopupEnabled(lightWeightEnabled);
			}
			for (int i = 0; i < commands.length; i++) {
				FwkCommandInterface command = commands[i];
				if (command.isParent()) {
					// A radio-group parent adds no submenu of its own. Its children are flattened
					// into this menu and share one new ButtonGroup.
					if (command.getRadioGroupState()) {
						ButtonGroup bGroup = new ButtonGroup();
						try {
							createSubMenu(
								menu,
								command.getCommands(),
								bGroup,
								lightWeightEnabled
							);
						} catch (Throwable t) {
							System.err.println(
								"Cannot create submenu for command <" +
								command.getCommandName() +
								">"
							);
							t.printStackTrace();
						}
					}
					else {
						JMenu mi = (JMenu) createMenuItem(
							command,
							null,
							lightWeightEnabled
						);
						// Each submenu is added before it is filled, and a failure while filling
						// is logged while the partly filled submenu stays in place.
						menu.add(mi);
						try {
							createSubMenu(
								mi,
								command.getCommands(),
								null,
								lightWeightEnabled
							);
						} catch (Throwable t) {
							System.err.println(
								"Cannot create submenu for command <" +
								command.getCommandName() +
								">"
							);
							t.printStackTrace();
						}
					}
				}
				else
					menu.add(createMenuItem(command, null, lightWeightEnabled));
			}
		}
		// A menu whose items produced no sub-elements is discarded. Callers must handle null.
		if (menu != null) {
			MenuElement[] arr = menu.getSubElements();
			if (arr == null || arr.length == 0)
				return null;
		}
		return menu;
	}

	//XYZ subMenu (part of pop-up menu) -----------------------------------------

	/**
	 * Creates and appeneds the given <code>JPopupMenu</code> with submenus
	 * dynamically from the given set of <code>FwkCommandInterface</code>
	 * objects.  The aim is to make subMenus part of a popup menu.  If
	 * <code>bg</code> is <code>null</code> then radio buttons are not used.
	 * @param menu Loaded with menus and submenus that represent the given
	 * <code>FwkCommandInterface</code> objects.
	 * @param subCommands A set of sub <code>FwkCommandInterface</code> objects
	 * that represent menu commands.
	 * @param bg Radio button group.
	 * @param lightWeightEnabled <code>boolean true</code> turns on
	 * lightweight-popups for Swing.
	 * @see #createPopupMenu(FwkCommandInterface[], boolean)
	 */
	public static void createSubMenu(
		JPopupMenu menu,
		FwkCommandInterface[] subCommands,
		ButtonGroup bg,
		boolean lightWeightEnabled
	) {
		if (subCommands != null) {
			for (int i = 0; i < subCommands.length; i++) {
				FwkCommandInterface subCommand = subCommands[i];
				if (subCommand.isParent()) {
					if (subCommand.getRadioGroupState()) {
						ButtonGroup bGroup = new ButtonGroup();
						try {
							createSubMenu(
								menu,
								subCommand.getCommands(),
								bGroup,
								lightWeightEnabled
							);
						} catch (Throwable t) {
							System.err.println(
								"Cannot create submenu for command <" +
								subCommand.getCommandName() +
								">"
							);
							t.printStackTrace();
						}
					}
					else {
						JMenu mi = (JMenu) createMenuItem(
							subCommand,
							null,
							lightWeightEnabled
						);
						menu.add(mi);
						try {
							createSubMenu(
								mi,
								subCommand.getCommands(),
								null,
								lightWeightEnabled
							);
						} catch (Throwable t) {
							System.err.println(
								"Cannot create submenu for command <" +
								subCommand.getCommandName() +
								">"
							);
							t.printStackTrace();
						}
					}
				}
				else
					menu.add(createMenuItem(subCommand, bg, lightWeightEnabled));
			}
		}
	}

	//XYZMenu Bar -------------------------------------------------------------

	/**
	 * Creates and returns a <code>JMenuBar</code> dynamically from the given
	 * set of <code>FwkCommandInterface</code> objects. This method calls the
	 * following method with 'lightWeightEnabled' set to true.
	 * @param commands A set of <code>FwkCommandInterface</code> objects that
	 * represent menu commands.
	 * @return The created menu bar. If no menu bar was created, the return
	 * value will be <code>NULL</code>.
	 * @see #createMenuBar(FwkCommandInterface[], boolean)
	 */
	public static JMenuBar createMenuBar(FwkCommandInterface[] commands)
	{
		return createMenuBar(commands, true);
	}

	/**
	 * Creates and returns a <code>JMenuBar</code> dynamically from the given
	 * set of <code>FwkCommandInterface</code> objects. If no menus are created
	 * then <code>null</code> is returned.
	 * @param commands A set of <code>FwkCommandInterface</code> objects that
	 * represent menu commands.
	 * @param lightWeightEnabled  <code>boolean true</code> turns on
	 * lightweight-popups for Swing.
	 * @return The created menu bar. If no menu bar was created, the return
	 * value will be <code>NULL</code>.
	 */
	public static JMenuBar createMenuBar(
		FwkCommandInterface[] commands,
		boolean lightWeightEnabled
	) {
		JMenuBar menubar = null;
		if (commands != null) {
			if (commands.length != 0) {
				menubar = new JMenuBar();
			}
			// Non-parent top-level commands are added straight to the bar as menu items.
			for (int i = 0; i < commands.length; i++) {
				FwkCommandInterface command = commands[i];
				if (command.isParent()) {
					if (command.getRadioGroupState()) {
						ButtonGroup bGroup = new ButtonGroup();
						try {
							createSubMenu(
								menubar,
								command.getCommands(),
								bGroup,
								lightWeightEnabled
							);
						} catch (Throwable t) {
							System.err.println(
								"Cannot create submenu for command <" +
								command.getCommandName() +
								">"
							);
							t.printStackTrace();
						}
					}
					else {
						JComponent menu = createMenuItem(
							command,
							null,
							lightWeightEnabled
						);
						String name = command.getCommandName();
						// A top-level command named exactly "Help" is offered to setHelpMenu. If
						// that throws, for example because Swing has not implemented it, the menu
						// is added normally.
						if ((name != null) && (name.compareTo("Help")==0)) {
							try {
								menubar.setHelpMenu((JMenu) menu);
							} catch (Throwable t) {
								menubar.add(menu);
							}
						}
						else
							menubar.add(menu);
						try {
							createSubMenu(
								(JMenu)menu,
								command.getCommands(),
								null,
								lightWeightEnabled
							);
						} catch (Throwable t) {
							// At the menubar level only, submenu failures are reported only when
							// the debug level is above 0.
							if (FwkContainer.getDebugLevel() > 0) {
								System.err.println(
									"Cannot create submenu for command <" +
									command.getCommandName() + ">"
								);
								t.printStackTrace();
							}
						}
					}
				}
				else
					menubar.add(createMenuItem(command, null, lightWeightEnabled));
			}
		}
		if (menubar != null) {
			MenuElement[] arr = menubar.getSubElements();
			if (arr == null || arr.length == 0)
				return null;
		}
		return menubar;
	}

	//XYZMenu -----------------------------------------------------------------

	/**
	 * Creates and returns a <code>JMenu</code> dynamically from the given
	 * set of <code>FwkCommandInterface</code> objects.  If no menu items are
	 * created then <code>null</code> is returned.
	 * @param commands A set of <code>FwkCommandInterface</code> objects that
	 * represent menu commands.
	 * @param lightWeightEnabled  <code>boolean true</code> turns on
	 * lightweight-popups for Swing.
	 * @return The created menu. If no menu was created, the return value will be
	 * <code>NULL</code>.
	 */
	public static JMenu createMenu(
		FwkCommandInterface[] commands,
		boolean lightWeightEnabled
	) {
		JMenu menu = null;
		if (commands != null) {
			if (commands.length != 0) {
				menu = new JMenu();
				// The light-weight setting is applied to the menu's own popup, because a JMenu
				// shows its items through that popup.
				menu.getPopupMenu().setLightWeightPopupEnabled(
					lightWeightEnabled
				);
			}
			for (int i = 0; i < commands.length; i++) {
				FwkCommandInterface command = commands[i];
				if (command.isParent()) {
					if (command.getRadioGroupState()) {
						ButtonGroup bGroup = new ButtonGroup();
						try {
							createSubMenu(
								menu,
								command.getCommands(),
								bGroup,
								lightWeightEnabled
							);
						} catch (Throwable t) {
							System.err.println(
								"Cannot create submenu for command <" +
								command.getCommandName() +
								">"
							);
							t.printStackTrace();
						}
					}
					else {
						JMenu mi = (JMenu) createMenuItem(
							command,
							null,
							lightWeightEnabled
						);
						menu.add(mi);
						try {
							createSubMenu(
								mi,
								command.getCommands(),
								null,
								lightWeightEnabled
							);
						} catch (Throwable t) {
							System.err.println(
								"Cannot create submenu for command <" +
								command.getCommandName() +
								">"
							);
							t.printStackTrace();
						}
					}
				}
				else
					menu.add(createMenuItem(command, null, lightWeightEnabled));
			}
		}
		if (menu != null) {
			MenuElement[] arr = menu.getSubElements();
			if (arr == null || arr.length == 0)
				return null;
		}
		return menu;
	}

	//XYZSubMenu --------------------------------------------------------------

	/**
	 * Creates a set of <code>JMenu</code>'s dynamically from the
	 * given set of <code>FwkCommandInterface</code> objects.  If there are no
	 * supplied <code>FwkCommandInterface</code> objects then no menu's or
	 * menu-items are created.
	 * @param menubar Loaded with menus and submenus that represent the given
	 * <code>FwkCommandInterface</code> objects.
	 * @param commands A set of <code>FwkCommandInterface</code> objects that
	 * represent menu commands.
	 * @param bg Radio button group.
	 * @param lightWeightEnabled <code>boolean true</code> turns on
	 * lightweight-popups for Swing.
	 * @see #createPopupMenu(FwkCommandInterface[], boolean)
	 */
	public static void createSubMenu(
		JMenuBar menubar,
		FwkCommandInterface[] commands,
		ButtonGroup bg,
		boolean lightWeightEnabled
	) {
		if (commands != null) {
			for (int i = 0; i < commands.length; i++) {
				FwkCommandInterface command = commands[i];
				if (command.isParent()) {
					if (command.getRadioGroupState()) {
						ButtonGroup bGroup = new ButtonGroup();
						try {
							createSubMenu(
								menubar,
								command.getCommands(),
								bGroup,
								lightWeightEnabled
							);
						} catch (Throwable t) {
							System.err.println(
								"Cannot create submenu for command <" +
								command.getCommandName() +
								">"
							);
							t.printStackTrace();
						}
					}
					else {
						JMenu menu = (JMenu) createMenuItem(
							command,
							null,
							lightWeightEnabled
						);
						menubar.add(menu);
						try {
							createSubMenu(
								menu,
								command.getCommands(),
								null,
								lightWeightEnabled
							);
						} catch (Throwable t) {
							System.err.println(
								"Cannot create submenu for command <" +
								command.getCommandName() +
								">"
							);
							t.printStackTrace();
						}
					}
				}
				else
					menubar.add(createMenuItem(command, bg, lightWeightEnabled));
			}
		}
	}

	//XYZSubMenu --------------------------------------------------------------

	/**
	 * Creates a set of <code>JMenu</code>'s dynamically from the
	 * given set of <code>FwkCommandInterface</code> objects.  If there are no
	 * supplied <code>FwkCommandInterface</code> objects then no menu's or
	 * menu-items are created.
	 * @param menu Loaded with menus and submenus that represent the given
	 * <code>FwkCommandInterface</code> objects.
	 * @param subCommands A set of sub <code>FwkCommandInterface</code> objects
	 * that represent menu commands.
	 * @param bg Radio button group.
	 * @param lightWeightEnabled <code>boolean true</code> turns on
	 * lightweight-popups for Swing.
	 * @see #createPopupMenu(FwkCommandInterface[], boolean)
	 */
	public static void createSubMenu(
		JMenu menu,
		FwkCommandInterface[] subCommands,
		ButtonGroup bg,
		boolean lightWeightEnabled
	) {
		if (subCommands != null) {
			for (int i = 0; i < subCommands.length; i++) {
				FwkCommandInterface subCommand = subCommands[i];
				if (subCommand.isParent()) {
					if (subCommand.getRadioGroupState()) {
						ButtonGroup bGroup = new ButtonGroup();
						try {
							createSubMenu(
								menu,
								subCommand.getCommands(),
								bGroup,
								lightWeightEnabled
							);
						} catch (Throwable t) {
							System.err.println(
								"Cannot create submenu for command <" +
								subCommand.getCommandName() +
								">"
							);
							t.printStackTrace();
						}
					}
					else {
						JMenu mi = (JMenu) createMenuItem(
							subCommand,
							null,
							lightWeightEnabled
						);
						menu.add(mi);
						try {
							createSubMenu(
								mi,
								subCommand.getCommands(),
								null,
								lightWeightEnabled
							);
						} catch (Throwable t) {
							System.err.println(
								"Cannot create submenu for command <" +
								subCommand.getCommandName() +
								">"
							);
							t.printStackTrace();
						}
					}
				}
				else
					menu.add(createMenuItem(subCommand, bg, lightWeightEnabled));
			}
		}
	}

	//MenuItem ----------------------------------------------------------------

	/**
	 * Creates and returns a <code>JComponent</code> subclass dynamically
	 * from the given set of <code>FwkCommandInterface</code> objects.
	 * If radio buttons can be supported then use <code>bg</code> which is
	 * <code>null</code> if radio buttons cannot be supported.
	 * @param cb Defines the <code>JComponent</code>.
	 * @param bg Radio button group.
	 * @param lightWeightEnabled <code>boolean true</code> turns on
	 * lightweight-popups for Swing.
	 * @see #createPopupMenu(FwkCommandInterface[], boolean)
	 */
	public static JComponent createMenuItem(
		FwkCommandInterface cb,
		ButtonGroup bg,
		boolean lightWeightEnabled
	) {
		// A separator command always yields a bare JSeparator, which is never registered or given
		// listeners.
		if (cb.getSeparator() != true) {
			JMenuItem mi = null;

			// A non-null group forces a radio item even for parent or toggle commands. The caller
			// then gets no JMenu, and callers that cast the result to JMenu pass null for bg on
			// parent commands.
			if (bg != null) {
				//Radio group is supported
				mi = new JRadioButtonMenuItem();
				((JRadioButtonMenuItem) mi).setSelected(cb.getToggleState());
				bg.add(mi);
			}
			else {
				// Listeners are added from the last index to the first, so Swing, which notifies
				// the most recently added listener first, calls them in array order. The same
				// applies to the action listeners below.
				FwkArrayInterface menuListeners = cb.getMenuListenerArray();
				if (cb.isParent() == true) {
					mi = new JMenu();
					((JMenu) mi).getPopupMenu().setLightWeightPopupEnabled(
						lightWeightEnabled
					);
					if (cb.getMenuEventEnabled() == true)
						((JMenu) mi).addMenuListener(FwkListener.getSingelton());
					if (menuListeners != null) {
						for (int j = menuListeners.size() - 1; j >= 0; j--)
							((JMenu) mi).addMenuListener((MenuListener)menuListeners.get(j));
					}
				}
				else {
					if (cb.getToggle() == true) {
						mi = new JCheckBoxMenuItem();
						((JCheckBoxMenuItem) mi).setState(cb.getToggleState());
					}
					else {
						// A custom menu item class needs a public no-argument constructor and must
						// extend JMenuItem. On any failure the error is printed and a plain
						// JMenuItem is used instead.
						Class clazz = cb.getMenuItemClass();
						if (clazz != null) {
							try {
								mi = (JMenuItem)clazz.newInstance();
							} catch (Throwable tMI) {
								tMI.printStackTrace();
							}
						}
						if (mi == null)
							mi = new JMenuItem();
					}
				}
			}
			String text = cb.getText();
			if (text != null)
				mi.setText(text);
			int mnemonic = cb.getMnemonic();
			// A mnemonic of 0 means none, so it is not set.
			if (mnemonic != 0)
				mi.setMnemonic(mnemonic);
			FwkIconInterface icon = cb.getIcon();
			if (icon != null) {
				mi.setIcon(icon);
				mi.setDisabledIcon(icon.scaleGrey());
			}
			String commandName = cb.getCommandName();
			if (commandName != null)
				mi.setActionCommand(commandName);
			String toolTip = cb.getToolTipText();
			if (toolTip != null)
				mi.setToolTipText(toolTip);

			mi.setEnabled(cb.getSensitivity());
			mi.setVisible(cb.getVisibility());

			String helpID;
			FwkArrayInterface listeners = cb.getActionListenerArray();
			if (listeners != null) {
				for (int i = listeners.size() - 1; i >= 0; i--) {
					mi.addActionListener((ActionListener)listeners.get(i));
				}
			}
			// With a HelpID, FwkListener is never attached. The help listener is attached only
			// when the command reports no action listeners.
			if ((helpID = cb.getHelpID()) != null) {
				try {
					mi.putClientProperty("HelpID", helpID);
					if (cb.hasActionListeners() ==  false) {
						mi.addActionListener(FwkHelpActionListener.getInstance());
					}
				} catch (Throwable t) {
					throw new FwkException(
						-1073676289,
						"$RCSfile: FwkGUIFactory.java,v $",
						"$Revision: 1.9 $",
						"XY 2000-11-18 11:53",
						null,
						null,
						t
					);
				}
			}
			else if (listeners == null) {
				mi.addActionListener(FwkListener.getSingelton());
				mi.putClientProperty("CommandInterface", cb);
			}
			// Every command property is copied as a client property. This happens after the HelpID
			// and CommandInterface entries, so a property with the same key overwrites them.
			Iterator it = cb.getProperties();
			while (it.hasNext()) {
				String key = (String)it.next();
				mi.putClientProperty(key, cb.getProperty(key));
			}
			registerCommand(cb, mi);
			return mi;
		} else
			return (new JSeparator());
	}

	//Button-------------------------------------------------------------------

	/**
	 * Creates and returns a <code>JComponent</code> subclass dynamically
	 * from the given set of <code>FwkCommandInterface</code> objects.
	 * If radio buttons can be supported then use <code>bg</code> which is
	 * <code>null</code> if radio buttons cannot be supported.
	 * @param cb Defines the <code>JComponent</code>.
	 * @param bg Radio button group.
	 * @see #createPopupMenu(FwkCommandInterface[], boolean)
	 */
	public static JComponent createButton(FwkCommandInterface cb, ButtonGroup bg)
	{
		// Buttons follow the same rules as createMenuItem: a group forces a radio button, toggles
		// become checkboxes, and otherwise a configured class is used or JButton as the fallback.
		if (cb.getSeparator() != true) {
			AbstractButton but;
			if (bg != null) {
				//Radio group is supported
				but = new JRadioButton();
				((JRadioButton) but).setSelected(cb.getToggleState());
				bg.add(but);
			}
			else {
				if (cb.getToggle() == true) {
					but = new JCheckBox();
					((JCheckBox) but).setSelected(cb.getToggleState());
				}
				else {
					but = null;
					Class clazz = cb.getButtonClass();
					if (clazz != null) {
						try {
							but = (AbstractButton)clazz.newInstance();
						} catch (Throwable tMI) {
							tMI.printStackTrace();
						}
					}
					if (but == null)
						but = new JButton();
				}
			}
			String text = cb.getText();
			if (text != null)
				but.setText(text);
			int mnemonic = cb.getMnemonic();
			if (mnemonic != 0)
				but.setMnemonic(mnemonic);
			FwkIconInterface icon = cb.getIcon();
			if (icon != null) {
				but.setIcon(icon);
				but.setDisabledIcon(icon.scaleGrey());
			}
			String commandName = cb.getCommandName();
			if (commandName != null)
				but.setActionCommand(commandName);
			String toolTip = cb.getToolTipText();
			if (toolTip != null)
				but.setToolTipText(toolTip);
				
			but.setEnabled(cb.getSensitivity());
			but.setVisible(cb.getVisibility());

			String helpID;
			FwkArrayInterface listeners = cb.getActionListenerArray();
			if (listeners != null) {
				for (int i = listeners.size() - 1; i >= 0; i--) {
					but.addActionListener((ActionListener)listeners.get(i));
				}
			}
			if ((helpID = cb.getHelpID()) != null) {
				try {
					but.putClientProperty("HelpID", helpID);
					if (cb.hasActionListeners() ==  false) {
						but.addActionListener(FwkHelpActionListener.getInstance());
					}
				} catch (Throwable t) {
					throw new FwkException(
						-1073676289,
						"$RCSfile: FwkGUIFactory.java,v $",
						"$Revision: 1.9 $",
						"XY 2000-11-18 11:53",
						null,
						null,
						t
					);
				}
			}
			else if (listeners == null) {
				but.addActionListener(FwkListener.getSingelton());
				but.putClientProperty("CommandInterface", cb);
			}
			Iterator it = cb.getProperties();
			while (it.hasNext()) {
				String key = (String)it.next();
				but.putClientProperty(key, cb.getProperty(key));
			}
			registerCommand(cb, but);
			return but;
		} else
			return (new JSeparator());
	}

	//ToolBar ------------------------------------------------------------------

	/**
	 * Creates and returns a <code>JToolBar</code> dynamically
	 * from the given set of <code>FwkCommandInterface</code> objects.
	 * The <code>FwkCommandInterface</code> objects define the set of
	 * icons that appear on the <code>JToolBar</code>.
	 * If <code>position</code> is "East" or "West" the toolbar's orientation
	 * is set to vertical, otherwise it is set to horizontal. For a horizontal
	 * tool bar with <code>alignment</code> FlowLayout.CENTER a
	 * <code>FlowLayout</code> with that alignment is used.
	 * @param commands A set of <code>FwkCommandInterface</code> objects that
	 * represent commands which result in icons being shown on the tool bar.
	 * @param position "North" , "South" , "East" or "West".
	 * @param alignment A <code>FlowLayout</code> alignment.
	 * @return The created tool bar, or <code>null</code> if it has no
	 * components.
	 */
	public static JToolBar createToolBar(
		FwkCommandInterface[] commands,
		String position,
		int alignment
	) {
		if ( (commands == null) || commands.length == 0)
			return null;
		JToolBar toolbar = new JToolBar();
		// The position must be non-null for any non-empty command array. Only "East" or "West"
		// give a vertical bar.
		if ( (position.equals("East")) || (position.equals("West"))) {
			toolbar.setOrientation(JToolBar.VERTICAL);
		}
		else {
			toolbar.setOrientation(JToolBar.HORIZONTAL);
			// A custom FlowLayout with 2-pixel gaps is used only for horizontal bars with centered
			// alignment. Other alignments keep JToolBar's default layout.
			if(alignment == FlowLayout.CENTER) {
				FlowLayout flow = new FlowLayout();
				flow.setHgap(2);
				flow.setVgap(2);
				flow.setAlignment(alignment);
				toolbar.setLayout(flow);
			}
		}
		appendToToolBar(toolbar, commands);
		// A toolbar whose commands produced no components is discarded.
		if (toolbar.getComponentCount() == 0)
			return null;
		return toolbar;
	}

	/**
	 * Simply uses the previous method, taking the default values north
	 * and left.
	 */
	public static JToolBar createToolBar(FwkCommandInterface[] commands)
	{
		return (createToolBar(commands, "North", FlowLayout.LEFT));
	}

	//AppendToToolBar ------------------------------------------------------------------

	/**
	 * Appends the set of <code>FwkCommandInterface</code> objects to an
	 * existing <code>JToolBar</code>.
	 * @param commands A set of <code>FwkCommandInterface</code> objects that
	 * represent menu commands.
	 */
	public static void appendToToolBar(
		JToolBar toolbar,
		FwkCommandInterface[] commands
	) {
		boolean sep_added = false;
		boolean no_sep = false;

		if (commands != null) {
			for (int i = 0; i < commands.length; i++) {
				FwkCommandInterface command = commands[i];
				if (command.isParent()) {
					if (command.getRadioGroupState()) {
						// Radio groups: Add ButtonGroup
						ButtonGroup bGroup = new ButtonGroup();
						try {
							createToolBarIcon(
								toolbar,
								command.getCommands(),
								bGroup
							);
						} catch (Throwable t) {
							System.err.println(
								"Cannot create toolbar " +
								"icons for command <" +
								command.getCommandName() +
								">."
							);
						}
					}
					else {
						// No Radio groups: Pass in null for the ButtonGroup
						try {
							createToolBarIcon(
								toolbar,
								command.getCommands(),
								null
							);
						} catch (Throwable t) {
							System.err.println(
								"Cannot create toolbar " +
								"icons for command <" +
								command.getCommandName() +
								">."
							);
						}
					}
				}
				else {
					FwkIconButton ibb = createIconButton(command, null);
					if (ibb != null) {
						if (!no_sep && !sep_added) {
							// Before the first real button of this pass, an iconless FwkIconButton
							// is added as a gap if the toolbar already ends with an icon button. A
							// non-FwkIconButton last component also gets a gap, via the catch. An
							// empty toolbar sets no_sep, so no gap is ever added in this pass.
							int nComponents = toolbar.getComponentCount();
							if (nComponents != 0) {
							FwkIconButton but;
							try {
								but = (FwkIconButton) toolbar.getComponent(
									nComponents - 1
								);
								if (but.hasIcon() ==  true) {
									but = new FwkIconButton(null);
									// Simulate a button being added so that
									// it has a normal sized height
									toolbar.addContainerListener(but);
									toolbar.add(but);
									sep_added = true;
								}
							} catch (Throwable t) {
								but = new FwkIconButton(null);
								// Simulate a button being added so that
								// it has a normal sized height
								toolbar.addContainerListener(but);
								toolbar.add(but);
								sep_added = true;
							}
						}
						else
							no_sep = true;
						}
						toolbar.add(ibb);
						toolbar.addContainerListener(ibb);
					}
				}
			}
		}
		// A trailing iconless button, left as a gap by a group, is removed so the toolbar does not
		// end in empty space. Non-FwkIconButton components fail the cast and are left in place.
		int nComponents = toolbar.getComponentCount();
		if (nComponents != 0) {
			try {
				FwkIconButton but = (FwkIconButton) toolbar.getComponent(
					nComponents - 1
				);
				if (but.hasIcon() == false) {
					toolbar.remove(but);
				}
			} catch (Throwable t) {
			}
		}
	}

	//ToolBar ------------------------------------------------------------------

	/**
	 * Adds icon buttons to the given <code>JToolBar</code> dynamically
	 * from the given set of <code>FwkCommandInterface</code> objects.
	 * If radio buttons can be supported then use <code>bg</code> which is
	 * <code>null</code> if radio buttons cannot be supported.
	 * @param commands A set of <code>FwkCommandInterface</code> objects that
	 * represent menu commands.
	 * @param bg Radio button group.
	 * @see #createPopupMenu(FwkCommandInterface[], boolean)
	 */
	public static void createToolBarIcon(
		JToolBar toolbar,
		FwkCommandInterface[] commands,
		ButtonGroup bg
	) {
		boolean sep_added = false;
		boolean no_sep = false;

		if (commands != null) {
			for (int i = 0; i < commands.length; i++) {
				FwkCommandInterface command = commands[i];
				if (command.isParent()) {
					if (command.getRadioGroupState()) {
						// Radio groups: Add ButtonGroup
						ButtonGroup bGroup = new ButtonGroup();
						createToolBarIcon(toolbar, command.getCommands(), bGroup);
					} else {
						// No Radio groups: Pass in null for the ButtonGroup
						createToolBarIcon(toolbar, command.getCommands(), null);
					}
				} else {
					FwkIconButton ibb = createIconButton(command, bg);
					if (ibb != null) {
						if (!no_sep && !sep_added) {
							int nComponents = toolbar.getComponentCount();
							if (nComponents != 0) {
							FwkIconButton but;
							try {
								but = (FwkIconButton) toolbar.getComponent(
									nComponents - 1
								);
								if (but.hasIcon() ==  true) {
									but = new FwkIconButton(null);
									// Simulate a button being added so that
									// it has a normal sized height
									toolbar.addContainerListener(but);
									toolbar.add(but);
								}
							} catch (Throwable t) {
								but = new FwkIconButton(null);
								// Simulate a button being added so that
								// it has a normal sized height
								toolbar.addContainerListener(but);
								toolbar.add(but);
							}
							// Unlike appendToToolBar, sep_added is set even when no gap was
							// inserted because the last component had no icon.
							sep_added = true;
						}
						else
							no_sep = true;
						}
						// The button is registered as a container listener, apparently so it can
						// size itself relative to the other toolbar entries, as the spacer
						// comments say.
						toolbar.add(ibb);
						toolbar.addContainerListener(ibb);
					}
				}
			}
		}
		// A group that started with a gap also ends with one, so groups are separated on both
		// sides.
		if (!no_sep && sep_added) {
			FwkIconButton but = new FwkIconButton(null);
			toolbar.addContainerListener(but);
			toolbar.add(but);
		}
	}

	//Button-------------------------------------------------------------------

	/**
	 * Creates and returns a <code>JComponent</code> subclass dynamically
	 * from the given set of <code>FwkCommandInterface</code> objects.
	 * If radio buttons can be supported then use <code>bg</code> which is
	 * <code>null</code> if radio buttons cannot be supported.
	 * @param cb Defines the <code>JComponent</code>.
	 * @param bg Radio button group.
	 * @return The created button. If no button was created, the return value
	 * will be <code>NULL</code>.
	 * @see #createPopupMenu(FwkCommandInterface[], boolean)
	 */
	public static FwkIconButton createIconButton(
		FwkCommandInterface cb,
		ButtonGroup bg
	) {
		// Separators and commands not enabled for the toolbar produce null, and callers skip them.
		if (cb.getSeparator() == false  && cb.getToolBarEnabled() ==  true) {
			FwkIconInterface icon = cb.getIcon();
			// The icon may be null. appendToToolBar treats a button without an icon as a spacer.
			FwkIconButton ibb = new FwkIconButton(icon);
			if (bg != null) {
				ibb.setSelectEnabled(true);
				ibb.setSelected(cb.getToggleState());
				bg.add(ibb);
			} else {
				if (cb.getToggle() == true) {
					ibb.setSelectEnabled(true);
					ibb.setSelected(cb.getToggleState());
				}
			}
			// The tooltip falls back in priority order: command name, then text, then explicit
			// tooltip text, with each later non-null value overwriting the earlier one.
			String command = cb.getCommandName();
			if (command != null) {
				ibb.setActionCommand(command);
				ibb.setToolTipText(command);
			}
			String text = cb.getText();
			if (text != null) {
				ibb.setToolTipText(text);
			}
			String toolTip = cb.getToolTipText();
			if (toolTip != null)
				ibb.setToolTipText(toolTip);

			String helpID;
			ibb.setEnabled(cb.getSensitivity());
			ibb.setVisible(cb.getVisibility());

			FwkArrayInterface listeners = cb.getActionListenerArray();
			if (listeners != null) {
				for (int i = listeners.size() - 1; i >= 0; i--) {
					ibb.addActionListener((ActionListener)listeners.get(i));
				}
			}
			if ((helpID = cb.getHelpID()) != null) {
				try {
					ibb.putClientProperty("HelpID", helpID);
					if (cb.hasActionListeners() ==  false) {
						ibb.addActionListener(FwkHelpActionListener.getInstance());
					}
				} catch (Throwable t) {
					throw new FwkException(
						-1073676289,
						"$RCSfile: FwkGUIFactory.java,v $",
						"$Revision: 1.9 $",
						"XY 2000-11-18 11:53",
						null,
						null,
						t
					);
				}
			}
			else if (listeners == null) {
				ibb.addActionListener(FwkListener.getSingelton());
				ibb.putClientProperty("CommandInterface", cb);
			}
			Iterator it = cb.getProperties();
			while (it.hasNext()) {
				String key = (String)it.next();
				ibb.putClientProperty(key, cb.getProperty(key));
			}

			registerCommand(cb, ibb);
			return ibb;
		} else
			return (null);
	}

	//Related methods ---------------------------------------------------------

	/**
	 * Registers a button with a command.
	 */
	public static void registerCommand(
		FwkCommandInterface cmd,
		Object obj
	) {
		// Registration has three steps: the command records the object, this factory listens for
		// command property changes, and the object maps back to its command in cache.
		// unregisterObject reverses all three.
		cmd.register(obj);
		cmd.addPropertyChangeListener(guiFactory);

		if (obj instanceof AbstractButton) {
			((AbstractButton)obj).addItemListener(guiFactory);
		}
		cache.put(obj, cmd);
	}

	/**
	 * Unregisters all commands given set of
	 * <code>FwkCommandInterface</code> objects. This method
	 * also unregisters submenu commands if such exist.
	 * @param commands A set of <code>FwkCommandInterface</code> objects that
	 * represent menu commands.
	 */
	public static void unregisterCommands(FwkCommandInterface[] commands)
	{
		if (commands != null) {
			// Sub-commands are unregistered before their parent, in reverse array order.
			for (int i = commands.length - 1; i >= 0; i--) {
				if (commands[i].isParent() == true) {
					unregisterCommands(commands[i].getCommands());
				}
				unregisterCommand(commands[i]);
			}
		}
	}

	/**
	 * Unregisters all objects which were registered with a command.
	 */
	public static synchronized void unregisterCommand(FwkCommandInterface cmd)
	{
		Enumeration enumeration = cmd.registeredObjects();
		if (enumeration != null) {
			while (enumeration.hasMoreElements()) {
				unregisterObject(enumeration.nextElement());
			}
		}
	}

	/**
	 * Unregisters all commands from the association command.
	 */
	public static synchronized void unregisterPopupMenu(JPopupMenu popup)
	{
		// Call getSubElements instead of getComponents to get
		// other elements such as JPopupMenu.Separator's
		MenuElement[] me = popup.getSubElements();
		unregisterMenuElements(me);
	}

	/**
	 * Unregisters all commands from the association command.
	 */
	public static synchronized void unregisterMenuBar(JMenuBar menuBar)
	{
		// Get the sub elements of the JMenuBar
		MenuElement[] me = menuBar.getSubElements();
		unregisterMenuElements(me);
	}

	/**
	 * Unregisters all commands associated with the given <code>JMenu</code>.
	 */
	public static synchronized void unregisterMenu(JMenu menu)
	{
		// Call getSubElements instead of getComponents to get
		// other elements such as JPopupMenu.Separator's
		MenuElement[] me = menu.getSubElements();
		unregisterMenuElements(me);
	}

	/**
	 * Unregisters all commands associated with the given <code>JToolBar</code>.
	 */
	public static synchronized void unregisterToolBar(JToolBar toolBar)
	{
		// Toolbar entries are unregistered by index, including gap buttons, which were never
		// registered and are ignored by unregisterObject.
		int count = toolBar.getComponentCount();
		for (int i = 0; i < count; i++) {
			unregisterObject(toolBar.getComponentAtIndex(i));
		}
	}

	/**
	 * Unregisters all commands associated with the given
	 * <code>MenuElement</code>'s. This will be called recursively
	 * for the sub elements of each <code>MenuElement</code>.
	 */
	private static synchronized void unregisterMenuElements(MenuElement[] me)
	{
		if (me != null && me.length != 0) {
			// Children are unregistered before their parent, and elements are walked from last to
			// first.
			for (int i = me.length - 1; i >= 0; i--) {
				MenuElement[] m = me[i].getSubElements();
				unregisterMenuElements(m);
				unregisterObject(me[i]);
			}
		}
	}

	/**
	 * Unregisters the given object from the set of registered commands.
	 */
	public static synchronized void unregisterObject(Object obj)
	{
		if (obj != null) {
			// Removing an object detaches the shared listeners only when the command's registry
			// becomes empty. The item listener is then removed from this last object alone, so
			// earlier-unregistered buttons keep theirs.
			FwkCommandInterface c = (FwkCommandInterface) cache.get(obj);
			if (c != null) {
				cache.remove(obj);
				c.unregister(obj);
				if (c.registrySize() ==  0) {
					c.removePropertyChangeListener(guiFactory);
					if (obj instanceof AbstractButton) {
						((AbstractButton)obj).removeItemListener(guiFactory);
					}
				}
			}
		}
	}

	//Misc----------------------------------------------------------------

	/**
	 * Create log representation of object.
	 * @return <code>String</code>
	 */
	public String toString()
	{
		return
			getClass().getName() +
			"[" +
			getVersion() +
			"]";
	}

	/**
	 * Convinient method to obtain the correct dialog parent
	 * (i.e. top level ancestor from a popup menu). If the
	 * source of the <code>EventObject</code> does not return a
	 * valid parent then a <code>null</code> is returned. This method
	 * is not guaranteed to return the correct parent under all
	 * conditions.
	 */
	public static Container getDialogParent(EventObject ev)
	{
		Container ret = null;
		if (ev != null) {
			try {
				// Sources that are not JComponents throw here and are logged, and null is
				// returned.
				JComponent component = (JComponent) ev.getSource();
				Container top = component.getTopLevelAncestor();
				if (top == null) {
					// A component inside a popup has no top-level ancestor while the popup is
					// shown lightweight or is detached. The search therefore climbs to the popup
					// and uses its invoker's window instead.
					while (component != null && !(component instanceof JPopupMenu)) {
						component = (JComponent) component.getParent();
					}
					if (component != null) {
						ret = (Container) ((JPopupMenu) component).getInvoker();
						if (ret instanceof JMenuItem) {
							ret = getInvoker(ret);
						}
						if (ret instanceof JComponent) {
							top = ((JComponent)ret).getTopLevelAncestor();
							if (top != null) {
								ret = top;
							}
						}
					}
				}
				else {
					ret = top;
				}
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}
		return ret;
	}

	/**
	 * Returns the invoker of the popup menu containing the given item,
	 * following nested menus up to the outermost invoker.
	 */
	public static Container getInvoker(Container item)
	{
		Container ret = null;
		Container component = item;
		// Recursion follows nested submenus. A menu item's invoker chain is walked until the
		// invoker is not a JMenuItem, giving the outermost component that opened the menu.
		while (component != null && !(component instanceof JPopupMenu)) {
			component = component.getParent();
		}
		if (component != null) {
			Container container = (Container)
				((JPopupMenu) component).getInvoker();
			if (container instanceof JMenuItem) {
				ret = getInvoker(container);
			}
			else {
				ret = container;
			}
		}
		return ret;
	}

	//Interface methods --------------------------------------------------------

	/**
	 * Implementation of ItemListener method.
	 */
	public void itemStateChanged(ItemEvent ev)
	{
		// The component must have been registered through registerCommand to be found.
		// Unregistered sources are ignored.
		FwkCommandInterface cmd =
			(FwkCommandInterface) cache.get(ev.getSource());
		if (cmd != null) {
			JComponent c = (JComponent) ev.getSource();
			// Only radio-style items and icon buttons write their selection back to the command. A
			// JCheckBox or JCheckBoxMenuItem does not. Setting the toggle state then fires a
			// property change that calls setSelected on the same button again.
			if (c instanceof FwkIconButton ||
				c instanceof JRadioButtonMenuItem ||
				c instanceof JRadioButton
			) {
				cmd.setToggleState(ev.getStateChange() == ItemEvent.SELECTED);
			}
		}
	}

	/**
	 * Implementation of the interface FwkPropertyChangeListenerInterface.
	 */
	public synchronized void propertyChange(PropertyChangeEvent e)
	{
		FwkCommandInterface cb = (FwkCommandInterface)e.getSource();
		Enumeration enumeration = cb.registeredObjects();
		if (enumeration != null) {
			while (enumeration.hasMoreElements()) {
				try {
					// Objects that are not AbstractButtons throw ClassCastException here. The
					// empty catch below swallows it, so such objects are skipped silently. This
					// also hides any failure inside the switch, including the FwkException thrown
					// for HelpID.
					AbstractButton but = (AbstractButton)
						enumeration.nextElement();
					if (but != null) {
						// Property names not present in values are ignored. An unknown name yields
						// a null code and no update is made.
						Integer i = (Integer)values.get(e.getPropertyName());
						if (i != null) {
							int code = i.intValue();
							switch (code) {

								case 0: //updateText
								{
									String text = cb.getText();
									if (text != null) {
										but.setText(text);
									}
									else {
										but.setText("");
									}
									break;
								}
								// updateCommand
								case 1:
								{
									String command = cb.getCommandName();
									if (command != null) {
										but.setActionCommand(command);
									}
									else {
										but.setActionCommand("");
									}
									break;
								}
								// updateHelpID
								case 2:
									try {
										but.putClientProperty("HelpID", cb.getHelpID());
										// The help listener is added only when the new HelpID is
										// non-null and the command has no action listeners of its
										// own. Each HelpID change with these conditions adds one
										// more listener, and none is removed.
										if (but.getClientProperty("HelpID") != null
											&& !cb.hasActionListeners()
										) {
											but.addActionListener(FwkHelpActionListener.getInstance());
										}
									} catch (Throwable t) {
										throw new FwkException(
											-1073676289,
											"$RCSfile: FwkGUIFactory.java,v $",
											"$Revision: 1.9 $",
											"XY 2000-11-18 11:53",
											null,
											null,
											t
										);
									}
									break;

								// updateIconImage
								case 3:
								{
									FwkIconInterface icon = cb.getIcon();
									if (icon != null) {
										but.setIcon(icon);
										but.setDisabledIcon(icon.scaleGrey());
									}
									break;
								}
								// updateMnemonic
								case 4:
									// Unlike creation, a mnemonic of 0 is applied here rather than
									// skipped.
									but.setMnemonic(cb.getMnemonic());
									break;

								// updateSensitivity
								case 5:
									but.setEnabled(cb.getSensitivity());
									break;

								// updateToggleState
								case 6:
								{
									// Toggle updates reach only checkbox menu items, icon buttons
									// and radio menu items. JCheckBox and JRadioButton
									// toolbar-free buttons made by createButton are not updated by
									// this case.
									if (but instanceof JCheckBoxMenuItem)
										((JCheckBoxMenuItem)but).setState(cb.getToggleState());
									else if (but instanceof FwkIconButton)
										((FwkIconButton)but).setSelected(cb.getToggleState());
									else if (but instanceof JRadioButtonMenuItem)
										((JRadioButtonMenuItem)but).setSelected(cb.getToggleState());
									break;
								}
								// updateToolTipText
								case 7:
									but.setToolTipText(cb.getToolTipText());
									break;

								// updateVisibility
								case 8:
									but.setVisible(cb.getVisibility());
									break;

								case 9:
									but.putClientProperty(
										"Controller",
										cb.getController()
									);
									break;
							}
						}
					}
				} catch (Throwable t) { }
			}
		}
	}

	// Version ----------------------------------------------------------------

	/**
	 * Returns the version of this object.
	 * @return The version.
	 */
	public String getVersion()
	{
		return version;
	}

}

// eof "$RCSfile: FwkGUIFactory.java,v $"
