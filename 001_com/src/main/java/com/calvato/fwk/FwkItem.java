package com.calvato.fwk;

import com.calvato.interfaces.fwk.FwkItemInterface;
import com.calvato.interfaces.fwk.FwkPropertyGroupInterface;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Enumeration;

import javax.infobus.DataItemChangeListener;
import javax.infobus.DataItemChangeManagerSupport;
import javax.infobus.InfoBusEventListener;

/**
 * Implementation of the <code>com.calvato.interfaces.fwk.FwkItemInterface</code>
 * interface to support simple implementations of Item objects. This supports
 * JavaBeans environment.
 *
 */

public class FwkItem extends FwkPersistence implements FwkItemInterface {

	/**
	 * CVS system version string
	 */
	static public final String version = "$Revision: 1.7 $";

	/**
	 * 
	 * @return the CVS revision string
	 */
	public String getVersion() {
		return version;
	}
	/**
	 * The properties
	 * @serial
	 */
	protected FwkPropertyGroup properties = null;

	/**
	 * true while change notifications are suspended
	 */
	protected boolean suspendChangeManager = false;
	/**
	 * Lock guarding the name and the properties
	 */
	final static Object LOCK = new Object();

	/**
	 * The ChangeManager notices for any related changes
	 */
	protected transient DataItemChangeManagerSupport changeManager = null;

	/**
	 * Default Constructor
	 */
	public FwkItem() {
		// The item is first named after its class; FwkItem(String) renames it right after.
		setName(getClass().getName());
		changeManager = new DataItemChangeManagerSupport(this);
	}

	/**
	 * Constructor with name to set
	 * 
	 * @param  itemName 	The new Name value
	 */
	public FwkItem(String itemName) {
		this();
		setName(itemName);
	}

	/**
	 * Restores the item and creates its change manager again
	 * 
	 * @param  in  the stream to read from
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		changeManager = new DataItemChangeManagerSupport(this);
	}

	/**
	 * Gets the Property attribute of the FwkItem object
	 * 
	 * @param   key  The property key
	 * @return       The Property value
	 */
	public Object getProperty(String key) {
		synchronized (LOCK) {
			Object ret = null;
			// The key "Name" is answered from the item's own name; other keys come from the local
			// properties, then from FwkPropertyBus, which gets the key itself as the default.
			if (key.compareTo("Name") == 0) {
				ret = getName();
			}
			if (ret == null) {
				if (properties != null)
					ret = properties.getProperty(key, (String) null);
				if (ret == null)
					ret = FwkPropertyBus.getProperty(key, key);
			}
			return ret;
		}
	}

	/**
	 * Gets the PropertyGroup, which can be used to collect a set of elements
	 * @param		groupName
	 * @return		a group
	 */
	public FwkPropertyGroupInterface getPropertyGroup(String groupName) {
		FwkPropertyGroupInterface ret = null;
		if (properties != null)
			ret = properties.getGroup(groupName);
		if (ret == null)
			ret = FwkPropertyBus.getPropertyGroup(groupName);
		return ret;
	}
	/**
	 * Sets the Property attribute of the FwkItem object
	 * @param  key 		The property key
	 * @param  value 	The new Property value
	 */
	public void setProperty(String key, Object value) {
		synchronized (LOCK) {
			if (properties == null)
				properties = new FwkPropertyGroup();
			Object old = properties.get(key);
			// A veto exception stops the change before the value is stored; the property event
			// names carry the prefix "Property".
			fireVetoableChange("Property" + key, old, value);
			properties.put(key, value);
			firePropertyChange("Property" + key, old, value);
		}
	}

	/**
	 * Sets the PropertyGroup attribute of the FwkItem object
	 * 
	 * @param  group 	The new PropertyGroup value
	 */
	public void setPropertyGroup(FwkPropertyGroupInterface group) {
		Enumeration e = group.propertyNames();
		String key;
		while (e.hasMoreElements()) {
			key = (String) e.nextElement();
			setProperty(key, group.getProperty(key));
		}
	}

	//-------------- change handling

	/**
	 * release end of lifetime
	 */
	public void release() {
		changeManager.removeAllListeners();
		super.release();
	}

	/**
	 * Returns the InfoBus source stored in the property "InfoBusSource".
	 * @return the source, or null if none is set
	 */
	public InfoBusEventListener getSource() {
		try {
			Object val = getProperty("InfoBusSource");
			if (val == null || !(val instanceof InfoBusEventListener))
				return null;
			return (InfoBusEventListener) val;
		} catch (Throwable t) {
			t.printStackTrace();
		}
		return null;
	}

	/**
	 * Sets the SuspendChangeManager attribute of the ChangeManagerSupport object
	 * @param  flag 	The new SuspendChangeManager value
	 */
	public void suspendChangeManager(boolean flag) {
		// Nothing happens when the flag does not change; ending a suspension fires one value
		// change to cover what the listeners missed.
		if (flag != suspendChangeManager) {
			boolean old = !flag;
			fireVetoableChange("SuspendChangeManager", old, flag);
			suspendChangeManager = flag;
			firePropertyChange("SuspendChangeManager", old, flag);

			if (suspendChangeManager == false)
				changeManager.fireItemValueChanged(this, null);
		}
	}

	/**
	 * @see FwkItemInterface#isChangeManagerSuspended
	 * @return	The SuspendChangeManager value
	 */
	public boolean isChangeManagerSuspended() {
		return suspendChangeManager;
	}

	// ------------------------ public------------------------
	/**
	 * Returns the Name attribute of the FwkItem object
	 * 
	 * @return    The Name value
	 */
	public String getName() {
		synchronized (LOCK) {
			return super.getName();
		}
	}

	/**
	 * Sets the name of the item and of its properties
	 * 
	 * @param  name  The name
	 */
	public void setName(String name) {
		// LOCK is static, so all FwkItem instances share one lock for names and properties.
		synchronized (LOCK) {
			if (properties == null)
				properties = new FwkPropertyGroup();
			String curName = getName();
			if (curName != null) {
				/*
				 * if we have a different name, then set also this rule.
				 * the name can change any time
				 */
				if (curName.compareTo(name) != 0)
					super.setName(name);
				// The properties always take the new name, even when the item name is unchanged.
				properties.setName(name);
			} else {
				super.setName(name);
				properties.setName(name);
			}
		}
	}

	// ------ InfoBus stuff
	public void addDataItemChangeListener(DataItemChangeListener listener) {
		changeManager.addDataItemChangeListener(listener);
	}
	/**
	 * Removes a data item change listener
	 * 
	 * @param  listener  the listener to remove
	 */
	public void removeDataItemChangeListener(DataItemChangeListener listener) {
		changeManager.removeDataItemChangeListener(listener);
	}

	/**
	 * Notifies the listeners that the item was added, unless suspended
	 */
	public void fireItemAdded() {
		if (!suspendChangeManager)
			changeManager.fireItemAdded(getName(), null, null);
	}

	/**
	 * Notifies the listeners that the item was deleted, unless suspended
	 */
	public void fireItemDeleted() {
		if (!suspendChangeManager)
			changeManager.fireItemDeleted(getName(), null, null);
	}

	/**
	 * Notifies the listeners that the item was revoked, unless suspended
	 */
	public void fireItemRevoked() {
		if (!suspendChangeManager)
			changeManager.fireItemRevoked(getName(), null);
	}
	/**
	 * Notifies the listeners that the item value changed, unless suspended
	 */
	public void fireItemValueChanged() {
		if (!suspendChangeManager)
			changeManager.fireItemValueChanged(this, null);
	}
}
