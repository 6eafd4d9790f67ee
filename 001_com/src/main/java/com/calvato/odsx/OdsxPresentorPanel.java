package com.calvato.odsx;

import com.calvato.fwk.FwkDescription;
import com.calvato.fwk.FwkPanel;
import com.calvato.interfaces.fwk.FwkApplicationInterface;
import com.calvato.interfaces.fwk.FwkCommandInterface;
import com.calvato.interfaces.fwk.FwkControllerInterface;
import com.calvato.interfaces.fwk.FwkDescriptionInterface;
import com.calvato.interfaces.fwk.FwkExecuteStateEventInterface;
import com.calvato.interfaces.fwk.FwkExecuteStateListenerInterface;
import com.calvato.interfaces.odsx.OdsxChangeEventInterface;
import com.calvato.interfaces.odsx.OdsxChangeListenerInterface;
import com.calvato.interfaces.odsx.OdsxPresentableElementInterface;
import com.calvato.interfaces.odsx.OdsxPresentorInterface;
import com.calvato.interfaces.odsx.OdsxPresentorPanelInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.infobus.DataItemAddedEvent;
import javax.infobus.DataItemChangeListener;
import javax.infobus.DataItemDeletedEvent;
import javax.infobus.DataItemRevokedEvent;
import javax.infobus.DataItemValueChangedEvent;
import javax.infobus.RowsetCursorMovedEvent;

/**
 * OdsxPresentorPanel is an abstract FwkPanel to present and edit DataItem objects in the InfoBus. <p>
 *
 * The OdsxPresentorPanel implementation works in the same way as all other presentation components
 * in the Fwk framework, that is near each instance stands its descriptor. <p>
 *
 * Subclasses define how presentable objects are added and removed. 
 */
