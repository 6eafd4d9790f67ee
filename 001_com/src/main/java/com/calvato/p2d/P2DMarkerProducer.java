package com.calvato.p2d;

import com.calvato.fwk.FwkArray;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkInfoBusProducer;
import com.calvato.fwk.util.Pattern;
import com.calvato.interfaces.fwk.FwkPropertyChangeListenerInterface;
import com.calvato.interfaces.p2d.P2DComponentInterface;
import com.calvato.interfaces.p2d.P2DMarkerGroupInterface;

import java.awt.datatransfer.DataFlavor;
import java.beans.PropertyChangeEvent;
import java.util.HashMap;

import javax.infobus.DataItem;
import javax.infobus.InfoBus;
import javax.infobus.InfoBusItemRequestedEvent;

/** The real implementation of the marker <code>FwkInfoBusProducer</code>
  */
public class P2DMarkerProducer extends FwkInfoBusProducer implements FwkPropertyChangeListenerInterface {
	/** Versioning control field */
	public static final String version = "$Revision: 1.3 $";
    public String getVersion() {
		return version;
	}

	/** static reference to the producer singleton */
	static P2DMarkerProducer producer;
	/** cached Class reference of the marker group interface */
	static Class markerGroupInterfaceClass;

	/** The internal <code>HashMap</code> which maintains all names as keys with corresponding <code>P2DMarkerGroupInterfaces</code> as values 
	  */
	protected static HashMap markers;

	// This is intetionally private as always a singleton is created 
	private P2DMarkerProducer() {
		// The marker group interface class is looked up by name once and cached in a static field,
		// so later constructions reuse it; a missing class surfaces as NoClassDefFoundError.
		super("P2DMarkerProducer@" + P2D.MARKERBUSNAME, FwkContainer.getMimeTypes(markerGroupInterfaceClass==null?(markerGroupInterfaceClass=classForName("com.calvato.interfaces.p2d.P2DMarkerGroupInterface")):markerGroupInterfaceClass));
		// The map is static but recreated here, so any entries from an earlier instance are
		// dropped whenever the constructor runs.
		markers = new HashMap();
	}

	/** Creates the singleton instance if necessary and returns it.
	  * @return the singleton instance
	  */
	public static P2DMarkerProducer getInstance() {
		// The check and the assignment are not synchronized, so concurrent first calls can each
		// build an instance and reset the shared map.
		if (producer==null) {
            // Creation of instance
			producer = new P2DMarkerProducer();
		}
		return producer;
	}

	/** revoke InfoBus item(s)
	* @see javax.infobus.DataProducer#revoke(String, DataFlavor[])
	*/
	public boolean revoke(String itemName, DataFlavor[] flavors) {
		if (itemName==null) {
			// A null name revokes nothing and still reports success.
			return true;
		} else if (isAssignable(flavors)) {
			// First check for *, ? patterns
			if (itemName.indexOf('?')==-1&&itemName.indexOf('*')==-1) {
				// A name without wildcards is removed directly; if no marker has that name the
				// removed value is null and null is passed on.
				fireItemRevoked((DataItem)markers.remove(itemName));
			} else {
				// Now preform a name search for this one
				// Get the setName(s) as specified within the entire list
				Object[] arr = findMultipleDataItems(itemName, flavors);
				// Wildcard names are expanded through the base class search and every match is
				// removed by its current name.
				if (arr!=null&&arr.length!=0) {
					// Ok now loop over this results and make sure they are all removed from the marker map
					for (int i=arr.length;i>=0;i--) {
						// Failures for a single entry are swallowed so the remaining matches are
						// still processed.
						try {
							P2DComponentInterface elem = (P2DComponentInterface)arr[i];
							String name = elem.getName();
							fireItemRevoked((DataItem)markers.remove(name));
						} catch(Throwable t) {
                        }
					}
				}
			}
		}
		return true;
	}

	/** Adds the marker to the producer, renaming it if its name is already in use
	  * @param marker the marker to add
	  */
	public void addMarker(P2DMarkerGroupInterface marker) {
		if (marker!=null) {
			String ident = marker.getName();
			// First try to use the mane of the selected comp as the infobus name
			String newName = ident;
			int counter = 1;
			// Appends _1, _2, ... to the original name until a free key is found, e.g. "Marker"
			// taken and "Marker_1" taken gives "Marker_2".
			while(markers.get(newName)!=null) {
				newName = ident+"_"+(counter++);
			}
			if (counter>1) {
				// Ok this means that we changed the name wihtin the loop
				marker.setName(newName);
			}
			// The key is read back from the marker, so it matches the name set above.
			markers.put(marker.getName(), marker);
			// The Name listener keeps the map key in step with later renames through
			// propertyChange.
			marker.addPropertyChangeListener("Name", this);
			fireItemAvailable(marker, getDataFlavors());
		}
	}

