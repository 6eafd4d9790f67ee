/*
 * Builds Swing menu bars, popup menus and toolbars from a PropertyBundle. Each list entry holds
 * whitespace-separated item keys, and entries named by a key plus a suffix supply labels, icons,
 * mnemonics, accelerators, tooltips and action commands. The public create methods read one
 * top-level list and return null when reading it fails; menus and items are then built
 * recursively, where "-" means a separator and a key's RadioGroup entry turns its members into one
 * button group. The ResourceComponentFactoryable passed in supplies Actions by command and
 * listeners that keep menu items in step with them, and receives every leaf menu item created;
 * icon paths are resolved against its class. Accelerator strings are parsed through the static
 * charKeyRelation table, which the static initializer fills once at class load.
 */
package com.calvato.util;

import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * リソースからＵＩコンポーネントを作成するクラス
 */
public class ResourceComponentFactory {
	/**
	 * Maps key names such as "F1", "A" or "PAGE_UP", and some punctuation such as "," or "+", to
	 * KeyEvent virtual key codes; getAccelerator looks names up here exactly, so lookups are
	 * case-sensitive. It is initialized at its declaration, which comes before the static block at
	 * the end of the class; static initializers run in textual order, so otherwise that block
	 * would put into a null table.
	 */
	public static Hashtable charKeyRelation = new Hashtable();

	/**
	 * このクラスは，インスタンス化できません．
	 */
	private ResourceComponentFactory() {
	}

	/**
	 * Splits a property value on whitespace into its item keys. A blank string yields an empty
	 * array, and a null one makes the StringTokenizer constructor throw NullPointerException,
	 * which the callers' catch blocks treat like an entry that cannot be read.
	 */
	private static String[] tokenize(String input)
	{
		Vector v = new Vector();
		StringTokenizer t = new StringTokenizer( input );
		String cmd[];

		while (t.hasMoreTokens())
			v.addElement( t.nextToken() );
		// Copies the collected tokens into an array of exactly the right length, keeping their
		// order, e.g. "file edit  help" becomes {"file", "edit", "help"}.
		cmd = new String[ v.size() ];
		for ( int i = 0; i < cmd.length; i++ )
			cmd[i] = (String) v.elementAt( i );

		return cmd;
	}

	/**
	 * Reads a flag from its first character only, upper-cased: Y, T, J, 1 or W mean true and
	 * anything else false, so "yes" and "true" give true while "no" or "0" give false. An empty
	 * string makes charAt(0) throw StringIndexOutOfBoundsException; the only caller catches it and
	 * leaves the item unselected.
	 */
	private static boolean getBoolean(String boolString)
	{
		char first = boolString.toUpperCase().charAt(0);
		return (first == 'Y' || first == 'T' || first == 'J' ||
				first == '1' || first == 'W');
	}

	/**
	 * Turns text such as "CTRL-S" into a KeyStroke. The prefix is matched case-insensitively, but
	 * the rest is trimmed and looked up as written, so "ctrl-s" gets the CTRL mask yet finds no
	 * entry for "s" and returns null. Only one prefix is stripped: "CTRL-SHIFT-S" looks up
	 * "SHIFT-S", which is not in the table, so it also returns null. A null string or an unknown
	 * name yields null, and callers then leave the accelerator unset.
	 */
	private static KeyStroke getAccelerator(String accelString)
	{
		if (accelString == null)
			return null;

		int mask;
		String upper = accelString.toUpperCase();
		Integer key;
		if (upper.startsWith(altPrefix)) {
			mask = KeyEvent.ALT_MASK;
			// The upper-cased copy only detects the prefix; the key name is cut from the original
			// string by the prefix length.
			key = (Integer)charKeyRelation.get(
						accelString.substring(altPrefix.length()).trim());
		}
		else if (upper.startsWith(ctrlPrefix)) {
			mask = KeyEvent.CTRL_MASK;
			key = (Integer)charKeyRelation.get(
						accelString.substring(ctrlPrefix.length()).trim());
		}
		else if (upper.startsWith(metaPrefix)) {
			mask = KeyEvent.META_MASK;
			key = (Integer)charKeyRelation.get(
						accelString.substring(metaPrefix.length()).trim());
		}
		else if (upper.startsWith(shiftPrefix)) {
			mask = KeyEvent.SHIFT_MASK;
			key = (Integer)charKeyRelation.get(
						accelString.substring(shiftPrefix.length()).trim());
		}
		else {
			// Without a prefix the key is plain, e.g. "F5" gives VK_F5 with no modifiers.
			mask = 0;
			key = (Integer)charKeyRelation.get(accelString.trim());
		}
		if (key != null)
			return KeyStroke.getKeyStroke(key.intValue(), mask);

		return null;
	}

