package com.calvato.fwk;

import com.calvato.interfaces.fwk.FwkArrayInterface;
import com.calvato.interfaces.fwk.FwkMessageEventInterface;
import com.calvato.interfaces.fwk.FwkMessageInterface;
import com.calvato.interfaces.fwk.FwkMessageListenerInterface;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Implementation of the <code>com.calvato.interfaces.fwk.FwkMessageInterface</code>
 * interface to support simple implementations of Message objects.
 *
 */
public class FwkMessage extends FwkPresentation implements FwkMessageInterface {

	/**
	 * CVS system version string
	 */
	static public final String version = "$Revision: 1.4 $";

	/**
	 * 
	 * @return the CVS revision string
	 */
	public String getVersion() {
		return version;
	}
	/**
	 * The registered message listeners, each stored under itself as key
	 */
	Hashtable listenerList = new Hashtable();

	/**
	 * gets all listeners
	 * @return an array of the registered listeners
	 */
	public FwkArrayInterface getMessageListenerArray() {
		FwkArray ret = new FwkArray();
		if (listenerList != null) {
			Enumeration enumeration = listenerList.elements();
			while (enumeration.hasMoreElements())
				ret.add(enumeration.nextElement());
		}
		return ret;
	}

	/**
	 * Add any message listener as a subscriber to the message system
	 *
	 * @param   listener 	The message listener
	 */
	public void addMessageListener(FwkMessageListenerInterface listener) {
		if (listenerList == null)
			listenerList = new Hashtable();
		listenerList.put(listener, listener);
	}

	/**
	 * Remove any message listener from the message system
	 *
	 * @param   listener  The message listener
	 */
	public void removeMessageListener(FwkMessageListenerInterface listener) {
		if (listenerList != null)
			listenerList.remove(listener);
	}

	/**
	 * This send a message event to all listeners.
	 *
	 * @param   evt 	The message context and result
	 */
	public void fireMessage(FwkMessageEventInterface evt) {
		if (listenerList == null || listenerList.size() == 0)
			return;
		if (evt == null)
			return;
		/* Guaranty a runtime consistend list of listeners
		 * We also move always backwards because we want to notice the last changes first.
		 */
		FwkMessageListenerInterface[] l = (FwkMessageListenerInterface[]) listenerList.values().toArray(new FwkMessageListenerInterface[listenerList.size()]);
		for (int i = l.length - 1; i >= 0; i--)
			l[i].messageOccured(evt);
	}
	/**
	 * Sends the message as a message event to all listeners.
	 *
	 * @param   message  The message
	 */
	public void fireMessage(String message) {
		// The event object is created only when there is at least one listener.
		if (listenerList == null || listenerList.size() <= 0)
			return;
		fireMessage(new FwkMessageEvent(this, message));
	}
}