	/** Removes the marker from the producer
	  * @param marker the marker to remove
	  */
	public void removeMarker(P2DMarkerGroupInterface marker) {
		if (marker!=null) {
			String ident = marker.getName();
			// The key is the marker's current name, which the rename listener keeps equal to its
			// map key.
			markers.remove(ident);
			marker.removePropertyChangeListener("Name", this);
			InfoBus ib = getInfoBus();
			if (ib!=null) {
				ib.fireItemRevoked(ident, this);
			}
		}
	}

	/** Fires all items in the list which are assignable to the requested mime types and match the specified <code>String</code> pattern
	  * @param pattern the pattern to match the name against
	  * @param flavors the DataFlavors of requested mime types
	  */
	protected void firePatternItemAvailable(String pattern, DataFlavor[] flavors) {
		// Nothing is announced while disconnected or for a null pattern.
		if (isConnected()==true&&pattern!=null) {
			Object[] obj = markers.values().toArray();
			if (obj!=null&&obj.length>0) {
				for (int i=obj.length-1;i>=0;i--) {
					P2DMarkerGroupInterface c = (P2DMarkerGroupInterface)obj[i];
					String ident = c.getName();
					// Matching is done against each marker's own name, with the third argument
					// passed as false.
					if (Pattern.match(ident, pattern, false)==true) {
						fireItemAvailable(ident, c, flavors);
					}
				}
			}
		}
	}

	/** Fires the item to the default <code>InfoBus</code> if available
	  * @param ident the name of the item
	  * @param c the marker to fire
	  * @param flavors the DataFlavors of requested mime
	  */
	protected void fireItemAvailable(String ident, P2DMarkerGroupInterface c, DataFlavor[] flavors) {
		// getInfoBus is only used while connected, so it is not checked for null here.
		if (isConnected()==true) {
			InfoBus ib = getInfoBus();
			ib.fireItemAvailable(ident, flavors, this);
		}
	}

	public void dataItemRequested(InfoBusItemRequestedEvent ev) {
		super.dataItemRequested(ev);
		// Only handle the request if no item was set yet
		if (ev.getDataItem()==null) {
			DataFlavor[] flavors = ev.getDataFlavors();
			if (flavors!=null&&isAssignable(flavors)) {
				String key = ev.getDataItemName();
				// A plain name yields a single marker; a wildcard name yields an array of all
				// matching markers, and nothing is set if none match.
				if (key.indexOf('*')==-1&&key.indexOf('?')==-1) {
					P2DMarkerGroupInterface c = (P2DMarkerGroupInterface)markers.get(key);
					if (c!=null) {
						ev.setDataItem(c);
					}
				} else {
					// Ok this is the worst case do the name expansion
					Object[] obj = markers.values().toArray();
					if (obj!=null&&obj.length>0) {
						FwkArray arr = new FwkArray();
						for (int i=obj.length-1;i>=0;i--) {
							P2DMarkerGroupInterface c = (P2DMarkerGroupInterface)obj[i];
							String ident = c.getName();
							if (Pattern.match(ident, key, false)==true) {
								arr.add(c);
							}
						}
						if (arr.size()>0) {
							P2DMarkerGroupInterface[] cArr = new P2DMarkerGroupInterface[arr.size()];
							ev.setDataItem(arr.toArray(cArr));
						}
					}
				}
			}
		}
	}

	public void propertyChange(PropertyChangeEvent ev) {
		if ("Name".equals(ev.getPropertyName())) {
			// The old name is revoked first so listeners drop the stale item before the new name
			// is announced.
			String key = (String)ev.getOldValue();
			// Inform the infobus
			InfoBus ib = getInfoBus();
			// The InfoBus is checked for null here, as in removeMarker.
			if (ib!=null) {
				ib.fireItemRevoked(key, this);
			}
			P2DMarkerGroupInterface ici = (P2DMarkerGroupInterface)markers.get(key);
			// Names of markers not held in the map are only revoked, never re-added.
			if (ici!=null) {
				markers.remove(key);
				String newName = (String)ev.getNewValue();
				markers.put(newName, ici);
				if (ib!=null) {
					ib.fireItemAvailable(newName, getDataFlavors(), this);
				}
			}
		}
	}

	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException x) {
			// A missing class is turned into an Error with the original exception kept as its
			// cause.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(x);
		}
	}

}