	/**
	 * PropertyBundle の定義からメニューバーを作成して返します．定義が
	 * ない場合は null を返します．各メニューアイテムには obj から取得
	 * したアクションが設定されます．
	 *
	 * @param obj アクションを提供し，作成したメニューアイテムを登録する
	 *		オブジェクトです．
	 * @param properties メニューの定義を読み込むプロパティです．
	 */
	public static JMenuBar createMenubar(ResourceComponentFactoryable obj,
										 PropertyBundle properties)
	{
		String menuKeys[];

		// Any Throwable while reading or splitting the Menubar entry means there is no menubar
		// definition, and the caller gets null rather than an empty bar.
		try {
			menuKeys = tokenize(properties.getString(menubarKeyword));
		}
		catch (Throwable t) {
			return null;
		}

		JMenuBar	mb = new JMenuBar();
		// Each listed key becomes a top-level menu; keys for which createMenu finds no item list
		// are skipped, so the bar may hold fewer menus than keys, or none.
		for (int i = 0; i < menuKeys.length; i++) {
			JMenu m = createMenu(obj, properties, menuKeys[i]);
			if (m != null) mb.add(m);
		}

		return mb;
	}

	/**
	 * PropertyBundle の定義からポップアップメニューを作成して返します．
	 * 定義がない場合は null を返します．各メニューアイテムには obj から
	 * 取得したアクションが設定されます．
	 *
	 * @param obj アクションを提供し，作成したメニューアイテムを登録する
	 *		オブジェクトです．
	 * @param properties メニューの定義を読み込むプロパティです．
	 */
	public static JPopupMenu createPopupMenu(ResourceComponentFactoryable obj,
											 PropertyBundle properties)
	{
		String itemKeys[];

		// As with the menubar, a PopupMenu entry that cannot be read yields null.
		try {
			itemKeys = tokenize(properties.getString(popupKeyword));
		}
		catch (Throwable t) {
			return null;
		}

		JPopupMenu	pm = new JPopupMenu();
		// An optional PopupMenuLabel entry sets the popup's title, and a border is painted only
		// when that label is present.
		String		label = properties.getStringValue(
									popupKeyword + labelSuffix, (String)null);
		if (label != null) {
			pm.setLabel(label);
			pm.setBorderPainted(true);
		}
		for (int i = 0; i < itemKeys.length; i++) {
			// A lone "-" in the list is a separator, never an item key.
			if (itemKeys[i].equals("-"))
				pm.addSeparator();
			else {
				// An item whose key has a RadioGroup entry is replaced by the radio items that
				// entry lists, all sharing one new ButtonGroup so that selecting one deselects the
				// others; the item key itself gets no menu item. When reading that entry throws,
				// the key is built as an ordinary item or submenu instead.
				try {
					// radio button for pop-up menu
					String		subKeys[] = tokenize(properties.getString(
														itemKeys[i] + groupSuffix));
					ButtonGroup	group = new ButtonGroup();
					for (int i2 = 0; i2 < subKeys.length; i2++) {
						JRadioButtonMenuItem rb = createRadioItem(obj,
																  properties,
																  subKeys[i2]);
						if (rb != null) {
							pm.add(rb);
							group.add(rb);
						}
					}
				}
				catch (Throwable t) {
					JComponent mi = createMenuItem(obj, properties, itemKeys[i]);
					if (mi != null)
						pm.add(mi);
				}
			}
		}

		return pm;
	}

	/**
	 * Builds one top-level menu. Its item list comes from the entry named by the key itself, or
	 * failing that from key+"Menu", so both "file = new open" and "fileMenu = new open" define the
	 * same menu; with neither, null is returned and createMenubar drops the key.
	 */
	private static JMenu createMenu(ResourceComponentFactoryable obj,
									PropertyBundle properties,
									String key)
	{
		String itemKeys[];

		try {
			itemKeys = tokenize(properties.getString(key));
		}
		catch (Throwable t) {
			try {
				itemKeys = tokenize(properties.getString(key + menuSuffix));
			}
			catch (Throwable t2) {
				return null;
			}
		}

		JMenu	menu = new JMenu(properties.
								getStringValue(key + labelSuffix));
		// Only the first character of the Mnemonic value is used, e.g. a value of "F" or "File"
		// gives mnemonic F.
		String	mnemonic = properties.getStringValue(key + mnemonicSuffix,
													 (String)null);
		if (mnemonic != null)
			menu.setMnemonic(mnemonic.charAt(0));

		for (int i = 0; i < itemKeys.length; i++) {
			if (itemKeys[i].equals("-"))
				menu.addSeparator();
			else {
				// Radio groups are recognized only here and in popups; nested submenus built by
				// createMenuItem treat every key as an ordinary item.
				try {
					// radio button for menu
					String		subKeys[] = tokenize(properties.getString(
														itemKeys[i] + groupSuffix));
					ButtonGroup	group = new ButtonGroup();

					for (int i2 = 0; i2 < subKeys.length; i2++) {
						JRadioButtonMenuItem rb = createRadioItem(obj,
																  properties,
																  subKeys[i2]);
						if (rb != null) {
							menu.add(rb);
							group.add(rb);
						}
					}
				}
				catch (Throwable t) {
					JComponent mi = createMenuItem(obj, properties, itemKeys[i]);
					if (mi != null) {
						menu.add(mi);
					}
				}
			}
		}

		return menu;
	}

