package com.calvato.fwk;

import com.calvato.fwk.util.Pattern;
import com.calvato.interfaces.fwk.FwkInfoBusProducerInterface;
import com.calvato.interfaces.fwk.FwkMimeTypeInterface;

import java.awt.datatransfer.DataFlavor;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;

import javax.infobus.InfoBus;
import javax.infobus.InfoBusItemRequestedEvent;

/**
 * This class defines a system properties infobus producer delegate.
 */
public class FwkSystemPropertyProducer extends FwkInfoBusProducer
									implements FwkInfoBusProducerInterface {

	/**
	 * Indexes 0, 1 and 9 pick particular entries from FwkPropertyBus.MIMETYPES; changing that
	 * array changes this list.
	 */
	public static String[] MIMETYPES = new String[] {
		FwkContainer.getMimeType(FwkMimeTypeInterface.class),
		FwkPropertyBus.MIMETYPES[FwkPropertyBus.OBJECT_INDEX], 
		FwkPropertyBus.MIMETYPES[FwkPropertyBus.BOOLEAN_INDEX], 
		FwkPropertyBus.MIMETYPES[FwkPropertyBus.STRING_INDEX] };

	public FwkSystemPropertyProducer() {
		// The name of the producer contains the name of the InfoBus it is
		// connected to.
		super("FwkSystemProperties@" + FwkPropertyBus.BUSNAME, MIMETYPES);
	}

	/**
	 * @see javax.infobus.InfoBusItemProvider#revoke(java.lang.String,
	 *      java.awt.datatransfer.DataFlavor[])
	 */
	public boolean revoke(String itemName, DataFlavor[] flavor) {
		// No revoking possible for properties
		return (false);
	}

	/**
	 * This method is called to analyze all the properties that matched the
	 * given pattern and the flavors and will fire an item available event.
	 */
	protected void firePatternItemAvailable(String pattern, DataFlavor[] flavor) {
		InfoBus ib = getInfoBus();
		// Without a pattern or a bus there is nothing to announce.
		if (ib == null || pattern == null)
			return;
		// Fires the properties matching the pattern notification
		Enumeration en = System.getProperties().propertyNames();
		while (en.hasMoreElements()) {
			String ident = (String) en.nextElement();
			// These ident has to match the pattern
			if (Pattern.match(ident, pattern, true)) {
				fireItemAvailable(ident, flavor);
			}
		}
	}

	/**
	 * This method will be called to check if any requested flavor matches one
	 * of its own and will fire an item available event for the supplied
	 * property.
	 */
	protected void fireItemAvailable(String ident, DataFlavor[] flavor) {
		InfoBus ib = getInfoBus();
		if (ib == null)
			return;
		// Checks if one of the flavors matches one of the producer ones
		boolean added = false;

		DataFlavor[] dataFlavor = getDataFlavors();
		if (dataFlavor != null) {
			int size = dataFlavor.length;
			// Checks elements in all data flavors
			for (int row = 0; row < size && !added; row++) {
				// Checks in all flavors requested
				for (int col = flavor.length - 1; col >= 0 && !added; col--) {
					// Stops at the first match, so the event is fired at most once per property.
					added = dataFlavor[row].equals(flavor[col]);
					// if it match, we stop here
					// Fires the Item available event
					if (added) {
						// Passes on the requester's full flavor list, not only the flavor that
						// matched.
						ib.fireItemAvailable(ident, flavor, this);
					}
				}
			}
		}
		// if none of the flavors match, There are no need to fire the event
	}

	/**
	 * The Item Requested Event. This method is called when a consumer calls the
	 * requestDataItem method of the corresponding dataItem.
	 */
	public void dataItemRequested(InfoBusItemRequestedEvent ev) {
		// The superclass may already set a data item, so this method fills it only if it is still
		// null.
		super.dataItemRequested(ev);
		Object property = null;
		// if the dataItem is still null and one of the flavors is matching
		if (ev.getDataItem() == null && isAssignable(ev.getDataFlavors())) {
			// Or property name or pattern
			String dataItemName = ev.getDataItemName().trim();
			// trim() is called first, so a null name would already have thrown before this null
			// check.
			if (dataItemName != null && dataItemName.length() != 0) {
				// Checks if there is any pattern matching character in it
				if (dataItemName.indexOf('*') == -1 && dataItemName.indexOf('?') == -1) {
					// The exact name "Properties" without wildcards gives a null data item.
					if (!dataItemName.equals("Properties")) {
						// It is a regular property name
						property = System.getProperty(dataItemName);
						// Because we are in a dynamic data flavors
						// implementation
						// we have to check if the returned object corresponds
						// to the requested data flavor. If there is no
						// conversion, returns the string type
						DataFlavor[] flavor = ev.getDataFlavors();

						// The conversion follows only the first requested flavor; a bad number
						// throws NumberFormatException.
						if (property != null && flavor != null && flavor.length > 0) {
							// Checks which type of data we should deliver
							// depending on the data flavor
							if (flavor[0].equals(FwkPropertyBus
									.getBooleanDataFlavor())) {
								property = Boolean.valueOf((String) property);
							} else if (flavor[0]
									.equals(FwkPropertyBus.getByteDataFlavor())) {
								property = Byte.valueOf((String) property);
							} else if (flavor[0].equals(FwkPropertyBus
									.getCharacterDataFlavor())) {
								// An empty property value throws StringIndexOutOfBoundsException
								// here.
								property = new Character(((String) property)
										.charAt(0));
							} else if (flavor[0]
									.equals(FwkPropertyBus.getDoubleDataFlavor())) {
								property = Double.valueOf((String) property);
							} else if (flavor[0]
									.equals(FwkPropertyBus.getFloatDataFlavor())) {
								property = Float.valueOf((String) property);
							} else if (flavor[0]
									.equals(FwkPropertyBus.getIntegerDataFlavor())) {
								property = Integer.valueOf((String) property);
							} else if (flavor[0]
									.equals(FwkPropertyBus.getLongDataFlavor())) {
								property = Long.valueOf((String) property);
							} else if (flavor[0]
									.equals(FwkPropertyBus.getShortDataFlavor())) {
								property = Short.valueOf((String) property);
							}
						}
					}
					ev.setDataItem(property);
				} else {
					// It is a pattern, the dataItem is a map containing just
					// the properties matching the given pattern name
					HashMap ret = new HashMap();
					Iterator it = System.getProperties().keySet().iterator();
					while (it.hasNext()) {
						String key = (String) it.next();
						if (Pattern.match(key, dataItemName, true)) {
							ret.put(key,System.getProperty(key));
						}
					}
					ev.setDataItem(ret);
				}
			}
		}
	}

}
