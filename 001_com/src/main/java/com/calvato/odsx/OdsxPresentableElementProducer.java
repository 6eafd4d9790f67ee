/*
 * Publishes presentable elements on an InfoBus under their names and answers InfoBus requests for
 * them. add files each element in up to three kind-specific maps plus one map of all elements, all
 * guarded by one lock, then announces it. remove and revoke drop a name from every map and
 * announce the revocation. A request is served from the map that matches the requested flavor
 * kind; names with '?' or '*' return an array of matches. The producer listens to each element's
 * "Name" property so that a renamed element is filed again under its new name.
 */
package com.calvato.odsx;

import com.calvato.fwk.FwkArray;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkDataBus;
import com.calvato.fwk.FwkInfoBusProducer;
import com.calvato.fwk.util.Pattern;
import com.calvato.interfaces.fwk.FwkPropertyChangeListenerInterface;
import com.calvato.interfaces.odsx.OdsxApplicationElementInterface;
import com.calvato.interfaces.odsx.OdsxColumnInterface;
import com.calvato.interfaces.odsx.OdsxInstanceElementInterface;
import com.calvato.interfaces.odsx.OdsxPresentableElementInterface;
import com.calvato.interfaces.odsx.OdsxPresentableElementProducerInterface;

import java.awt.datatransfer.DataFlavor;
import java.beans.PropertyChangeEvent;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.infobus.DataItem;
import javax.infobus.InfoBus;
import javax.infobus.InfoBusItemRequestedEvent;

