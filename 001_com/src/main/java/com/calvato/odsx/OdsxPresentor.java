/*
 * Connects a presentor panel to the bus: an inner consumer receives presentable elements, and a
 * nested producer publishes one path at a time. The consumer's "Available" and "Revoked" property
 * changes are passed on to the panel's addPresentable and removePresentable. The InfoBus lookup
 * and flavor methods all forward to the consumer. A controller set on the presentor is passed to
 * both helpers, and exit unregisters them.
 */
package com.calvato.odsx;

import com.calvato.fwk.FwkApplication;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkDataBus;
import com.calvato.fwk.FwkDescription;
import com.calvato.fwk.FwkException;
import com.calvato.fwk.FwkInfoBusProducer;
import com.calvato.interfaces.fwk.FwkApplicationInterface;
import com.calvato.interfaces.fwk.FwkControlledByInterface;
import com.calvato.interfaces.fwk.FwkControllerInterface;
import com.calvato.interfaces.fwk.FwkDescriptionInterface;
import com.calvato.interfaces.fwk.FwkExecuteStateEventInterface;
import com.calvato.interfaces.fwk.FwkPanelInterface;
import com.calvato.interfaces.odsx.OdsxPathInterface;
import com.calvato.interfaces.odsx.OdsxPresentableElementInterface;
import com.calvato.interfaces.odsx.OdsxPresentorInterface;
import com.calvato.interfaces.odsx.OdsxPresentorPanelInterface;

import java.awt.datatransfer.DataFlavor;
import java.beans.PropertyChangeEvent;
import java.util.HashMap;
import java.util.Iterator;

import javax.infobus.DataItem;
import javax.infobus.InfoBus;
import javax.infobus.InfoBusItemAvailableEvent;
import javax.infobus.InfoBusItemRequestedEvent;
import javax.infobus.InfoBusItemRevokedEvent;

public class OdsxPresentor extends FwkApplication implements OdsxPresentorInterface
{
    public static final String version = "$Revision: 1.3 $";

    public String getVersion()
    {
	return version;
    }

    static Class pathClass;
    static Class presentorClass;

    /**
     * All flavors of the path interface; every path is announced with them.
     */
    public static final DataFlavor[] pathFlavor = FwkContainer.getDataFlavor(pathClass == null ? (pathClass = classForName("com.calvato.interfaces.odsx.OdsxPathInterface")) : pathClass);
    /**
     * Numbers path producer names across all presentors.
     */
    static int producerCounter = 0;
    /**
     * One descriptor shared by every instance. It is filled once in the static block below and
     * attached by each constructor.
     */
    protected static final FwkDescriptionInterface descriptor = new FwkDescription();
    static
    {
	descriptor.setAuthor("John Smith");
	descriptor.setBuild("$Revision: 1.3 $");
	descriptor.setDescription("ODS Presentor");
	descriptor.setTitleName("OdsxPresentor.Text.Title");
	descriptor.setName((presentorClass == null ? (presentorClass = classForName("com.calvato.odsx.OdsxPresentor")) : presentorClass).getName());
	descriptor.setCreationDate("$Date: 2005/02/03 14:49:22 $", null);
    }
    protected OdsxPresentableElementConsumer consumer;
    protected OdsxPathProducer producer;

    public static FwkDescriptionInterface getDescriptor()
    {
	return descriptor;
    }

    /**
     * The listener is attached before register so the consumer's Available and Revoked events
     * reach propertyChange. The panel stays null until setPanel.
     */
    public OdsxPresentor()
    {
	panel = null;
	consumer = new OdsxPresentableElementConsumer();
	consumer.addPropertyChangeListener(this);
	producer = new OdsxPathProducer();
	setDescriptor(descriptor);
	register();
    }

    public void run()
    {}

    /**
     * Calls this() first so that the consumer and producer exist before setPanel passes the
     * panel's controller to them.
     */
    public OdsxPresentor(OdsxPresentorPanelInterface panel)
    {
	this();
	setPanel(panel);
    }

    public boolean exit()
    {
	boolean ret = super.exit();
	// The helpers are unregistered only when the base exit succeeds; otherwise the presentor stays
	// connected.
	if (ret)
        {
	    consumer.unregister();
	    producer.unregister();
        }
	return ret;
    }

    public void setController(FwkControllerInterface controller)
    {
	super.setController(controller);
	producer.setController(controller);
	consumer.setController(controller);
    }

    public void setPanel(FwkPanelInterface panel)
    {
	// The controller is read from the panel before super.setPanel. The panel must implement
	// OdsxPresentorPanelInterface, or the final cast throws after the earlier steps have already
	// run.
	FwkControllerInterface controller = panel.getController();
	super.setPanel(panel);
	setController(controller);
	setIconKey(panel.getIconKey());
	((OdsxPresentorPanelInterface)panel).setPresentor(this);
    }

    /**
     * Keeps at most one published path by revoking every earlier path before adding the new one.
     * With a null path the old paths are still revoked and nothing new is published.
     */
    public void publishPath(OdsxPathInterface path)
    {
	producer.removeAll();
	producer.add(path);
    }

    public boolean isAssignable(DataFlavor[] flavors)
    {
	return consumer.isAssignable(flavors);
    }

    public void dataItemRevoked(InfoBusItemRevokedEvent e)
    {
	consumer.dataItemRevoked(e);
    }

    public void dataItemAvailable(InfoBusItemAvailableEvent e)
    {
	consumer.dataItemAvailable(e);
    }

