/*
 * Extends the AWT clipboard so that replacing its contents notifies property-change listeners.
 * Listener registration, event firing, the event source and suspension are all handed to one
 * FwkPropertyChange object that this clipboard creates. Both setContents overloads end in the
 * Transferable/ClipboardOwner version. That version saves the old contents, stores the new ones
 * through the superclass and then fires a "Contents" change with the old and new values.
 */
package com.calvato.fwk;

import com.calvato.interfaces.fwk.FwkArrayInterface;
import com.calvato.interfaces.fwk.FwkClipboardInterface;
import com.calvato.interfaces.fwk.FwkInterface;
import com.calvato.interfaces.fwk.FwkPropertyChangeListenerInterface;
import com.calvato.interfaces.fwk.FwkTransferableInterface;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.Transferable;
import java.beans.PropertyChangeEvent;

/**
 * extension of Clipboard who informs about changes
 */
public class FwkClipboard extends Clipboard implements FwkClipboardInterface
{
	public static final String version = "$Revision: 1.3 $";
	public String getVersion(){ return version; }

	/**
	 * Holds the listener lists and suspend state for every listener and fire method below. It is
	 * built with this clipboard passed in.
	 */
	FwkPropertyChange		fwkPropertyChange		= new FwkPropertyChange( this );
	
	public FwkClipboard()
	{
		// Used when no name is given; the name is only the label handed to the AWT Clipboard
		// constructor.
		super( "FWK System-Clipboard" );
	}

	public FwkClipboard( String name )
	{
		super( name );
	}
	
	/**
	 * Empty, so calling release leaves registered listeners and the current contents in place.
	 */
	public void 									release(){}
		
	public void setSource( FwkInterface source )
	{
		fwkPropertyChange.setSource( source );
	}
	public void suspendPropertyChangeEvents( boolean suspend )
	{
		fwkPropertyChange.suspendPropertyChangeEvents( suspend );
	}
	public boolean isPropertyChangeEventSuspended()
	{
		return fwkPropertyChange.isPropertyChangeEventSuspended();
	}
	public FwkArrayInterface getPropertyChangeListenerArray()
	{
		return fwkPropertyChange.getPropertyChangeListenerArray();
	}
	public FwkArrayInterface getPropertyChangeListenerArray( String propertyName )
	{
		return fwkPropertyChange.getPropertyChangeListenerArray( propertyName );
	}
	public FwkArrayInterface getPropertyChangeArray()
	{
		return fwkPropertyChange.getPropertyChangeArray();
	}
	public void addPropertyChangeListener( FwkPropertyChangeListenerInterface listener )
	{
		fwkPropertyChange.addPropertyChangeListener( listener );
	}
	public void addPropertyChangeListener(String propertyName, FwkPropertyChangeListenerInterface listener )
	{
		fwkPropertyChange.addPropertyChangeListener( propertyName, listener );
	}
	public void firePropertyChange( PropertyChangeEvent evt )
	{
		fwkPropertyChange.firePropertyChange( evt );
	}
	public void firePropertyChange(String propertyName, boolean oldValue, boolean newValue)
	{
		fwkPropertyChange.firePropertyChange( propertyName, oldValue, newValue );
	}
	public void firePropertyChange(String propertyName, char oldValue, char newValue)
	{
		fwkPropertyChange.firePropertyChange( propertyName, oldValue, newValue );
	}
	public void firePropertyChange(String propertyName, int oldValue, int newValue)
	{
		fwkPropertyChange.firePropertyChange( propertyName, oldValue, newValue );
	}
	public void firePropertyChange(String propertyName, long oldValue, long newValue)
	{
		fwkPropertyChange.firePropertyChange( propertyName, oldValue, newValue );
	}
	public void firePropertyChange(String propertyName, float oldValue, float newValue)
	{
		fwkPropertyChange.firePropertyChange( propertyName, oldValue, newValue );
	}
	public void firePropertyChange(String propertyName, double oldValue, double newValue)
	{
		fwkPropertyChange.firePropertyChange( propertyName, oldValue, newValue );
	}
	public void firePropertyChange(String propertyName, Object oldValue, Object newValue)
	{
		fwkPropertyChange.firePropertyChange( propertyName, oldValue, newValue );
	}
	public void removePropertyChangeListener( FwkPropertyChangeListenerInterface listener )
	{
		fwkPropertyChange.removePropertyChangeListener( listener );
	}
	public void removePropertyChangeListener(String propertyName, FwkPropertyChangeListenerInterface listener)
	{
		fwkPropertyChange.removePropertyChangeListener( propertyName, listener );
	}
	public void setContents( FwkTransferableInterface contents, FwkTransferableInterface owner )
	{
		// Both arguments must also implement Transferable and ClipboardOwner, or the casts throw
		// ClassCastException. Routing through the overload below means the change event still
		// fires exactly once.
		setContents( (Transferable)contents, (ClipboardOwner)owner );
	}
	public void setContents( Transferable contents, ClipboardOwner owner )
	{
		// The old contents must be read before the superclass replaces them; otherwise the event
		// would report the new contents as both old and new values.
		Object old = getContents( null );
		super.setContents( contents, owner );
		// Fired only after the new contents are stored, so a listener that reads the clipboard
		// sees the new value.
		firePropertyChange( "Contents", old, contents );
	}
}
