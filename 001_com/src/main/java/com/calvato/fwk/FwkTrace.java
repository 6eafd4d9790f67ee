package com.calvato.fwk;

import com.calvato.interfaces.fwk.FwkArrayInterface;
import com.calvato.interfaces.fwk.FwkTraceEventInterface;
import com.calvato.interfaces.fwk.FwkTraceInterface;
import com.calvato.interfaces.fwk.FwkTraceListenerInterface;

import java.beans.PropertyChangeEvent;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 <p/>
 Distributes trace events to the registered trace listeners.

 @see FwkContainer
 */
public class FwkTrace extends FwkPresentation implements FwkTraceInterface 
{
    /**
     * CVS version.
     */
    public static final String version	= "$Revision: 1.4 $";

    public String getVersion() {
        return version;
    }
    
    
    /**
     List de <code>FwkTraceListenerInterface</code>.
     */
    Hashtable listenerList;
    /**
     Niveau de trace activé.
     On peut combiner les niveaux en utilisant des OU bits à bits.
     */
    long level;

    /**
     A new <code>FwkTrace</code> without listeners and with trace level 0.
     */
    public FwkTrace()
    {
        listenerList = new Hashtable();
        level = 0;
    }

    /**
     Returns <code>FwkArrayInterface</code> of all the added trace listeners.
     */
    public FwkArrayInterface getTraceListenerArray()
    {
        FwkArray ret = new FwkArray();
        // Returns an empty array, never null, when there are no listeners.
        if (listenerList != null)
        {
            Enumeration enumeration = listenerList.elements();
            while (enumeration.hasMoreElements())
            {
                ret.add(enumeration.nextElement());
            }
        }
        return ret;
    }
    /**
     Adds the specified trace listener to receive trace events
     from this <code>FwkTrace</code>.
     */
    public void addTraceListener (FwkTraceListenerInterface listener)
    {
        if (listenerList == null)
        {
            listenerList = new Hashtable();
        }
        // The listener is its own key, so adding the same listener twice registers it only once.
        listenerList.put (listener, listener);
    }
    /**
     Removes the specified trace listener so that it no longer
     receives trace events from this <code>FwkTrace</code>.
     */
    public void removeTraceListener (FwkTraceListenerInterface listener)
    {
        if (listenerList != null)
        {
            listenerList.remove(listener);
        }
    }
    /**
     * fireTrace
     * Notify all registered listeners of this event.
     * @param evt Sent to the registered listeners.
     */
    public void fireTrace(FwkTraceEventInterface evt)
    {
        // With no listeners the event is dropped.
        if ((listenerList == null) || (listenerList.size() == 0))
        {
            return;
        }
        if (evt == null)
        {
            return;
        }
        // Guaranteed to return a non-null array

        FwkTraceListenerInterface[] l = ((FwkTraceListenerInterface[])
            listenerList.values().toArray((new FwkTraceListenerInterface[listenerList.size()])));

        // Process the listeners last to first
        for (int i = l.length-1; i >= 0; i--)
        {
            l[i].traceSent(evt);
        }
    }

    /**
     Set the level of traces to show.
     */
    public void setTraceLevel(long level)
    {
        this.level = level;
    }
    /**
     Get the level of traces to show.
     */
    public long getTraceLevel()
    {
        return level;
    }

    /**
     Fires a trace event describing the property change when the
     property change trace level (0x200) is enabled.
     */
    public void propertyChange(PropertyChangeEvent evt)
    {
        // Level is a bit mask; only bit 0x200 (512) enables property change traces, and the event
        // is tagged with the same level.
        if ((level & 0x200L) != 0)
        {
            fireTrace(new FwkTraceEvent(evt.getSource(),
                512L, 
                "Property " + "<" + evt.getPropertyName() + ">" + " changed from " + "<" + evt.getOldValue() +">" + " to " + "<" + evt.getNewValue() +">" + ".", 
                FwkContainer.getLocalHost(),
                FwkContainer.getUserName()));
        }
    }
}
