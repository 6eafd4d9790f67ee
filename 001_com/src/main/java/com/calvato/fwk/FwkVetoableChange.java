package com.calvato.fwk;

import com.calvato.interfaces.fwk.FwkArrayInterface;
import com.calvato.interfaces.fwk.FwkInterface;
import com.calvato.interfaces.fwk.FwkVetoableChangeInterface;
import com.calvato.interfaces.fwk.FwkVetoableChangeListenerInterface;

/**
 * The class FwkVetoableChange.
 * $Revision: 1.5 $
 */

public class FwkVetoableChange extends FwkPresentation implements FwkVetoableChangeInterface {
	/**
	 * FwkVetoableChange version
	 */
	public static final String version = "$Revision: 1.5 $";
	
	/**
	 * Get the Fwk version number in CVS format.
	 *
	 * @return The string containing the Fwk version in CVS format.
	 */
	public String getVersion() {
		return version;
	}
	
	/**
	 * Source of the vetoable change
	 */
	protected FwkInterface source;
	
	/**
	 * The vetoable change listeners
	 */
	private java.util.Hashtable vetoableChangeListenerList;
	private java.util.Hashtable propertyTable;
	
	boolean suspended = false;
	
	/**
	 * Constructs a new instance of FwkVetoableChange.
	 */
	public FwkVetoableChange() {
		// propertyTable must exist before setSource runs, because the per-property methods never
		// create it themselves.
		this.propertyTable = new java.util.Hashtable();
		this.setSource(this);
	}
	
	/**
	 * Constructs a new instance of FwkVetoableChange.
	 * @param source FwkObject*. The source will be notified from the change. Default is the instance itself.
	 */
	public FwkVetoableChange(FwkInterface source) {
		this.propertyTable = new java.util.Hashtable();
		this.setSource(source);
	}
	
	/**
	 * Sets the source of the vetoable change .
	 *
	 * @param source FwkObject The source of the destruction protocol
	 */
	public synchronized void setSource(FwkInterface source) {
		// The general listener table is replaced on every call, so general listeners registered
		// before a later setSource are dropped. Per-property listeners in propertyTable are kept.
		// A null source falls back to this instance.
		this.vetoableChangeListenerList = new java.util.Hashtable();
		this.source = (source != null) ? source : this;
	}
	
	/**
	 * Get listener
	 * @return FwkArrayInterface FwkVetoableChangeListenerInterface*
	 */
	public FwkArrayInterface getVetoableChangeListenerArray() {
		// The result is a new collection filled from the table. Changing it does not register or
		// remove anything.
		FwkArrayInterface ret = new FwkArray();
		if (vetoableChangeListenerList != null) {
			java.util.Enumeration enumeration = vetoableChangeListenerList.elements();
			while(enumeration.hasMoreElements()) {
				ret.add(enumeration.nextElement());
			}
		}
		return ret;
	}
	/**
	 * Get listener for a property
	 * @param propertyName String*.
	 * @return FwkArrayInterface FwkVetoableChangeListenerInterface*
	 */
	public FwkArrayInterface getVetoableChangeListenerArray(String propertyName) {
		FwkArrayInterface ret = new FwkArray();
		java.util.Hashtable listenerList = (java.util.Hashtable)propertyTable.get(propertyName);
		if (listenerList != null) {
			java.util.Enumeration enumeration = listenerList.elements();
			while(enumeration.hasMoreElements()) {
				ret.add(enumeration.nextElement());
			}
		}
		return ret;
	}
	/**
	 * Get listening property
	 * @return FwkArrayInterface String*
	 */
	public FwkArrayInterface getVetoableChangeArray() {
		FwkArrayInterface ret = new FwkArray();
		if (propertyTable != null) {
			// The property names come back in Hashtable order, not in the order they were added.
			java.util.Enumeration enumeration = propertyTable.keys();
			while(enumeration.hasMoreElements()) {
				ret.add(enumeration.nextElement());
			}
		}
		return ret;
	}
	
