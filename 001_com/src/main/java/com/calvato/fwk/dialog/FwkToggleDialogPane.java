package com.calvato.fwk.dialog;

import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.fwk.factory.FwkDialogFactory;
import com.calvato.fwk.images.FwkIconFile;
import com.calvato.interfaces.fwk.FwkDialogPaneValueInterface;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.AbstractMap;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;

/**
 * A <CODE>FwkToggleDialogPane</CODE> implements a dialog with a list of
 * buttons.<BR>
 * The button can be of two types: monoeffect (on or off) or exclusive.<BR>
 * When used, the returned object is of type <CODE>FwkToggleDialogPaneValue</CODE>.<BR>
 * A <CODE>FwkToggleDialogPane</CODE> does not need a <CODE>AbstractMap</CODE> for its creation;
 * without one the pane starts empty.
 * <P>
 */
public class FwkToggleDialogPane extends FwkDialogPane {
	public static final String version = "$Revision: 1.4 $";
	AbstractMap initialMap;
	AbstractMap checks;
	boolean exclusive = false;

	public String getVersion() {
		return version;
	}

	/**
	 * Constructor.<BR>
	 * Create an empty <CODE>FwkToggleDialogPane</CODE>.<BR>
	 */
	public FwkToggleDialogPane() {
		this(null, null, 20, 1);
	}

	/**
	 * Constructor.<BR>
	 * Create an empty <CODE>FwkToggleDialogPane</CODE>.<BR>
	 * 
	 * @param nbCols number of columns (not used)
	 * @param nbRows number of rows (not used)
	 */
	public FwkToggleDialogPane(int nbCols, int nbRows) {
		this(null, null, nbCols, nbRows);
	}

	/**
	 * Constructor.<BR>
	 * Create a <CODE>FwkToggleDialogPane</CODE> with the specified title and contents.<BR>
	 * 
	 * @param title title wanted for the pane.
	 * @param map a <CODE>AbstractMap</CODE> containing the contents of the pane
	 *        (button list)<BR>
	 * @param nbCols number of columns (not used)
	 * @param nbRows number of rows (not used)
	 */
	public FwkToggleDialogPane(String title, AbstractMap map, int nbCols, int nbRows) {
		super();
		createPane(title, map, nbCols, nbRows);
	}

	/**
	 * set this pane in exclusive mode (to use with <code>JRadioButton</code>)
	 *
	 * @param s true for exclusive mode, false for independent check boxes
	 */
	public void setExclusive(boolean s) {
		// The pane is rebuilt only when the mode actually changes.
		if (exclusive != s) {
			exclusive = s;
			updatePanel();
		}
	}

	/**
	 * Return true if in exclusive mode
	 */
	public boolean getExclusive() {
		return exclusive;
	}

	/**
	 * Create the panel after title and map setting.
	 */
	protected void createPane(String t, AbstractMap map, int nbCols, int nbRows) {
		if (t != null && t.length() != 0) {
			title = t;
		}

		// Ident is reset here, so a pane built through this path reports a null ident until it is
		// set elsewhere.
		ident = null;

		if (map == null) {
			map = new HashMap();
		}

		setInitialMap(map);

		updatePanel();
	}

	/**
	 * Generate the contents (and structure) of the pane.
	 */
	protected void updatePanel() {
		// The pane is rebuilt from scratch on every call, so button states not yet written back to
		// initialMap are lost.
		removeAll();

		int size = initialMap.size();
		// An empty map leaves the pane empty and keeps the previous checks map and layout.
		if (size == 0) {
			return;
		}
		String[] keys = new String[size];
		// Grid side is the ceiling of the square root of the entry count, e.g. 5 entries give a 3
		// x 3 grid and 9 give 3 x 3; nbCols and nbRows are ignored.
		int nbLines = (int) Math.sqrt(size);
		if (nbLines * nbLines < size) {
			nbLines++;
		}
		setLayout(new GridLayout(nbLines, nbLines));
		Iterator it = initialMap.keySet().iterator();
		int i = 0;
		if (it != null) {
			while (it.hasNext()) {
				keys[i++] = (String) it.next();
			}
		}

		// Sorting fixes the button order by key regardless of the map's iteration order; every key
		// must be a String or the cast above fails.
		Arrays.sort(keys);

		checks = new HashMap();

		// Clicking a label toggles its button
		MouseListener ml = new MouseAdapter() {
				public void mouseReleased(MouseEvent e) {
					if ((e.getModifiers() & InputEvent.BUTTON1_MASK) != 0) {
						String key = ((JLabel) e.getSource()).getName();

						if (!exclusive) {
							JCheckBox cb = (JCheckBox) checks.get(key);
							cb.setSelected(!cb.isSelected());
						}
						else {
							JRadioButton cb = (JRadioButton) checks.get(key);
							cb.setSelected(!cb.isSelected());
						}
					}
				}
			};

		if (!exclusive) {
			for (i = 0; i < size; i++) {
				JPanel p = new JPanel();
				p.setLayout(new BorderLayout());

				// Each map value must be a ToggleValue; any other type throws a ClassCastException
				// here.
				FwkToggleDialogPaneValue.ToggleValue val = (FwkToggleDialogPaneValue.ToggleValue) initialMap.get(keys[i]);
				JCheckBox cb = new JCheckBox("", val.value);
				checks.put(keys[i], cb);
				p.add(cb, BorderLayout.WEST);

				JLabel l = new JLabel(FwkPropertyBus.getProperty(val.textKey), FwkIconFile.getIcon(val.iconKey),
						SwingConstants.LEFT);
				l.setName(keys[i]);
				l.addMouseListener(ml);

				p.add(l, BorderLayout.CENTER);

				add(p);
			}
		}
		else {
			// In exclusive mode one ButtonGroup holds all buttons, so selecting one deselects the
			// rest; if several entries start selected, the group keeps only the last one added.
			ButtonGroup bg = new ButtonGroup();
			for (i = 0; i < size; i++) {
				JPanel p = new JPanel();
				p.setLayout(new BorderLayout());

				FwkToggleDialogPaneValue.ToggleValue val = (FwkToggleDialogPaneValue.ToggleValue) initialMap.get(keys[i]);
				JRadioButton cb = new JRadioButton("", val.isSelected());
				checks.put(keys[i], cb);
				p.add(cb, BorderLayout.WEST);

				JLabel l = new JLabel(FwkPropertyBus.getProperty(val.textKey), FwkIconFile.getIcon(val.iconKey),
						SwingConstants.LEFT);
				l.setName(keys[i]);
				l.addMouseListener(ml);
				p.add(l, BorderLayout.CENTER);

				bg.add(cb);

				add(p);
			}
		}
	}