public abstract class OdsxPresentorPanel extends FwkPanel
                                         implements DataItemChangeListener,
                                                    OdsxChangeListenerInterface,
                                                    OdsxPresentorPanelInterface
                                                               						 {
    /** 
     * The version string of this class.
     */
	public static final String version="$Revision: 1.3 $";
	/** 
	 * The method returns the version number of this class.
	 * @return the version number.
	 */
	public String getVersion() { return version; }

    // The static descriptor of the OdsxPresentorPanel
    protected final static FwkDescriptionInterface descriptor = new FwkDescription();

    /*---------------------------- static fields and methods ---------------------------------------*/

    /* Intializes the descriptor object for all instances of the OdsxPresentorPanel. */
    static {
		descriptor.setAuthor("Erik Sample");
		descriptor.setBuild(version);
		descriptor.setDescription("ODS Presentor Panel");
		descriptor.setTitleName("OdsxPresentorPanel.Text.Title");
		descriptor.setName(OdsxPresentorPanel.class.getName());
		descriptor.setCreationDate("$Date: 2005/02/03 14:49:22 $", null);
		descriptor.setIconKey("Icon.AoSession");
    }

    /* 
     * This static method return the descriptor of this Model class.
     * @return the static descriptor for this class.
     */
    public static FwkDescriptionInterface getDescriptor() { return descriptor;  }

    /*---------------------------------- fields ----------------------------------------------------*/
    
    /** The Presentor object for which ODS-Tree will be presented. */
    protected OdsxPresentorInterface odsPresentor = null;
    /** commandObject is the associated command object. */
	protected FwkCommandInterface commandObject = null;
    // executeStateListeners
    protected HashMap executeStateListeners = null;
    /**
     * Keyed by listener with the listener as its value; the constructor creates it empty and no
     * method shown reads or writes it after that.
     */
    HashMap listenerList;
    
    /*---------------------------------- constructors ----------------------------------------------*/
    
	/**
	 * Construct the OdsxPresentorPanel instance and set its descriptor. 
	 */
	public OdsxPresentorPanel() {
		super();
		// The shared static descriptor is handed to every instance, so a change to it through one
		// panel is seen by all panels.
		setDescriptor(descriptor);
		odsPresentor = null;
		commandObject = null;
		// Both maps are created here, so the add, remove and fire methods never find a null map
		// unless a subclass sets the field to null.
		listenerList = new HashMap();
	    // executeStateListeners
		executeStateListeners = new HashMap();
	}
		

    /*--------------------------------- public methods ---------------------------------------------*/
	
	/*
	 * Sets the OdsxPresentorInterface object for which the presentation component must present its content.
     * @param pres is the presentor for which this presentation component must show its content.
	 */
    public void setPresentor(OdsxPresentorInterface pres) { odsPresentor = pres; }

    /**
     * @return od associated OdsxPresentorInterface.
     */
    public OdsxPresentorInterface getPresentor() { return odsPresentor;  }

    /**
     * Each OdsxPresentorPanel may contain command tools. Each variant of this class should define its 
     * CommandObject implementation and the initCommandObject method. 
	 * @return the associated FwkCommandInterface object.
	 */
	public FwkCommandInterface getCommandObject() { return commandObject; }

    /**
     * The removePresentable method is invoked whenever a presentable object is removed.
     * It must be implemented by the subclasses.
     */
	public abstract void removePresentable(OdsxPresentableElementInterface obj);

    /**
     * The addPresentable method is invoked whenever a presentable object is added.
     * It must be implemented by the subclasses.
     */
	public abstract void addPresentable(OdsxPresentableElementInterface obj);

    /**
     * Notification of a data item that was added to the source.
     * The default implementation ignores it.
     * @param ev the DataItemChangeEvent object for the notification
    */
    public void dataItemAdded(DataItemAddedEvent ev) {  }

    /**
     * Notification of a data item that was removed from the source.
     * The default implementation ignores it.
     * @param ev the DataItemChangeEvent object for the notification
    */
    public void dataItemDeleted(DataItemDeletedEvent ev) {  }

    /**
     * Notification of a data item that is no longer valid.
     * The source item is removed from the presentation.
     * @param ev the DataItemChangeEvent object for the notification
    */
    public void dataItemRevoked(DataItemRevokedEvent ev) {
		try {
			// A source that is not an OdsxPresentableElement throws ClassCastException, which is
			// swallowed, so such revocations are ignored without any message.
			removePresentable((OdsxPresentableElement)ev.getSource());
		} 
		catch(Throwable t) {  } // do nothing
    }

    /**
     * Notification of a data item that has changed value.
     * The source item is removed from and added again to the presentation.
     * @param ev the DataItemChangeEvent object for the notification
    */
    public void dataItemValueChanged(DataItemValueChangedEvent ev) {
		try {
			// The element is removed and then added again, so subclasses see a value change as a
			// remove followed by an add; if the cast or the remove fails, the add is skipped.
			OdsxPresentableElement elem = (OdsxPresentableElement)ev.getSource();
			removePresentable(elem);
			addPresentable(elem);
		} 
		catch(Throwable t) {  } // do nothing
    }

    /**
     * Notification of a RowsetBrowser's cursor movement.
     * The default implementation ignores it.
     * @param ev the RowsetCursorMovedEvent for the notification
    */
    public void rowsetCursorMoved(RowsetCursorMovedEvent ev) { }

    /** 
     * OdsxChangeEvent notification. The changed object must notify its listeners 
     * for the change that has occured. 
     * The default implementation prints the modifier and the source of the event.
     */
	public void odsChanged(OdsxChangeEventInterface ev) {
        // Only prints to standard output; subclasses override this to react to the change.
        System.out.println(ev.getModifierString() + " -> " + ev.getSource()); 
	}

    /**
     * Adds a ExecuteState listener to the Presentor panel.
     * @param l the ExecuteStateListener instance, which must be added.
    */
    public void addExecuteStateListener(FwkExecuteStateListenerInterface l) { executeStateListeners.put(l, l); }
    
    /**
     * Removes a ExecuteState listener from this Presentor panel.
     * @param l the ExecuteStateListener instance, which must be removed.
    */
    public void removeExecuteStateListener(FwkExecuteStateListenerInterface l) { executeStateListeners.remove(l); }
    
    /** 
     * Notifies all the ExecuteState listeners that an event has occured.
     * @param ev The event that must be passed to the listeners.
     */
    protected void fireExecuteStateEvent(FwkExecuteStateEventInterface ev) {
    	// Notify the controller 
    	FwkControllerInterface controller = getController();
        // The controller is notified first, and only when it is an application; a panel with no
        // controller still notifies its own listeners.
        if (controller!=null && controller instanceof FwkApplicationInterface) {
            ((FwkApplicationInterface)controller).fireExecuteStateEvent(ev);
        }
        // Because listeners are HashMap keys, adding the same listener twice keeps one entry and
        // it is called once; the call order is not defined.
        Iterator it = new ArrayList(executeStateListeners.keySet()).iterator();
        while (it.hasNext()) {
            try {
                ((FwkExecuteStateListenerInterface)it.next()).executeStateChanged(ev);
            } catch (Throwable t) { 
            	// One failing listener is reported and skipped, so the remaining listeners are
            	// still notified.
            	t.printStackTrace();
            }
        }
    }
}