	/**
	 * Add the specified vetoable change listener to receive vetoable change
	 * events from the source.
	 *
	 * @param listener VetoableChangeListener to add to the listener array.
	 */
	public synchronized void addVetoableChangeListener(
		FwkVetoableChangeListenerInterface listener) {
		if (vetoableChangeListenerList == null) {
			vetoableChangeListenerList = new java.util.Hashtable();
		}
		// The listener is both key and value, so adding the same listener twice keeps a single
		// entry, and one remove call drops it. Hashtable rejects a null key with a
		// NullPointerException.
		vetoableChangeListenerList.put(listener, listener);
	}
	
	
	/**
	 * Add the specified vetoable change listener to receive vetoable change
	 * events for a specific property from the source.
	 *
	 * @param listener VetoableChangeListener to add to the listener array.
	 * @param propertyName String. The listener will be added for the specified property only.
	 */
	public synchronized void addVetoableChangeListener(
		String propertyName,
		FwkVetoableChangeListenerInterface listener) {
		java.util.Hashtable listenerList = (java.util.Hashtable)propertyTable.get(propertyName);
		if (listenerList == null) {
			listenerList = new java.util.Hashtable();
			propertyTable.put(propertyName, listenerList);
		}
		// The same rule applies per property: one entry per listener for each property name.
		listenerList.put(listener, listener);
	}
	
	
	/**
	 * Fires the specified vetoable change event to all registered
	 * vetoable change listeners.
	 * <p>
	 * The first exception thrown by a listener stops the notification
	 * and is rethrown wrapped in a FwkException.
	 * <p>
	 *
	 * @param listeners java.util.Hashtable.
	 * @param event java.beans.PropertyChangeEvent.
	 * @exception FwkException.
	 */
	protected synchronized void fireVetoableChange(
		java.util.Hashtable listeners,
		java.beans.PropertyChangeEvent event)
	throws FwkException {
		if (listeners == null)
			return;
		if (event == null)
			return;
		// The listeners are copied into an array before notifying. A listener that adds or removes
		// listeners during the call does not disturb this loop. The walk runs from the last array
		// entry to the first, so the call order follows the Hashtable's internal order, not the
		// registration order.
		Object[] l = listeners.values().toArray();
		int i = l.length - 1;
		while (i >= 0) {
			try {
				((FwkVetoableChangeListenerInterface) l[i]).vetoableChange(event);
			}
			catch (Throwable exception) {
				// Any Throwable, including Errors, stops the loop here. Listeners not yet reached
				// are never called. The caller receives the failure wrapped together with the
				// property name and this instance.
				throw new FwkException(-2147461532,
    				"FwkVetoableChange.java",
    				"$Revision: 1.5 $",
    				"QZ 1999-11-12 16:33",
    				event.getPropertyName(),
    				this,
    				exception);
			}
			i--;
		}
	}
	
	/**
	 * Fires the specified vetoable change event to associated listeners.
	 * <p>
	 * Listeners of the property are notified first, then the general
	 * listeners. Nothing is fired while the object is suspended.
	 * <p>
	 *
	 * @param evt java.beans.PropertyChangeEvent
	 * @exception FwkException
	 */
	protected synchronized void fireVetoableChange(java.beans.PropertyChangeEvent evt)
	throws FwkException {
		// While suspended is true, events are dropped silently, so no listener gets a chance to
		// veto.
		if(!suspended) {
			String propertyName = evt.getPropertyName();
			// An event with a null property name reaches only the general listeners. Property
			// listeners are called before the general ones, so a veto from a property listener
			// means the general listeners never see the event.
			if(propertyName != null) {
				java.util.Hashtable list = (java.util.Hashtable)propertyTable.get(propertyName);
				if (list != null) {
					this.fireVetoableChange(list, evt);
				}
			}
			this.fireVetoableChange(vetoableChangeListenerList, evt);
		}
	}
	