public class OdsxPresentableElementProducer extends FwkInfoBusProducer
	implements OdsxPresentableElementProducerInterface, FwkPropertyChangeListenerInterface
{	
    public static final String version = "$Revision: 1.5 $";

    /**
     * Return the version number of the class.
     * @return The RCS revision number of the class. 
     */
    public String getVersion()
    {
	return new String("$Revision: 1.5 $");
    }
	
    private HashMap					instHash;		// hash-map for instance and column elements
    private HashMap					applHash;		// hash-map for application elements
    private HashMap					colHash;		// hash-map for column elements
    private HashMap					elemHash;		// hash-map for all elements

    /**
     * Every read and write of the four maps goes through this lock. remove and revoke also fire
     * the revocation while they hold it.
     */
    private Object					MAPLOCK = new Object();	// synchronize object for hashmaps
	
    /**
     * These Class objects are filled in lazily by classForName. The static flavor fields below
     * fill them while the class initializes.
     */
    static Class applicationElementClass;
    static Class instanceElementClass;
    static Class columnClass;
    static Class columnAccessClass;
    static Class presentableElementClass;

    /**
     * The first flavor of each interface is what dataItemRequested compares a request against to
     * choose which map to search.
     */
    protected static final DataFlavor applFlavor = FwkContainer.getDataFlavor(applicationElementClass == null ? (applicationElementClass = classForName("com.calvato.interfaces.odsx.OdsxApplicationElementInterface")) : applicationElementClass)[0];
    protected static final DataFlavor instFlavor = FwkContainer.getDataFlavor(instanceElementClass == null ? (instanceElementClass = classForName("com.calvato.interfaces.odsx.OdsxInstanceElementInterface")) : instanceElementClass)[0];
    /**
     * Either entry, the column interface or the column-access interface, selects colHash in
     * dataItemRequested.
     */
    protected static final DataFlavor[] colFlavor = {
	FwkContainer.getDataFlavor(columnClass == null ? (columnClass = classForName("com.calvato.interfaces.odsx.OdsxColumnInterface")) : columnClass)[0], 
	FwkContainer.getDataFlavor(columnAccessClass == null ? (columnAccessClass = classForName("com.calvato.interfaces.fwk.FwkColumnAccessInterface")) : columnAccessClass)[0]
    };
	
    /**
     * Shared by all instances: each constructor call uses the current value and then increments
     * it, so producer names come out as [0], [1], and so on.
     */
    protected static int counter = 0;

	/** this is a derived class from FwkInfoBusProducer*/
    public OdsxPresentableElementProducer()
    {
	// The base mime types come from the presentable element interface. The four addMimeType calls
	// then add the more specific interfaces, so requests made with those flavors are also
	// accepted.
	super("OdsxPresentableElementProducer[" + (counter++) + "]@" + FwkDataBus.BUSNAME,
	      FwkContainer.getFwkMimeTypes(presentableElementClass == null ? (presentableElementClass =
	    	classForName("com.calvato.interfaces.odsx.OdsxPresentableElementInterface")) : presentableElementClass));

	addMimeType(FwkContainer.getMimeType(instanceElementClass == null ? (instanceElementClass =
	    classForName("com.calvato.interfaces.odsx.OdsxInstanceElementInterface")) : instanceElementClass));
	addMimeType(FwkContainer.getMimeType(applicationElementClass == null ? (applicationElementClass =
	    classForName("com.calvato.interfaces.odsx.OdsxApplicationElementInterface")) : applicationElementClass));
	addMimeType(FwkContainer.getMimeType(columnClass == null ? (columnClass =
	    classForName("com.calvato.interfaces.odsx.OdsxColumnInterface")) : columnClass));
	addMimeType(FwkContainer.getMimeType(columnAccessClass == null ? (columnAccessClass =
	    classForName("com.calvato.interfaces.fwk.FwkColumnAccessInterface")) : columnAccessClass));
		
	instHash = new HashMap();
	applHash = new HashMap();
	colHash = new HashMap();
	elemHash = new HashMap();
    }

	/**
	 * Announces the item under its element name, so the item must be an
	 * OdsxPresentableElementInterface or the cast throws. Nothing happens while the producer is
	 * not on a bus.
	 */
	@Override
    public void fireItemAvailable(DataItem item, DataFlavor[] flavor) 
    {
	InfoBus ib = getInfoBus();
	
		if (ib != null)
		{
			OdsxPresentableElementInterface elem = (OdsxPresentableElementInterface)item;
		
	    	ib.fireItemAvailable(elem.getName(), flavor, this);
		}
    }
	
	@Override
    public void fireItemRevoked(DataItem item)
    {
		// A null item is skipped because callers pass the result of a map removal, which is null
		// when the name was not stored. release runs even when there is no bus.
		if (item != null)
		{
			InfoBus ib = getInfoBus();
		
			if (ib != null)
			{
				OdsxPresentableElementInterface elem = (OdsxPresentableElementInterface)item;
		
		    	ib.fireItemRevoked(elem.getName(), this);
			}
			item.release();
		}
    }
	
	/**
	 * Always returns true. An exact name is removed from every map, and the element held in
	 * elemHash is revoked. A wildcard name is first resolved through findMultipleDataItems, and
	 * each match is removed under its own name; an exception for one entry is swallowed so the
	 * loop goes on.
	 */
	@Override
    public boolean revoke(String itemName, DataFlavor[] flavor)
    {
		if (itemName == null) return true;
		
		if (isAssignable(flavor))
		{
			if (itemName.indexOf('?') == -1 && itemName.indexOf('*') == -1)
			{ 
				synchronized (MAPLOCK)
				{
					instHash.remove(itemName);
					applHash.remove(itemName);
					colHash.remove(itemName);
					fireItemRevoked((DataItem)elemHash.remove(itemName));
				}
			}
			else
			{
				Object[] arr = findMultipleDataItems(itemName, flavor);
		
				if (arr != null && arr.length != 0)
				{
					for (int i = arr.length; i >= 0; i--)
					{
						try
						{
							OdsxPresentableElementInterface elem = (OdsxPresentableElementInterface)arr[i];
							String name = elem.getName();
					
							synchronized (MAPLOCK)
							{
								instHash.remove(name);
								applHash.remove(name);
								colHash.remove(name);
								fireItemRevoked((DataItem)elemHash.remove(name));
							}
						}
						catch (Throwable t) {}
					}
				}
			}
		}
		return true;
    }
	
    /**
     * Stores nothing while the producer is off a bus. Adding again under the same name replaces
     * the earlier entry in each map.
     */
    public void add(OdsxPresentableElementInterface elem)
    {	
		if (elem == null) return;
		
		InfoBus ib = getInfoBus();
		
		if (ib != null && elem != null)
		{
			String ident = elem.getName();
		
			synchronized (MAPLOCK)
			{
				// Order matters: an application element goes only to applHash even if it also
				// implements another interface. A column element is put in both colHash and
				// instHash, so instance lookups also find columns.
				if (elem instanceof OdsxApplicationElementInterface)
				{
					applHash.put(ident, elem);
				}
				else if (elem instanceof OdsxColumnInterface)
				{
					colHash.put(ident, elem);
					instHash.put(ident, elem);
				}
				else if (elem instanceof OdsxInstanceElementInterface)
				{
					instHash.put(ident, elem);
				}
				elemHash.put(ident, elem);
			}
			// Removing the listener before adding it keeps a single registration when the same
			// element is added repeatedly.
			elem.removePropertyChangeListener("Name", this);
			elem.addPropertyChangeListener("Name", this);
	
			fireItemAvailable(elem, FwkContainer.getDataFlavors(elem.getClass()));
		}
    }

	/**
	 * Acts only when the superclass left the request unanswered.
	 */
	@Override
    public void dataItemRequested(InfoBusItemRequestedEvent ev)
    {
		super.dataItemRequested(ev);
		
		if (ev.getDataItem() == null)
		{
			String dataItemName = ev.getDataItemName();
		
			if (dataItemName != null)
			{
		    	boolean applRequested = false;
		    	boolean instRequested = false;
		    	boolean colRequested = false;
		    	DataFlavor[] df = ev.getDataFlavors();
			
		    	// Scans the flavors from last to first and stops early once all three kinds have
		    	// been seen. A null flavor array gives a start index of -1, so the loop is
		    	// skipped.
		    	for (int i = (df == null) ? -1 : df.length - 1; i >= 0 && !(applRequested && instRequested && colRequested); i--)
		    	{
		    		if (!applRequested) applRequested = applFlavor.equals(df[i]); 
		    		if (!instRequested) instRequested = instFlavor.equals(df[i]); 
		    		if (!colRequested)
		    		{
		    			colRequested = colFlavor[0].equals(df[i]); 
		    			if (!colRequested) colRequested = colFlavor[1].equals(df[i]); 
		    		}	
		    	}	
				
				// A request without flavors counts as assignable and is served from elemHash.
				boolean assignable = (df == null) || isAssignable(df);

				if (applRequested || instRequested || colRequested || assignable)
				{
					HashMap hm;
					
					// The priority is application, then instance, then column, then all elements.
					// For example, a request that carries both instFlavor and colFlavor[0]
					// searches instHash, which holds columns as well.
					if (applRequested) hm = applHash;
					else if (instRequested) hm = instHash;
					else if (colRequested) hm = colHash;
					else hm = elemHash;
					
		    		Object dataItem;
		    		synchronized (MAPLOCK) { dataItem = hm.get(dataItemName); }

		    		if (dataItem == null)
		    		{
						// A plain name that is not found is only logged; the event keeps its null
						// item.
						if (dataItemName.indexOf('?') == -1 && dataItemName.indexOf('*') == -1)
			    			FwkContainer.debug(5,"   OdsxPresentableElementProducer: Requested data item not found: "+dataItemName);
			    			
						else
						{
							FwkArray dataItemArray = new FwkArray();

							synchronized (MAPLOCK) {
							// Candidate names come from elemHash, but each item is fetched from
							// the chosen map. A name that matches the pattern but is not in that
							// map is logged and skipped.
							for (Iterator it=elemHash.keySet().iterator(); it.hasNext();) {
								String itemName = (String) it.next();
								if (Pattern.match(itemName, dataItemName, false))
								{
									synchronized (MAPLOCK)
									{
										dataItem = hm.get(itemName);
										if (dataItem != null) dataItemArray.add(dataItem);
										else FwkContainer.debug(5,"   OdsxPresentableElementProducer: Requested data item not found: "+dataItemName);
									}
								}
							}
							}

		            		if (dataItemArray.size() > 0)
							{
								// The answer is an element array even when only one name matched.
								// Nothing is set when there is no match.
								ev.setDataItem((OdsxPresentableElementInterface[])dataItemArray.toArray(new OdsxPresentableElementInterface[dataItemArray.size()]));
							}
						}
					}
					else
		    			ev.setDataItem(dataItem);
				}
				else
		    	FwkContainer.debug(5,"   OdsxPresentableElementProducer: Requested DataFlavor is not assignable.");
			}
			else
		    	FwkContainer.debug(5,"   OdsxPresentableElementProducer: Data Item Name == null");
		}
    }
	
	@Override
    public void propertyChange(PropertyChangeEvent ev)
    {
		// Only "Name" changes are handled. If the old name no longer maps to this exact element,
		// the event is stale and is ignored. Otherwise the element is re-filed and re-announced
		// under its new name.
		if (ev.getPropertyName().compareTo("Name") == 0)
		{
			OdsxPresentableElementInterface elem = (OdsxPresentableElementInterface)ev.getSource(); 
			synchronized (MAPLOCK) { if (elemHash.get(ev.getOldValue()) != elem) return; }
			remove((String)ev.getOldValue());
			add(elem);
		}
    }
	
    public void remove(OdsxPresentableElementInterface elem)
    {
		if (elem != null) remove(elem.getName());
    }
	
    /**
     * Does nothing without a bus or with a null name. The Name listener is detached only when
     * elemHash still held an element under that name.
     */
    public void remove(String ident)
    {
		InfoBus ib = getInfoBus();
		
		if (ib != null && ident != null)
		{
			synchronized (MAPLOCK)
			{
				if (elemHash.get(ident) != null || applHash.get(ident) != null || instHash.get(ident) != null || colHash.get(ident) != null)
				{
					applHash.remove(ident);
					instHash.remove(ident);
					colHash.remove(ident);
					Object removed = elemHash.remove(ident);
					if (removed != null) ((OdsxPresentableElementInterface)removed).removePropertyChangeListener("Name", this);
					fireItemRevoked((DataItem)removed);
				}
			}
		}
    }
	
    public void removeAll()
    {
		// Copies the names under the lock first, then removes them one by one. remove takes the
		// lock itself and changes elemHash, which the copy keeps from happening while elemHash is
		// being iterated.
		Vector elem = new Vector();
		
		synchronized (MAPLOCK)
		{
			for (Iterator it = elemHash.keySet().iterator(); it.hasNext();)
			{
				elem.add(it.next());
			}
		}
		for (int i = 0, size = elem.size(); i < size; i++)
		{
			remove((String)elem.get(i));
		}
    }

	/**
	 * Loads a class by name.
	 * @param s the fully qualified class name
	 * @return the loaded class
	 */
	static  Class classForName(String s)
	{
		try
		{
			return Class.forName(s);
		}
		catch(ClassNotFoundException e)
		{
			// Turning the checked exception into an Error with its cause kept lets this method be
			// called from static initializers and from the super call without a throws clause.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
}