	/**
	 * Builds either a leaf item or a submenu for a key. If key+"Menu" can be read, its list makes
	 * a submenu whose entries are built by recursing into this method; otherwise a JMenuItem or
	 * JCheckBoxMenuItem is built, wired to its Action and registered with obj.
	 */
	private static JComponent createMenuItem(ResourceComponentFactoryable obj,
											 PropertyBundle properties,
											 String key)
	{
		String subKeys[];

		try {
			subKeys = tokenize(properties.getString(key + menuSuffix));
		}
		catch (Throwable t) {
			// A failed read is the signal for a leaf item, so the branch below depends on subKeys
			// staying null.
			subKeys = null;
		}

		if (subKeys == null) {
			JMenuItem	mi;
			// A readable ToggleButton entry makes a check-box item that uses that value as its
			// label; if reading it throws, the item is a plain JMenuItem labelled from
			// key+"Label".
			try {
				// create a toggle button
				mi = new JCheckBoxMenuItem(properties.
									getString(key + toggleSuffix));
				// The initial state comes from key+"Selected" through getBoolean; if reading or
				// parsing that value throws, the item starts unselected.
				try {
					mi.setSelected( getBoolean(properties.
								getString(key + selectSuffix)) );
				}
				catch (Throwable t) {
					mi.setSelected(false);
				}
			}
			catch(Throwable t) {
				mi = new JMenuItem(properties.getStringValue(key + labelSuffix));
			}

			// The icon path from key+"Image" is resolved with Class.getResource relative to obj's
			// class; when no resource is found the item shows text only, and with an icon the text
			// sits to its right.
			URL url = obj.getClass().getResource(properties.
												 getStringValue(key + imageSuffix));
			if (url != null) {
				mi.setHorizontalTextPosition(SwingConstants.RIGHT);
				mi.setIcon(new ImageIcon(url));
			}

			String		mnemonic = properties.getStringValue(key + mnemonicSuffix,
															 (String)null);
			if (mnemonic != null)
				mi.setMnemonic(mnemonic.charAt(0));
			// The accelerator is optional; a string getAccelerator cannot parse leaves the item
			// without one.
			KeyStroke	accelerator = getAccelerator(properties.
											getStringValue(key + acceleratorSuffix,
														   (String)null));
			if (accelerator != null) {
				mi.setAccelerator(accelerator);
			}

			String		tooltip = properties.getStringValue(key + tipSuffix,
															(String)null);
			if (tooltip != null)
				mi.setToolTipText(tooltip);

			// set action
			String	actionCommand = properties.getStringValue(key + actionSuffix,
															  key);
			// Because actionSuffix is empty, the command is read from the entry named exactly by
			// the key and defaults to the key itself, e.g. "save = saveFile" gives command
			// saveFile, and no "save" entry gives save.
			mi.setActionCommand(actionCommand);

			// The item fires its Action directly, and obj's listener is attached to the Action so
			// later changes reach this item; the enabled state is copied once now to match. With
			// no Action for the command the item is disabled.
			Action action = obj.getAction(actionCommand);
			if (action != null) {
				mi.addActionListener(action);
				action.addPropertyChangeListener(obj.createActionChangeListener(mi));
				mi.setEnabled(action.isEnabled());
			}
			else
				mi.setEnabled(false);

			// Only leaf items are registered with obj, under their resource key; submenus built in
			// the other branch are not.
			obj.addMenuItem(key, mi);

			return mi;
		}
		else {
			JMenu menu = new JMenu(properties.getStringValue(key + labelSuffix));
			String	mnemonic = properties.getStringValue(key + mnemonicSuffix,
														 (String)null);
			if (mnemonic != null)
				menu.setMnemonic(mnemonic.charAt(0));

			// Separators and recursion follow the same "-" rule as top-level menus, so submenus
			// can nest inside submenus.
			for (int i = 0; i < subKeys.length; i++) {
				if (subKeys[i].equals("-"))
					menu.addSeparator();
				else {
					JComponent mi = createMenuItem(obj, properties, subKeys[i]);
					if (mi != null)
						menu.add(mi);
				}
			}

			return menu;
		}
	}