	/**
	 * Fire vetoable change event to all listeners
	 * registered with property.
	 * @param propertyName String*. The name of the property.
	 * @param oldValue boolean*. Old value of the property.
	 * @param newValue boolean*. New value of the property.
	 */
	protected void fireVetoableChange(String propertyName, boolean oldValue, boolean newValue)
	throws FwkException {
		// The primitive overloads box their values and all go through the Object version, so every
		// path ends in fireVetoableChange(PropertyChangeEvent).
		fireVetoableChange(propertyName, new Boolean(oldValue), new Boolean(newValue));
	}
	/**
	 * Fire vetoable change event to all listeners
	 * registered with property.
	 * @param propertyName String*. The name of the property.
	 * @param oldValue char*. Old value of the property.
	 * @param newValue char*. New value of the property.
	 */
	protected void fireVetoableChange(String propertyName, char oldValue, char newValue)
	throws FwkException {
		fireVetoableChange(propertyName, new Character(oldValue), new Character(newValue));
	}
	/**
	 * Fire vetoable change event to all listeners
	 * registered with property.
	 * @param propertyName String*. The name of the property.
	 * @param oldValue int*. Old value of the property.
	 * @param newValue int*. New value of the property.
	 */
	protected void fireVetoableChange(String propertyName, int oldValue, int newValue)
	throws FwkException {
		fireVetoableChange(propertyName, new Integer(oldValue), new Integer(newValue));
	}
	/**
	 * Fire vetoable change event to all listeners
	 * registered with property.
	 * @param propertyName String*. The name of the property.
	 * @param oldValue long*. Old value of the property.
	 * @param newValue long*. New value of the property.
	 */
	protected void fireVetoableChange(String propertyName, long oldValue, long newValue)
	throws FwkException {
		fireVetoableChange(propertyName, new Long(oldValue), new Long(newValue));
	}
	/**
	 * Fire vetoable change event to all listeners
	 * registered with property.
	 * @param propertyName String*. The name of the property.
	 * @param oldValue float*. Old value of the property.
	 * @param newValue float*. New value of the property.
	 */
	protected void fireVetoableChange(String propertyName, float oldValue, float newValue)
	throws FwkException {
		fireVetoableChange(propertyName, new Float(oldValue), new Float(newValue));
	}
	/**
	 * Fire vetoable change event to all listeners
	 * registered with property.
	 * @param propertyName String*. The name of the property.
	 * @param oldValue double*. Old value of the property.
	 * @param newValue double*. New value of the property.
	 */
	protected void fireVetoableChange(String propertyName, double oldValue, double newValue)
	throws FwkException {
		fireVetoableChange(propertyName, new Double(oldValue), new Double(newValue));
	}
	/**
	 * Fire vetoable change event to all listeners
	 * registered with property.
	 * @param propertyName String*. The name of the property.
	 * @param oldValue Object*. Old value of the property.
	 * @param newValue Object*. New value of the property.
	 */
	protected void fireVetoableChange(
		String propertyName,
		Object oldValue,
		Object newValue)
	throws FwkException {
		// The event source is always this instance, not the source field.
		java.beans.PropertyChangeEvent ev = new java.beans.PropertyChangeEvent(this, propertyName, oldValue, newValue);
		fireVetoableChange(ev);
	}
	
	
	/**
	 * Remove the specified vetoable change listener from the source's
	 * internal array of change listeners.
	 *
	 * @param listener FwkVetoableChangeListenerInterface to remove from the listener array.
	 */
	public synchronized void removeVetoableChangeListener(
		FwkVetoableChangeListenerInterface listener) {
		// The table is created by setSource in both constructors, so it is non-null here unless a
		// subclass clears it.
		vetoableChangeListenerList.remove(listener);
	}
	
	
	/**
	 * Removes the specified vetoable property change listener from the source  and property.
	 *
	 * @param propertyName String*
	 * @param listener FwkVetoableChangeListenerInterface to remove from the listener array.
	 */
	public synchronized void removeVetoableChangeListener(
		String propertyName,
		FwkVetoableChangeListenerInterface listener) {
		java.util.Hashtable listenerList = (java.util.Hashtable)propertyTable.get(propertyName);
		if(listenerList!=null) {
			listenerList.remove(listener);
			// An empty per-property table is removed, so getVetoableChangeArray lists only
			// properties that still have listeners.
			if(listenerList.size()==0) {
				propertyTable.remove(propertyName);
			}
		}
	}
	
	
}
