/*
 * Holds the state of a toggle pane as a map from each key to a ToggleValue that carries a text
 * key, an icon key and an on/off flag. Entries come from add calls, from a copy of another map's
 * ToggleValue entries, or from setMap. get(String) reads one flag, and get() gathers the text keys
 * of every entry that is on.
 */
package com.calvato.fwk.dialog;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Iterator;

/**
 * A <CODE>FwkToggleDialogPaneValue</CODE> holds two pieces of information : - a
 * <CODE>String</CODE> that identifies the pane this
 * <CODE>FwkToggleDialogPaneValue</CODE> depends on - a <CODE>AbstractMap</CODE>
 * that contains <CODE>String, FwkToggleDialogPaneValue.ToggleValue</CODE> entries.
 */
public class FwkToggleDialogPaneValue extends FwkDialogPaneValue {
	AbstractMap map = new HashMap();

	public FwkToggleDialogPaneValue() {
	}

	/**
	 * Each value is cast to ToggleValue and copied into this object's own map. A value of another
	 * type fails the cast, is reported on stderr and is skipped, so one bad entry does not stop
	 * the copy.
	 */
	public FwkToggleDialogPaneValue(String ident, AbstractMap map) {
		this();

		setIdent(ident);

		Iterator it = map.keySet().iterator();

		if (it != null) {
			while (it.hasNext()) {
				Object key = it.next();
				// Add only FwkToggleDialogPaneValue.ToggleValue entries
				try {
					ToggleValue val = (ToggleValue) map.get(key);
					this.map.put(key, val);
				}
				catch (Throwable t) {
					System.err.println(
							key + " does not define a " + "FwkToggleDialogPaneValue.ToggleValue.");
				}
			}
		}
	}

	public AbstractMap getMap() {
		return map;
	}

	/**
	 * Stores the given map itself, not a copy, so later changes made through either reference show
	 * in both.
	 */
	public void setMap(AbstractMap map) {
		this.map = map;
	}

	/**
	 * The key serves as both text key and icon key, and an existing entry under the same key is
	 * replaced.
	 */
	public void add(String key, boolean value) {
		map.put(key, new ToggleValue(key, key, value));
	}

	public void add(String textKey, String iconKey, boolean value) {
		map.put(textKey, new ToggleValue(textKey, iconKey, value));
	}

	public Boolean get(String key) {
		ToggleValue val = (ToggleValue) map.get(key);
		if (val != null) {
			return new Boolean(val.value);
		}
		// A missing key reads as off rather than null.
		return new Boolean(false);
	}

	public String[] get() {
		// Sized for the case where every entry is on, then trimmed below to the number actually
		// found.
		String[] ret = new String[map.size()];
		int i = 0;

		Iterator it = map.keySet().iterator();

		if (it != null) {
			while (it.hasNext()) {
				Object key = it.next();
				// Add only FwkToggleDialogPaneValue.ToggleValue entries
				try {
					ToggleValue val = (ToggleValue) map.get(key);
					if (val.value) {
						// Only entries that are on are added. For example, with five entries of
						// which three are on, i ends at 3 and a three-element array is returned,
						// in the map's iteration order.
						ret[i++] = val.textKey;
					}
				}
				catch (Throwable t) {
					System.err.println(
							key + " does not define a " + "FwkToggleDialogPaneValue.ToggleValue.");
				}
			}
		}
		if (i != 0) {
			String[] retVal = new String[i];
			System.arraycopy(ret, 0, retVal, 0, i);
			return retVal;
		}

		// No selected entries gives an empty array, never null.
		return new String[0];
	}

	// If the key was in the AbstractMap, it is taken out of it.
	public ToggleValue remove(String key) {
		return (ToggleValue) map.remove(key);
	}

	public void clear() {
		map.clear();
	}

	public static class ToggleValue {
		public String textKey;
		public String iconKey;
		public boolean value;

		private ToggleValue() {
		}

		public ToggleValue(String textKey, String iconKey, boolean value) {
			this.textKey = textKey;
			this.iconKey = iconKey;
			this.value = value;
		}

		public boolean isSelected() {
			return value;
		}

		public String getName() {
			return textKey;
		}

		public String toString() {
			return "ToggleValue[" + "\"" + getName() + "\", " + isSelected() + "]";
		}
	}
}