	/**
	 * Allows to set the map of the contents of the pane.
	 * 
	 * @param map A map with <CODE>ToggleValue</CODE> containing the name of the
	 *        button, the icon key and the current state for each button.
	 */
	protected void setInitialMap(AbstractMap map) {
		// A null map is replaced by an empty one, so initialMap is never null after this call.
		if (map == null) {
			map = new HashMap();
		}

		initialMap = map;
		updatePanel();
		validate();
	}

	/**
	 * Returns the map of the contents of the pane.<BR>
	 * 
	 * @return The map of the pane.
	 */
	public AbstractMap getInitialMap() {
		return initialMap;
	}

	/**
	 * Build a return value regarding the state of the buttons.
	 * 
	 * @return Return the contents of the pane with the actual state of each button.
	 */
	public FwkDialogPaneValueInterface getSelectedValue() {
		// Returned entries are rebuilt with the key as text, so a textKey that differs from its
		// key is not kept.
		HashMap ret = new HashMap();
		// Before the first non-empty build checks is null, and the stored initial states are
		// returned unchanged.
		if (checks != null) {
			Iterator it = checks.keySet().iterator();
			if (it != null) {
				if (!exclusive) {
					while (it.hasNext()) {
						Object key = it.next();
						JCheckBox cb = (JCheckBox) checks.get(key);
						FwkToggleDialogPaneValue.ToggleValue val = (FwkToggleDialogPaneValue.ToggleValue) initialMap.get(key);
						ret.put(key, new FwkToggleDialogPaneValue.ToggleValue((String) key, val.iconKey,
								cb.isSelected()));
					}
				}
				else {
					while (it.hasNext()) {
						Object key = it.next();
						JRadioButton cb = (JRadioButton) checks.get(key);
						FwkToggleDialogPaneValue.ToggleValue val = (FwkToggleDialogPaneValue.ToggleValue) initialMap.get(key);
						ret.put(key, new FwkToggleDialogPaneValue.ToggleValue((String) key, val.iconKey,
								cb.isSelected()));
					}
				}
			}

		}
		else {

			Iterator it = initialMap.keySet().iterator();
			if (it != null) {
				while (it.hasNext()) {
					Object key = it.next();
					FwkToggleDialogPaneValue.ToggleValue val = (FwkToggleDialogPaneValue.ToggleValue) initialMap.get(key);
					ret.put(key, new FwkToggleDialogPaneValue.ToggleValue((String) key, val.iconKey, val.value));
				}
			}

		}
		return new FwkToggleDialogPaneValue(getIdent(), ret);
	}

	/**
	 * Allows to update dynamically the buttons state regarding the map given as
	 * parameter.
	 * 
	 * @param value A <CODE>FwkToggleDialogPaneValue</CODE>.
	 */
	public void setSelectedValue(FwkDialogPaneValueInterface value) {
		try {
			// Any failure, such as a value without a "Map" property or a map of the wrong type, is
			// silently ignored and the pane keeps its contents.
			AbstractMap map = (AbstractMap) value.getProperty("Map");
			if (map != null) {
				setInitialMap(map);
			}
		} catch (Throwable t) {
		}
	}

	public static void main(String[] args) {
		FwkContainer.initialize(args);

		FwkToggleDialogPane pane = new FwkToggleDialogPane();
		// Exclusive is set before any content exists, so the rebuild it triggers finds an empty
		// map.
		pane.setExclusive(true);

		FwkToggleDialogPaneValue ini = new FwkToggleDialogPaneValue();
		ini.add("AoAny", false);
		ini.add("AoMeasurement", false);
		ini.add("AoLocalColumn", true);
		ini.add("AoTest", true);
		ini.add("AoSubTest", true);

		pane.setSelectedValue(ini);
		FwkDialogPaneValueInterface val = FwkDialogFactory.showDialog(null, "FwkToggleDialogPane - Test", "AoAny", pane);
		if (val != null) {
			AbstractMap map = (AbstractMap) val.getProperty("Map");
			System.out.println("FwkDialogPaneValueSupport Properties:");

			Iterator it = map.keySet().iterator();
			if (it != null) {
				while (it.hasNext()) {
					Object key = it.next();
					System.out.println("Key: " + key + " / value:" + map.get(key));
				}
			}

			System.out.println("\nselectedKeys:");
			String[] arr = ((FwkToggleDialogPaneValue) val).get();
			for (int i = 0; i < arr.length; i++) {
				System.out.println(arr[i]);
			}
		}
		else {
			System.out.println("No value returned from FwkTextDialogPane.");
		}

		// Exits the JVM so the demo ends even while Swing threads are still alive.
		System.exit(0);
	}

}