    public Object findDataItem(String dataItemName)
    {
	return consumer.findDataItem(dataItemName);
    }

    public Object findDataItem(String dataItemName, DataFlavor[] flavors)
    {
	return consumer.findDataItem(dataItemName, flavors);
    }

    public Object[] findMultipleDataItems(String dataItemName)
    {
	return consumer.findMultipleDataItems(dataItemName);
    }

    public Object[] findMultipleDataItems(String dataItemName, DataFlavor[] flavors)
    {
	return consumer.findMultipleDataItems(dataItemName, flavors);
    }

    public DataFlavor getDataFlavor(int index) throws FwkException
    {
	return consumer.getDataFlavor(index);
    }

    public DataFlavor[] getDataFlavors() throws FwkException
    {
	return consumer.getDataFlavors();
    }

    public void addMimeType(String type)
    {
	consumer.addMimeType(type);
    }

    public void removeMimeType(String type)
    {
	consumer.removeMimeType(type);
    }

    public String[] getMimeTypes()
    {
	return consumer.getMimeTypes();
    }

    public void propertyChange(PropertyChangeEvent e)
    {
	String prop = e.getPropertyName();
	try
        {
	    // Any other property is ignored. An exception from the panel is printed instead of being
	    // passed back to the consumer that fired the event.
	    if(prop.compareTo("Available") == 0)
		((OdsxPresentorPanelInterface)panel).addPresentable((OdsxPresentableElementInterface)e.getNewValue());
	    else
	    if(prop.compareTo("Revoked") == 0)
		((OdsxPresentorPanelInterface)panel).removePresentable((OdsxPresentableElementInterface)e.getOldValue());
        }
	catch(Throwable t)
        {
	    t.printStackTrace();
        }
    }

    public void fireExecuteStateEvent(FwkExecuteStateEventInterface e)
    {
	// The controller, when it is an application, hears the event before this presentor's own
	// listeners.
	FwkControllerInterface controller = getController();
	if(controller != null && (controller instanceof FwkApplicationInterface))
	    ((FwkApplicationInterface)controller).fireExecuteStateEvent(e);
	super.fireExecuteStateEvent(e);
    }

    static Class classForName(String name)
    {
	try
	{
	    return Class.forName(name);
	}
	catch(ClassNotFoundException e)
	{
	    throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
	}
    }

        /**
         * An inner class, so it shares pathFlavor and producerCounter with the presentor. pMap
         * keys each path by its path string.
         */
        public class OdsxPathProducer extends FwkInfoBusProducer implements FwkControlledByInterface
    {

        HashMap pMap = new HashMap();

        /**
         * Always returns true. An exact name is revoked straight from pMap, and a wildcard name is
         * resolved through findMultipleDataItems; an exception for one entry is swallowed.
         */
        public boolean revoke(String itemName, DataFlavor[] flavor)
        {
    	if(itemName == null)
    	    return true;
    	if(isAssignable(flavor))
        {
    	    if(itemName.indexOf('?') == -1 && itemName.indexOf('*') == -1)
                fireItemRevoked((DataItem)pMap.remove(itemName));
    	    else
            {
                Object arr[] = findMultipleDataItems(itemName, flavor);
                if(arr != null && arr.length != 0)
                    for(int i = arr.length; i >= 0; i--)
                        try
            {
                    OdsxPathInterface path = (OdsxPathInterface)arr[i];
                    String pathName = path.getPath();
                    fireItemRevoked((DataItem)pMap.remove(pathName));
            }
                        catch(Throwable t) { }
            }
        }
    	return true;
        }

    	public void dataItemRequested(InfoBusItemRequestedEvent ev)
        {
    	super.dataItemRequested(ev);
    	// Only exact names are looked up, with no wildcard matching. An unknown name sets a null
    	// item.
    	if(ev.getDataItem() == null && isAssignable(ev.getDataFlavors()))
            ev.setDataItem(pMap.get(ev.getDataItemName()));
        }

    	/**
    	 * Stores nothing while the producer is off a bus. Adding a second path with the same path
    	 * string replaces the first in pMap before the announcement.
    	 */
    	public void add(OdsxPathInterface elem)
        {
    	if(elem != null)
        {
    	    InfoBus ib = getInfoBus();
    	    if(ib != null)
            {
                String ident = elem.getPath();
                pMap.put(ident, elem);
                ib.fireItemAvailable(ident, pathFlavor, this);
            }
        }
        }    

        public void remove(OdsxPathInterface elem)
        {
    	if(elem != null)
                remove(elem.getPath());
        }

        /**
         * Revokes whatever was stored under ident, which is null when the name is unknown.
         */
        public synchronized void remove(String ident)
        {
    	fireItemRevoked((DataItem)pMap.remove(ident));
        }

        /**
         * Holds the producer's lock for the whole loop; publishPath relies on this to clear the
         * previous path.
         */
        public synchronized void removeAll()
        {
    	Iterator it = pMap.keySet().iterator();
    	while(it.hasNext()) 
            remove((String)it.next());
        }

        public OdsxPathProducer()
        {
    	// The name carries the shared counter, and the mime types come from the path interface, so
    	// the producer offers only path flavors.
    	super("OdsxPathProducer[" + (producerCounter++) + "]@" + FwkDataBus.BUSNAME, FwkContainer.getFwkMimeTypes(pathClass == null ? (pathClass = OdsxPresentor.classForName("com.calvato.interfaces.odsx.OdsxPathInterface")) : pathClass));
        }
    }


}