	/**
	 * Builds one radio item for a RadioGroup member, set up like a leaf menu item (label, icon,
	 * mnemonic, accelerator, tooltip, action, registration) but without toggle handling; the
	 * caller adds it to the ButtonGroup.
	 */
	private static JRadioButtonMenuItem createRadioItem(ResourceComponentFactoryable obj,
														PropertyBundle properties,
														String key)
	{
		JRadioButtonMenuItem rb = new JRadioButtonMenuItem(properties.
											getStringValue(key + labelSuffix));

		URL url = obj.getClass().getResource(properties.
											 getStringValue(key + imageSuffix));
		if (url != null) {
			rb.setHorizontalTextPosition(SwingConstants.RIGHT);
			rb.setIcon(new ImageIcon(url));
		}

		String		mnemonic = properties.getStringValue(key + mnemonicSuffix,
														 (String)null);
		if (mnemonic != null)
			rb.setMnemonic(mnemonic.charAt(0));
		KeyStroke	accelerator = getAccelerator(properties.
											getStringValue(key + acceleratorSuffix,
														   (String)null));
		if (accelerator != null) {
			rb.setAccelerator(accelerator);
		}

		String		tooltip = properties.getStringValue(key + tipSuffix,
														(String)null);
		if (tooltip != null)
			rb.setToolTipText(tooltip);

		// set action
		String	actionCommand = properties.getStringValue(key + actionSuffix,
														  key);
		rb.setActionCommand(actionCommand);

		Action action = obj.getAction(actionCommand);
		if (action != null) {
			rb.addActionListener(action);
			action.addPropertyChangeListener(obj.createActionChangeListener(rb));
			rb.setEnabled(action.isEnabled());
		}
		else
			rb.setEnabled(false);

		obj.addMenuItem(key, rb);
		// The item is registered first and starts unselected; only the look-and-feel keys below
		// can select it.
		rb.setSelected(false);
		// The keys metal, motif and windows, matched exactly in lower case, are selected only when
		// the current look-and-feel ID is Metal, Motif or Windows respectively; e.g. running under
		// Metal selects the metal item and leaves the other two clear.
		if (key.compareTo("metal") == 0)
			rb.setSelected( UIManager.getLookAndFeel().
				getID().equals("Metal"));
		else if (key.compareTo("motif") == 0)
			rb.setSelected( UIManager.getLookAndFeel().
				getID().equals("Motif"));
		else if (key.compareTo("windows") == 0)
			rb.setSelected( UIManager.getLookAndFeel().
				getID().equals("Windows"));

		return rb;
	}

	/**
	 * PropertyBundle の定義からツールバーを作成して返します．定義が
	 * ない場合は null を返します．各ツールボタンには obj から取得した
	 * アクションが設定されます．
	 *
	 * @param obj アクションを提供するオブジェクトです．
	 * @param properties ツールバーの定義を読み込むプロパティです．
	 */
	public static JToolBar createToolbar(ResourceComponentFactoryable obj,
										 PropertyBundle properties)
	{
		String toolKeys[];

		// A Toolbar entry that cannot be read yields null.
		try {
			toolKeys = tokenize(properties.getString(toolbarKeyword));
		}
		catch (Throwable t) {
			return null;
		}

		JToolBar toolbar = new JToolBar();
		// A "-" adds a fixed 5-pixel horizontal strut as a gap rather than a separator; keys for
		// which no button can be built are skipped.
		for (int i = 0; i < toolKeys.length; i++)
			if (toolKeys[i].equals("-")) {
				toolbar.add(Box.createHorizontalStrut(5));
			}
			else {
				JButton jb = createToolbarButton(obj, properties, toolKeys[i]);
				if (jb != null)
					toolbar.add(jb);
			}
		// Trailing horizontal glue takes up extra width so the buttons stay packed at the start of
		// the bar.
		toolbar.add(Box.createHorizontalGlue());

		return toolbar;
	}

	/**
	 * Builds an icon-only button; a key with no Image entry, or whose image resource cannot be
	 * found relative to obj's class, produces null and is left off the toolbar. Unlike menu items,
	 * buttons are not registered with obj.
	 */
	private static JButton createToolbarButton(ResourceComponentFactoryable obj,
											   PropertyBundle properties,
											   String key)
	{
		String image = properties.getStringValue(key + imageSuffix, (String)null);
		if (image == null)
			return null;
		URL url = obj.getClass().getResource(image);
		if (url == null)
			return null;

		// Reporting a vertical alignment of 0.5 centres the button vertically among the toolbar's
		// components.
		JButton b = new JButton(new ImageIcon(url)) {
			public float getAlignmentY() { return 0.5f; }
		};
		// The button does not take keyboard focus when clicked, so focus stays on the component
		// that had it; the 1-pixel margin keeps the button tight around its icon.
		b.setRequestFocusEnabled(false);
		b.setMargin(new Insets(1,1,1,1));

		String	actionCommand = properties.getStringValue(key + actionSuffix,
														  key);
		// The command defaults to the key as for menu items, but it is set on the button only when
		// an Action exists. The button follows its Action through createEnabledListener, so it
		// tracks only the enabled state rather than using obj's menu-item listener.
		Action	action = obj.getAction(actionCommand);
		if (action != null) {
			b.setActionCommand(actionCommand);
			b.addActionListener(action);
			action.addPropertyChangeListener(createEnabledListener(b));
			b.setEnabled(action.isEnabled());
		}
		else
			b.setEnabled(false);

		String tip = properties.getStringValue(key + tipSuffix,
											   (String)null);
		if (tip != null)
			b.setToolTipText(tip);

		return b;
	}

