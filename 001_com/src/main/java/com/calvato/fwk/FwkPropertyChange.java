/*
 * Keeps property-change listeners in two registries, one for every event and one per property
 * name, and delivers java.beans PropertyChangeEvent objects to them. The typed firePropertyChange
 * overloads box their values, build an event whose source is the source field, and pass it to
 * firePropertyChange(PropertyChangeEvent). That method notifies the listeners for the event's name
 * first and then the general listeners. Both registries are HashMaps keyed by the listener itself,
 * so registration order is not kept and a listener added twice is held once. A suspended flag,
 * switched through suspendPropertyChangeEvents, stops all delivery while it is set.
 */
package com.calvato.fwk;

import com.calvato.interfaces.fwk.FwkArrayInterface;
import com.calvato.interfaces.fwk.FwkInterface;
import com.calvato.interfaces.fwk.FwkPropertyChangeInterface;
import com.calvato.interfaces.fwk.FwkPropertyChangeListenerInterface;

import java.beans.PropertyChangeEvent;
import java.util.HashMap;
import java.util.Iterator;

public class FwkPropertyChange extends FwkDescription implements FwkPropertyChangeInterface {

    static public final String version = "$Revision: 1.4 $";
	/**
	 * Returns version information in a string.
	 *
	 * @return String containing version information
	 */
    public String getVersion() { return version; }

	protected FwkInterface source;
	private HashMap propertyChangeListenerList;
	private HashMap propertyTable;
	/**
	 * Set before the notification in suspendPropertyChangeEvents, so suspending is never announced
	 * because delivery is already off, while resuming is: suspendPropertyChangeEvents(false) after
	 * true delivers SuspendPropertyChangeEvent with old value true and new value false.
	 */
	boolean suspended = false;

    public FwkPropertyChange() {
		propertyTable = new HashMap();
		setSource(this);
	}
	
	public FwkPropertyChange(FwkInterface source) {
		propertyTable = new HashMap();
		setSource(source);
	}
	
	public synchronized void setSource(FwkInterface source) {
		// Replaces the general listener map, so listeners added with
		// addPropertyChangeListener(listener) before this call are dropped; per-name listeners in
		// propertyTable are kept.
		propertyChangeListenerList = new HashMap();
		// Runs before source is reassigned, so if events were suspended the resume event carries
		// the previous source and reaches only per-name listeners, the general map having just
		// been emptied.
		suspendPropertyChangeEvents(false);
		this.source = (source != null ? source : this);
	}

    public synchronized void suspendPropertyChangeEvents(boolean flag) {
		if (flag != suspended) {
			suspended = flag;
			firePropertyChange("SuspendPropertyChangeEvent", !flag, flag);
		}
	}

	public boolean isPropertyChangeEventSuspended() { return suspended; }
  /**
   * Returns a fresh FwkArray of the general listeners in HashMap order, so changing the array does
   * not change the registry.
   */
  public FwkArrayInterface getPropertyChangeListenerArray() {
    FwkArray ret = new FwkArray();
    if (propertyChangeListenerList != null) {
      Iterator it = propertyChangeListenerList.values().iterator();
      while (it.hasNext()) ret.add(it.next());
    }
    return ret;
  }

	public FwkArrayInterface getPropertyChangeListenerArray(String propertyName) {
    FwkArray ret = new FwkArray();
    Iterator it;
    HashMap listenerList = (HashMap)propertyTable.get(propertyName);
    if (listenerList != null) {
      it = listenerList.values().iterator();
      while (it.hasNext()) ret.add(it.next());
    }
    return ret;
	}

	/**
	 * Lists the property names that have a per-name map; removePropertyChangeListener(name,
	 * listener) drops a name once its last listener is removed.
	 */
	public FwkArrayInterface getPropertyChangeArray() {
    FwkArray ret = new FwkArray();
    if (propertyTable != null) {
      Iterator it = propertyTable.keySet().iterator();
		  while (it.hasNext()) ret.add(it.next());
    }
		return ret;
    }
    public synchronized void addPropertyChangeListener(
					        FwkPropertyChangeListenerInterface listener) {

        if (propertyChangeListenerList == null) { 
		   propertyChangeListenerList = new HashMap();
        }
        // Keyed by the listener, so a second add of an equal listener leaves one entry and a
        // single remove undoes both.
        propertyChangeListenerList.put(listener, listener);
    }
    public synchronized void addPropertyChangeListener(String propertyName, 
						FwkPropertyChangeListenerInterface listener) {
        HashMap listenerList = (HashMap)propertyTable.get(propertyName);
        if (listenerList == null) {
            listenerList = new HashMap();
			propertyTable.put(propertyName, listenerList);
		}
        listenerList.put(listener, listener);
    }
	/**
	 * Listeners are called while this object's lock is held; the loop runs over a copy of the map,
	 * so a listener that adds or removes listeners on this object affects only later events.
	 */
	protected synchronized void firePropertyChange(HashMap listeners, PropertyChangeEvent event) {
        if (listeners == null) return;
        if (event == null) return;
        Iterator it = new HashMap(listeners).values().iterator();
        while (it.hasNext()) {
			((FwkPropertyChangeListenerInterface)it.next()).propertyChange(event);
		}
	}

	
	public synchronized void firePropertyChange(PropertyChangeEvent evt) {
		if (!suspended) {
			String propertyName = evt.getPropertyName();
			// Events with a null property name reach only the general listeners.
			if (propertyName != null) {
				HashMap list = (HashMap)propertyTable.get(propertyName);
				if (list != null) firePropertyChange(list, evt);
			}
			// General listeners run after the per-name listeners for the same event.
			firePropertyChange(propertyChangeListenerList, evt);
		}
    }
	
	/**
	 * Boxes the values, e.g. firePropertyChange("size", 1, 2) sends Integer 1 and Integer 2;
	 * nothing checks that the old and new values differ.
	 */
	public void firePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
		firePropertyChange(propertyName, new Boolean(oldValue), new Boolean(newValue));
	}
	
	public void firePropertyChange(String propertyName, char oldValue, char newValue) {
		firePropertyChange(propertyName, new Character(oldValue), new Character(newValue));
	}
	
	public void firePropertyChange(String propertyName, int oldValue, int newValue) {
		firePropertyChange(propertyName, new Integer(oldValue), new Integer(newValue));
	}
	
	public void firePropertyChange(String propertyName, long oldValue, long newValue) {
		firePropertyChange(propertyName, new Long(oldValue), new Long(newValue));
	}
	
	public void firePropertyChange(String propertyName, float oldValue, float newValue) {
		firePropertyChange(propertyName, new Float(oldValue), new Float(newValue));
	}
	
	public void firePropertyChange(String propertyName, double oldValue, double newValue) {
		firePropertyChange(propertyName, new Double(oldValue), new Double(newValue));
	}
	
	public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
		// The event source is the source field set by setSource.
		PropertyChangeEvent ev = new PropertyChangeEvent(source,
														 propertyName,
														 oldValue, 
														 newValue);
		firePropertyChange(ev);
	}

    public synchronized void removePropertyChangeListener(FwkPropertyChangeListenerInterface listener) {
        propertyChangeListenerList.remove(listener);
    }
    public synchronized void removePropertyChangeListener(String propertyName, FwkPropertyChangeListenerInterface listener) {
        HashMap ell = (HashMap)propertyTable.get(propertyName);
        if (ell != null) {
            ell.remove(listener);
            if (ell.size() == 0) {
                propertyTable.remove(propertyName);
            }
        }
    }
}
