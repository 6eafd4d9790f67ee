package com.calvato.interfaces.fwk;

import java.beans.PropertyChangeEvent;

public interface FwkPropertyChangeInterface extends FwkInterface
{
	/**
	 * Sets the object named as the source of the events this object fires.
	 */
	public void setSource(FwkInterface source);

	/**
	 * This is a PropertyChangeEvent method. Disable the propertyChange events. This is necessary to avoid circular propertyChange events during adjust process.
	 * 
	 * @param suspend
	 *            the definition if events have to be suspended or not.
	 */
	public void suspendPropertyChangeEvents(boolean suspend);

	/**
	 * This is a PropertyChangeEvent method. Check the status of the propertyChange events.
	 * 
	 * @return suspend the definition if events have to be suspended or not.
	 */
	public boolean isPropertyChangeEventSuspended();

	/**
	 * This is a propertyChangeEvent method. Returns the PropertyChangeListeners that have been added to this <code>Component</code> via <code>addPropertyChangeListener</code>.
	 * 
	 * @see #addPropertyChangeListener
	 * 
	 * @return an <code>FwkArrayInterface</code> containing all of the <code>PropertyChangeListeners</code> or an empty array if no property change listeners are currently registered.
	 */
	public FwkArrayInterface getPropertyChangeListenerArray();

	/**
	 * This is a PropertyChangeEvent method. Returns the PropertyChangeListeners that have been added to this <code>Component</code> via <code>addPropertyChangeListener</code>.
	 * 
	 * @see #addPropertyChangeListener
	 * 
	 * @param property
	 *            only return listeners for this property
	 * 
	 * @return an <code>FwkArrayInterface</code> containing all of the <code>PropertyChangeListeners</code> or an empty array if no property change listeners are currently registered for the property
	 */
	public FwkArrayInterface getPropertyChangeListenerArray(String property);

	/**
	 * This is a PropertyChangeEvent method. Returns the PropertyChangeEvents that have been sent by this <code>Component</code>.
	 * 
	 * @return an <code>FwkArrayInterface</code> containing all of the <code>PropertyChangeEvent</code> or an empty array if no property change events are currently registered.
	 */
	public FwkArrayInterface getPropertyChangeArray();

	public void addPropertyChangeListener(FwkPropertyChangeListenerInterface fwkPropertyChangeListener);

	public void addPropertyChangeListener(String property, FwkPropertyChangeListenerInterface fwkPropertyChangeListener);

	/**
	 * The other overloads pass a property name with its old and new values.
	 */
	public void firePropertyChange(PropertyChangeEvent propertyChangeEvent);

	/**
	 * Java picks the overload from the static argument types; an Integer argument unboxes to the
	 * int form.
	 */
	public void firePropertyChange(String property, boolean oldValue, boolean newValue);

	public void firePropertyChange(String property, char oldValue, char newValue);

	public void firePropertyChange(String property, int oldValue, int newValue);

	public void firePropertyChange(String property, long oldValue, long newValue);

	public void firePropertyChange(String property, float oldValue, float newValue);

	public void firePropertyChange(String property, double oldValue, double newValue);

	/**
	 * Use this form for objects and for null values.
	 */
	public void firePropertyChange(String property, Object oldValue, Object newValue);

	public void removePropertyChangeListener(FwkPropertyChangeListenerInterface fwkPropertyChangeListener);

	/**
	 * Removes a listener that was added for this property only.
	 */
	public void removePropertyChangeListener(String property, FwkPropertyChangeListenerInterface fwkPropertyChangeListener);
}
