package com.calvato.fwk.dialog;

import com.calvato.fwk.FwkListMap;
import com.calvato.interfaces.fwk.FwkPropertyEditorDialogPaneValueInterface;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * The FwkPropertyEditorDialogPaneValue class implements the value of a
 * FwkPropertyEditorDialogPane. Entries of a userdefined Map can optionally be disabled.
 */
public class FwkPropertyEditorDialogPaneValue extends
		FwkDialogPaneValue implements FwkPropertyEditorDialogPaneValueInterface {

	/**
	 * The Map with the properties.
	 */
	protected Map properties = null;

	/**
	 * The Map with the disabled property keys.
	 */
	protected Map disabledProperties = null;
	
	/**
	 * The Map with the attributes for keys of properties.
	 */
	protected Map propertyAttributes = null;
	


	/**
	 * Creates an empty instance based on a FwkListMap.
	 *
	 */
	public FwkPropertyEditorDialogPaneValue() {
		// The default is insertion order (FwkListMap) rather than sorted keys.
		this(false);
	}

	/**
	 * Creates an empty instance either based on a FwkListMap or a TreeMap depending on the parameter value.
	 *
	 */
	public FwkPropertyEditorDialogPaneValue(boolean sorted) {
		// With sorted set, properties are iterated, and so shown, in key order.
		if (sorted)
			properties = Collections.synchronizedMap(new TreeMap());
		else 
			properties = Collections.synchronizedMap(new FwkListMap());
			
		// propertyAttributes stays null until the first attribute is set, so its getters must
		// check for null.
		disabledProperties = Collections.synchronizedMap(new HashMap());
	}

	/**
	 * Creates an instance from the given Map.
	 * @param name		the name of the instance
	 * @param properties		Name/Value pairs which are listed
	 */
	public FwkPropertyEditorDialogPaneValue(String name, Map properties) {
		this();
		setProperties(properties);
		setIdent(name);
	}

	/**
	 * Disables the property from the list.
	 * @param propertyName		key of the disabled property
	 * @see #enable
	 */
	public void disable(String propertyName) {
		// Disabling a property only blocks later reads and writes; any value already stored is
		// kept.
		disabledProperties.put(propertyName, propertyName);
	}

	/**
	 * Enables the property in the list. Properties are enabled by default.
	 * @param propertyName		key of the enabled property
	 * @see #disable
	 */
	public void enable(String propertyName) {
		disabledProperties.remove(propertyName);
	}

	/**
	 * Returns the value of the property, or null if the property is disabled.
	 * @param propertyName		key of the property
	 * @return property value
	 */
	public Object getProperty(String propertyName) {

		Object propertyValue = null;
		
		// A disabled property reads as null even when a value is stored.
		if (disabledProperties.containsKey(propertyName) == false) {

			// The superclass store is consulted first; the local map is only used when it has no
			// value.
			propertyValue = super.getProperty(propertyName);
			// look if some property value is directly set
			if (propertyValue == null) {
				propertyValue = properties.get(propertyName);
			}
		}		
		
		return propertyValue;
	}


	/**
	 * Returns all properties names.
	 * @return property names
	 */
	public Iterator getProperties() {
		// return a iterator which iterates over the property keys
		if (properties != null)
		{
			// Only the keys of the local map are listed, not keys held only by the superclass.
			return properties.keySet().iterator();
		}

		return null;
	}

	/**
	 * Returns a property attribute.
	 * 
	 * @return	attribute value
	 * @param propertyName	name of the property
	 * @param attrName	name of the attribute
	 */
	public Object getPropertyAttribute(String propertyName, String attrName) {
		Object attrValue = null;
		
		if (propertyAttributes != null) {
			// get the attributes of the property
			Map attrMap = (Map) propertyAttributes.get(propertyName);
			if (attrMap != null) {
				// get the attribute value
				attrValue = attrMap.get(attrName);
			}
		}

		return attrValue;
	}	

	/**
	 * Returns all attributes (the hashmap) of the property.
	 * 
	 * @return	attribute map
	 * @param propertyName	name of the property
	 */
	public Map getPropertyAttributes(String propertyName) {
		Map attrMap = null;
		
		if (propertyAttributes != null) {
			// get the attributes of the property
			attrMap = (Map) propertyAttributes.get(propertyName);
		}

		return attrMap;
	}	

	/**
	 * Sets all property values of the given Map.
	 * @param props	Name/Value pairs of the properties
	 */
	public void setProperties(Map props) {
		// Disabled keys are skipped. A null map throws NullPointerException.
		Iterator it = props.keySet().iterator();
		if (it != null) {
			while (it.hasNext()) {
				String propertyName = (String) it.next();
				if (disabledProperties.containsKey(propertyName) == false) {
					Object propertyValue = props.get(propertyName);
					super.setProperty(propertyName, propertyValue);
				    // setProperty also calls super.setProperty, so the superclass store receives
				    // each value twice.
				    setProperty(propertyName, propertyValue);
				}
			}
		}
	}	
	
	/**
	 * Sets an property value.
	 * @param propertyName	key of the property
	 * @param propertyValue	value of the property
	 */
	public void setProperty(String propertyName, Object propertyValue) {
		if (disabledProperties.containsKey(propertyName) == false) {

			super.setProperty(propertyName, propertyValue);

			Object oldValue = properties.get(propertyName);
			// An event is fired even when the old and new values are equal; whether listeners get
			// it depends on the firing implementation.
			properties.put(propertyName, propertyValue);
			firePropertyChange(propertyName, oldValue, propertyValue);

		}
	}

	/**
	 * Sets an property attribute value.
	 * 
	 * @param propertyName	key of the property
	 * @param attrName	key of the property attribute
	 * @param attrValue	value of the attribute
	 */
	public void setPropertyAttribute(String propertyName, String attrName, Object attrValue) {

		if (propertyAttributes == null) {
			propertyAttributes = Collections.synchronizedMap(new HashMap());
		}

		// get the attributes of the property
		Map attrMap = (Map) propertyAttributes.get(propertyName);
		if (attrMap == null) {
			// Each property's attributes are kept in a TreeMap, so they are ordered by attribute
			// name.
			attrMap = Collections.synchronizedMap(new TreeMap());
			propertyAttributes.put(propertyName, attrMap);
		}

		Object oldValue = attrMap.get(attrName);
		attrMap.put(attrName, attrValue);

		// fire an attribute event as "attrName"@"propertyName"
		firePropertyChange(attrName+"@"+propertyName, oldValue, attrValue);

	}

	/**
	 * Sets a Map of property attribute value.
	 * 
	 * @param propertyName	key of the property
	 * @param attrMap	Map of the attribute name/value pairs of the property
	 */
	public void setPropertyAttributes(String propertyName, Map attrMap) {

		if (propertyAttributes == null) {
			propertyAttributes = Collections.synchronizedMap(new HashMap());
		}

		// get the property attributes
		Map oldAttrMap = (Map) propertyAttributes.get(propertyName);
		// The given map is stored by reference, replacing the whole attribute set, and the event
		// uses the bare property name.
		propertyAttributes.put(propertyName, attrMap);

		// fire an event with the property name
		firePropertyChange(propertyName, oldAttrMap, attrMap);

	}
}