	/**
	 * Returns a listener that copies an Action's enabled state onto the button whenever the Action
	 * reports an "enabled" change, ignoring all other properties. The cast of the event source to
	 * Action holds because createToolbarButton registers it only on an Action.
	 */
	private static PropertyChangeListener createEnabledListener(final JButton b)
	{
		return new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e) {
				if ("enabled".equals(e.getPropertyName()))
					b.setEnabled(((Action)e.getSource()).isEnabled());
			}
		};
	}

	/**
	 * メニューバーのリソースの鍵です．テンプレートは以下です．
	 * <pre>
	 *	 Menubar = MenuKey1 MenuKey2 ...
	 * </pre>
	 */
	public static final String menubarKeyword = "Menubar";

	/**
	 * ポップアップメニューのリソースの鍵です．テンプレートは以下です．
	 * <pre>
	 *	 PopupMenu = MenuKey1 MenuKey2 ...
	 * </pre>
	 */
	public static final String popupKeyword = "PopupMenu";

	/**
	 * ツールバーのリソースの鍵です．テンプレートは以下です．
	 * <pre>
	 *	 Toolbar = ToolKey1 ToolKey2 ...
	 * </pre>
	 */
	public static final String toolbarKeyword = "Toolbar";

	/**
	 * サブメニュー項目のリソースの鍵の接尾語です．テンプレートは以下で
	 * あり，'?'部分にはメニュー項目の鍵が入ります．
	 * <pre>
	 *	 ?Menu = ItemKey1 ItemKey2 ...
	 * </pre>
	 */
	public static final String menuSuffix = "Menu";

	/**
	 * ラジオボタンメニュー項目のグループのリソースの鍵の接尾語です．
	 * テンプレートは以下であり，'?'部分にはメニュー項目の鍵が入ります．
	 * <pre>
	 *	 ?RadioGroup = ItemKey1 ItemKey2 ...
	 * </pre>
	 */
	public static final String groupSuffix = "RadioGroup";

	/**
	 * メニュー項目, サブメニュー項目のニーモニックのリソースの鍵の
	 * 接尾語です．テンプレートは以下であり，'?'部分にはメニュー項目の
	 * 鍵が入ります．
	 * <pre>
	 *	 ?Mnemonic = TheKey
	 * </pre>
	 */
	public static final String mnemonicSuffix = "Mnemonic";

	/**
	 * メニュー項目の加速キーのリソースの鍵の接尾語です．テンプレートは
	 * 以下であり，'?'部分にはメニュー項目の鍵が入ります．
	 * <pre>
	 *	 ?Accelerator = TheExpr
	 * </pre>
	 */
	public static final String acceleratorSuffix = "Accelerator";

	/**
	 * メニュー項目, ツールボタンのイメージのリソースの鍵の接尾語です．
	 * テンプレートは以下であり，'?'部分には項目の鍵が入ります．
	 * <pre>
	 *	 ?Image = filename
	 * </pre>
	 */
	public static final String imageSuffix = "Image";

	/**
	 * メニュー項目, サブメニュー項目のラベルのリソースの鍵の接尾語です．
	 */
	public static final String labelSuffix = "Label";

	/**
	 * メニュー項目, ツールボタンのアクションコマンドのリソースの鍵の
	 * 接尾語です．空文字列なので項目の鍵そのものを使い，値がなければ
	 * 鍵がアクションコマンドになります．
	 * <pre>
	 *	 ? = TheActionCommand
	 * </pre>
	 */
	public static final String actionSuffix = "";

	/**
	 * メニュー項目, ツールボタンのツールチップのリソースの鍵の接尾語
	 * です．テンプレートは以下であり，'?'部分には項目の鍵が入ります．
	 * <pre>
	 *	 ?Tooltip = TheTip
	 * </pre>
	 */
	public static final String tipSuffix = "Tooltip";

	/**
	 * チェックボックスメニュー項目のラベルのリソースの鍵の接尾語です．
	 * テンプレートは以下であり，'?'部分にはメニュー項目の鍵が入ります．
	 * <pre>
	 *	 ?ToggleButton = TheLabel
	 * </pre>
	 */
	public static final String toggleSuffix = "ToggleButton";

	/**
	 * チェックボックスメニュー項目の選択状態のリソースの鍵の接尾語です．
	 * テンプレートは以下であり，'?'部分にはメニュー項目の鍵が入ります．
	 * 'Y', 'T', 'J', 'W', '1' のいずれかで始まる値（大文字小文字は問わない）
	 * で選択状態になります．
	 *<pre>
	 *	 ?Selected = boolean
	 * </pre>
	 */
	public static final String selectSuffix = "Selected";

	/**
	 * 加速キーの ALT-key 記述の先頭の文字列です．
	 */
	public static final String altPrefix = "ALT-";

	/**
	 * 加速キーの CTRL-key 記述の先頭の文字列です．
	 */
	public static final String ctrlPrefix = "CTRL-";

	/**
	 * 加速キーの META-key 記述の先頭の文字列です．
	 */
	public static final String metaPrefix = "META-";

	/**
	 * 加速キーの SHIFT-key 記述の先頭の文字列です．
	 */
	public static final String shiftPrefix = "SHIFT-";

	static {
		// Fills charKeyRelation once at class load with the exact names getAccelerator accepts.
		// Several keys have both a name and a symbol, e.g. "COMMA" and "," both give VK_COMMA, and
		// "-" maps to the keypad VK_SUBTRACT, so "CTRL--" yields Ctrl plus keypad minus.
		charKeyRelation.put("0",					new Integer(KeyEvent.VK_0));
		charKeyRelation.put("1",					new Integer(KeyEvent.VK_1));
		charKeyRelation.put("2",					new Integer(KeyEvent.VK_2));
		charKeyRelation.put("3",					new Integer(KeyEvent.VK_3));
		charKeyRelation.put("4",					new Integer(KeyEvent.VK_4));
		charKeyRelation.put("5",					new Integer(KeyEvent.VK_5));
		charKeyRelation.put("6",					new Integer(KeyEvent.VK_6));
		charKeyRelation.put("7",					new Integer(KeyEvent.VK_7));
		charKeyRelation.put("8",					new Integer(KeyEvent.VK_8));
		charKeyRelation.put("9",					new Integer(KeyEvent.VK_9));
		charKeyRelation.put("F1",					new Integer(KeyEvent.VK_F1));
		charKeyRelation.put("F2",					new Integer(KeyEvent.VK_F2));
		charKeyRelation.put("F3",					new Integer(KeyEvent.VK_F3));
		charKeyRelation.put("F4",					new Integer(KeyEvent.VK_F4));
		charKeyRelation.put("F5",					new Integer(KeyEvent.VK_F5));
		charKeyRelation.put("F6",					new Integer(KeyEvent.VK_F6));
		charKeyRelation.put("F7",					new Integer(KeyEvent.VK_F7));
		charKeyRelation.put("F8",					new Integer(KeyEvent.VK_F8));
		charKeyRelation.put("F9",					new Integer(KeyEvent.VK_F9));
		charKeyRelation.put("F10",					new Integer(KeyEvent.VK_F10));
		charKeyRelation.put("F11",					new Integer(KeyEvent.VK_F11));
		charKeyRelation.put("F12",					new Integer(KeyEvent.VK_F12));
		charKeyRelation.put("ENTER",				new Integer(KeyEvent.VK_ENTER));
		charKeyRelation.put("BACK_SPACE",			new Integer(KeyEvent.VK_BACK_SPACE));
		charKeyRelation.put("TAB",					new Integer(KeyEvent.VK_TAB));
		charKeyRelation.put("CANCEL",				new Integer(KeyEvent.VK_CANCEL));
		charKeyRelation.put("CLEAR",				new Integer(KeyEvent.VK_CLEAR));
		charKeyRelation.put("SHIFT",				new Integer(KeyEvent.VK_SHIFT));
		charKeyRelation.put("CONTROL",				new Integer(KeyEvent.VK_CONTROL));
		charKeyRelation.put("ALT",					new Integer(KeyEvent.VK_ALT));
		charKeyRelation.put("PAUSE",				new Integer(KeyEvent.VK_PAUSE));
		charKeyRelation.put("CAPS_LOCK",			new Integer(KeyEvent.VK_CAPS_LOCK));
		charKeyRelation.put("ESCAPE",				new Integer(KeyEvent.VK_ESCAPE));
		charKeyRelation.put("SPACE",				new Integer(KeyEvent.VK_SPACE));
		charKeyRelation.put("PAGE_UP",				new Integer(KeyEvent.VK_PAGE_UP));
		charKeyRelation.put("PAGE_DOWN",			new Integer(KeyEvent.VK_PAGE_DOWN));
		charKeyRelation.put("END",					new Integer(KeyEvent.VK_END));
		charKeyRelation.put("HOME",					new Integer(KeyEvent.VK_HOME));
		charKeyRelation.put("LEFT",					new Integer(KeyEvent.VK_LEFT));
		charKeyRelation.put("UP",					new Integer(KeyEvent.VK_UP));
		charKeyRelation.put("RIGHT",				new Integer(KeyEvent.VK_RIGHT));
		charKeyRelation.put("DOWN",					new Integer(KeyEvent.VK_DOWN));
		charKeyRelation.put("COMMA",				new Integer(KeyEvent.VK_COMMA));
		charKeyRelation.put(",",					new Integer(KeyEvent.VK_COMMA));
		charKeyRelation.put("PERIOD",				new Integer(KeyEvent.VK_PERIOD));
		charKeyRelation.put(".",					new Integer(KeyEvent.VK_PERIOD));
		charKeyRelation.put("SLASH",				new Integer(KeyEvent.VK_SLASH));
		charKeyRelation.put("/",					new Integer(KeyEvent.VK_SLASH));
		charKeyRelation.put("SEMICOLON",			new Integer(KeyEvent.VK_SEMICOLON));
		charKeyRelation.put(";",					new Integer(KeyEvent.VK_SEMICOLON));
		charKeyRelation.put("EQUALS",				new Integer(KeyEvent.VK_EQUALS));
		charKeyRelation.put("=",					new Integer(KeyEvent.VK_EQUALS));
		charKeyRelation.put("A",					new Integer(KeyEvent.VK_A));
		charKeyRelation.put("B",					new Integer(KeyEvent.VK_B));
		charKeyRelation.put("C",					new Integer(KeyEvent.VK_C));
		charKeyRelation.put("D",					new Integer(KeyEvent.VK_D));
		charKeyRelation.put("E",					new Integer(KeyEvent.VK_E));
		charKeyRelation.put("F",					new Integer(KeyEvent.VK_F));
		charKeyRelation.put("G",					new Integer(KeyEvent.VK_G));
		charKeyRelation.put("H",					new Integer(KeyEvent.VK_H));
		charKeyRelation.put("I",					new Integer(KeyEvent.VK_I));
		charKeyRelation.put("J",					new Integer(KeyEvent.VK_J));
		charKeyRelation.put("K",					new Integer(KeyEvent.VK_K));
		charKeyRelation.put("L",					new Integer(KeyEvent.VK_L));
		charKeyRelation.put("M",					new Integer(KeyEvent.VK_M));
		charKeyRelation.put("N",					new Integer(KeyEvent.VK_N));
		charKeyRelation.put("O",					new Integer(KeyEvent.VK_O));
		charKeyRelation.put("P",					new Integer(KeyEvent.VK_P));
		charKeyRelation.put("Q",					new Integer(KeyEvent.VK_Q));
		charKeyRelation.put("R",					new Integer(KeyEvent.VK_R));
		charKeyRelation.put("S",					new Integer(KeyEvent.VK_S));
		charKeyRelation.put("T",					new Integer(KeyEvent.VK_T));
		charKeyRelation.put("U",					new Integer(KeyEvent.VK_U));
		charKeyRelation.put("V",					new Integer(KeyEvent.VK_V));
		charKeyRelation.put("W",					new Integer(KeyEvent.VK_W));
		charKeyRelation.put("X",					new Integer(KeyEvent.VK_X));
		charKeyRelation.put("Y",					new Integer(KeyEvent.VK_Y));
		charKeyRelation.put("Z",					new Integer(KeyEvent.VK_Z));
		charKeyRelation.put("OPEN_BRACKET",			new Integer(KeyEvent.VK_OPEN_BRACKET));
		charKeyRelation.put("BACK_SLASH",			new Integer(KeyEvent.VK_BACK_SLASH));
		charKeyRelation.put("CLOSE_BRACKET",		new Integer(KeyEvent.VK_CLOSE_BRACKET));
		charKeyRelation.put("NUMPAD0",				new Integer(KeyEvent.VK_NUMPAD0));
		charKeyRelation.put("NUMPAD1",				new Integer(KeyEvent.VK_NUMPAD1));
		charKeyRelation.put("NUMPAD2",				new Integer(KeyEvent.VK_NUMPAD2));
		charKeyRelation.put("NUMPAD3",				new Integer(KeyEvent.VK_NUMPAD3));
		charKeyRelation.put("NUMPAD4",				new Integer(KeyEvent.VK_NUMPAD4));
		charKeyRelation.put("NUMPAD5",				new Integer(KeyEvent.VK_NUMPAD5));
		charKeyRelation.put("NUMPAD6",				new Integer(KeyEvent.VK_NUMPAD6));
		charKeyRelation.put("NUMPAD7",				new Integer(KeyEvent.VK_NUMPAD7));
		charKeyRelation.put("NUMPAD8",				new Integer(KeyEvent.VK_NUMPAD8));
		charKeyRelation.put("NUMPAD9",				new Integer(KeyEvent.VK_NUMPAD9));
		charKeyRelation.put("MULTIPLY",				new Integer(KeyEvent.VK_MULTIPLY));
		charKeyRelation.put("ADD",					new Integer(KeyEvent.VK_ADD));
		charKeyRelation.put("+"   ,					new Integer(KeyEvent.VK_ADD));
		charKeyRelation.put("SEPARATER",			new Integer(KeyEvent.VK_SEPARATER));
		charKeyRelation.put("SUBTRACT",				new Integer(KeyEvent.VK_SUBTRACT));
		charKeyRelation.put("-"   ,					new Integer(KeyEvent.VK_SUBTRACT));
		charKeyRelation.put("DECIMAL",				new Integer(KeyEvent.VK_DECIMAL));
		charKeyRelation.put("DIVIDE",				new Integer(KeyEvent.VK_DIVIDE));
		charKeyRelation.put("DELETE",				new Integer(KeyEvent.VK_DELETE));
		charKeyRelation.put("NUM_LOCK",				new Integer(KeyEvent.VK_NUM_LOCK));
		charKeyRelation.put("SCROLL_LOCK",			new Integer(KeyEvent.VK_SCROLL_LOCK));
		charKeyRelation.put("PRINTSCREEN",			new Integer(KeyEvent.VK_PRINTSCREEN));
		charKeyRelation.put("INSERT",				new Integer(KeyEvent.VK_INSERT));
		charKeyRelation.put("HELP",					new Integer(KeyEvent.VK_HELP));
		charKeyRelation.put("META",					new Integer(KeyEvent.VK_META));
		charKeyRelation.put("BACK_QUOTE",			new Integer(KeyEvent.VK_BACK_QUOTE));
		charKeyRelation.put("QUOTE",				new Integer(KeyEvent.VK_QUOTE));
		charKeyRelation.put("KP_UP",				new Integer(KeyEvent.VK_KP_UP));
		charKeyRelation.put("KP_DOWN",				new Integer(KeyEvent.VK_KP_DOWN));
		charKeyRelation.put("KP_LEFT",				new Integer(KeyEvent.VK_KP_LEFT));
		charKeyRelation.put("KP_RIGHT",				new Integer(KeyEvent.VK_KP_RIGHT));
		charKeyRelation.put("DEAD_GRAVE",			new Integer(KeyEvent.VK_DEAD_GRAVE));
		charKeyRelation.put("DEAD_ACUTE",			new Integer(KeyEvent.VK_DEAD_ACUTE));
		charKeyRelation.put("DEAD_CIRCUMFLEX",		new Integer(KeyEvent.VK_DEAD_CIRCUMFLEX));
		charKeyRelation.put("DEAD_TILDE",			new Integer(KeyEvent.VK_DEAD_TILDE));
		charKeyRelation.put("DEAD_MACRON",			new Integer(KeyEvent.VK_DEAD_MACRON));
		charKeyRelation.put("DEAD_BREVE",			new Integer(KeyEvent.VK_DEAD_BREVE));
		charKeyRelation.put("DEAD_ABOVEDOT",		new Integer(KeyEvent.VK_DEAD_ABOVEDOT));
		charKeyRelation.put("DEAD_DIAERESIS",		new Integer(KeyEvent.VK_DEAD_DIAERESIS));
		charKeyRelation.put("DEAD_ABOVERING",		new Integer(KeyEvent.VK_DEAD_ABOVERING));
		charKeyRelation.put("DEAD_DOUBLEACUTE",		new Integer(KeyEvent.VK_DEAD_DOUBLEACUTE));
		charKeyRelation.put("DEAD_CARON",			new Integer(KeyEvent.VK_DEAD_CARON));
		charKeyRelation.put("DEAD_CEDILLA",			new Integer(KeyEvent.VK_DEAD_CEDILLA));
		charKeyRelation.put("DEAD_OGONEK",			new Integer(KeyEvent.VK_DEAD_OGONEK));
		charKeyRelation.put("DEAD_IOTA",			new Integer(KeyEvent.VK_DEAD_IOTA));
		charKeyRelation.put("DEAD_VOICED_SOUND",	new Integer(KeyEvent.VK_DEAD_VOICED_SOUND));
		charKeyRelation.put("DEAD_SEMIVOICED_SOUND",new Integer(KeyEvent.VK_DEAD_SEMIVOICED_SOUND));
		charKeyRelation.put("AMPERSAND",			new Integer(KeyEvent.VK_AMPERSAND));
		charKeyRelation.put("ASTERISK",				new Integer(KeyEvent.VK_ASTERISK));
		charKeyRelation.put("QUOTEDBL",				new Integer(KeyEvent.VK_QUOTEDBL));
		charKeyRelation.put("LESS",					new Integer(KeyEvent.VK_LESS));
		charKeyRelation.put("GREATER",				new Integer(KeyEvent.VK_GREATER));
		charKeyRelation.put("BRACELEFT",			new Integer(KeyEvent.VK_BRACELEFT));
		charKeyRelation.put("BRACERIGHT",			new Integer(KeyEvent.VK_BRACERIGHT));
		charKeyRelation.put("FINAL",				new Integer(KeyEvent.VK_FINAL));
		charKeyRelation.put("CONVERT",				new Integer(KeyEvent.VK_CONVERT));
		charKeyRelation.put("NONCONVERT",			new Integer(KeyEvent.VK_NONCONVERT));
		charKeyRelation.put("ACCEPT",				new Integer(KeyEvent.VK_ACCEPT));
		charKeyRelation.put("MODECHANGE",			new Integer(KeyEvent.VK_MODECHANGE));
		charKeyRelation.put("KANA",					new Integer(KeyEvent.VK_KANA));
		charKeyRelation.put("KANJI",				new Integer(KeyEvent.VK_KANJI));
		charKeyRelation.put("CUT",					new Integer(KeyEvent.VK_CUT));
		charKeyRelation.put("COPY",					new Integer(KeyEvent.VK_COPY));
		charKeyRelation.put("PASTE",				new Integer(KeyEvent.VK_PASTE));
		charKeyRelation.put("UNDO",					new Integer(KeyEvent.VK_UNDO));
		charKeyRelation.put("AGAIN",				new Integer(KeyEvent.VK_AGAIN));
		charKeyRelation.put("FIND",					new Integer(KeyEvent.VK_FIND));
		charKeyRelation.put("PROPS",				new Integer(KeyEvent.VK_PROPS));
		charKeyRelation.put("STOP",					new Integer(KeyEvent.VK_STOP));
	}
}
