/*
 * Acts as a single producer on an InfoBus named "FwkConsumerBus" that publishes registered
 * FwkInfoBusConsumerInterface objects as data items. register stores a consumer under its member
 * name and announces it as available; unregister and revoke remove entries and announce
 * revocation. When a request arrives, dataItemRequested answers with the factory itself if a
 * requested flavor has the FwkMimeTypeInterface MIME type. Otherwise it answers with the consumer
 * stored under that exact name, or with an array of consumers whose names match a "*" or "?"
 * pattern. findDataItem and findMultipleDataItems let code query the same bus through a temporary
 * consumer that is added for the call and removed afterwards.
 */
package com.calvato.fwk.factory;

import com.calvato.fwk.FwkArray;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkMimeType;
import com.calvato.fwk.util.Pattern;
import com.calvato.interfaces.fwk.FwkControllerInterface;
import com.calvato.interfaces.fwk.FwkInfoBusConsumerInterface;
import com.calvato.interfaces.fwk.FwkInfoBusProducerInterface;
import com.calvato.interfaces.fwk.FwkMimeTypeInterface;

import java.awt.datatransfer.DataFlavor;
import java.beans.PropertyChangeEvent;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.infobus.DataItem;
import javax.infobus.InfoBus;
import javax.infobus.InfoBusDataConsumer;
import javax.infobus.InfoBusItemAvailableEvent;
import javax.infobus.InfoBusItemRequestedEvent;
import javax.infobus.InfoBusItemRevokedEvent;
import javax.infobus.InfoBusMemberSupport;

/**
 * For internal use only.
 * Allocating infobus consumers
 */
public class FwkInfoBusConsumerFactory extends FwkMimeType implements FwkInfoBusProducerInterface{
	public static final String version = "$Revision: 1.4 $";
	public String getVersion() {
		return "$Revision: 1.4 $";
	}
	/**
	 * MIME type this producer is built with; isAssignable and revoke act only on flavors carrying
	 * it.
	 */
	public static final String CONSUMERMIMETYPE = FwkContainer.getMimeType(FwkInfoBusConsumerInterface.class);
	/**
	 * A requested flavor with this MIME type makes dataItemRequested answer with the factory
	 * itself instead of a consumer.
	 */
	public static final String FWKMIMETYPE = FwkContainer.getMimeType(FwkMimeTypeInterface.class);
	/**
	 * Lazily created by getInstance; holds the single producer used through that method.
	 */
	static FwkInfoBusConsumerFactory producer;
	/**
	 * Registered consumers keyed by their member name; registering the same member name again
	 * replaces the earlier entry.
	 */
	HashMap consumerList;

	/**
	 * An empty name has no "@", so the producer joins the default "FwkConsumerBus".
	 */
	private FwkInfoBusConsumerFactory(){
		this("");
	}
	
	/**
	 * The bus name is taken from after the last "@". For example,
	 * "FwkInfoBusConsumerFactory@FwkConsumerBus" has "@" at index 25, giving "FwkConsumerBus". A
	 * name starting with "@" (index 0) or without one uses the default. super.setInfoBusName is
	 * called because this class's own setInfoBusName does nothing.
	 */
	private FwkInfoBusConsumerFactory(String itemName){
		super(CONSUMERMIMETYPE);
		this.setMemberName(itemName);
		int idx = itemName.lastIndexOf('@');
		if (idx > 0)
			super.setInfoBusName(itemName.substring(idx+1,itemName.length()));
		else
			super.setInfoBusName("FwkConsumerBus");
		InfoBus ib = getInfoBus();
		if (ib != null)
			ib.addDataProducer(this);
		consumerList = new HashMap();
	}
	
	/**
	 * Removes this producer from the bus when the object is garbage-collected.
	 */
	public void finalize() throws Throwable {
		this.unregister();
		super.finalize();
	}
	
	public void unregister(){
		InfoBus ib = getInfoBus();
		if (ib != null)
			ib.removeDataProducer(this);
	}
	
	public void register(){
		InfoBus ib = getInfoBus();
		if (ib != null)
			ib.addDataProducer(this);
	}
	
	/**
	 * Does nothing when no bus is available. Otherwise it stores the consumer under its member
	 * name and announces it with this producer's own flavors.
	 */
	public void register(FwkInfoBusConsumerInterface consumer){
		InfoBus ib = getInfoBus();
		if (ib != null){
			String ident = consumer.getMemberName();
			if ((FwkContainer.getTraceLevel() & 0x80L) != 0L)
				FwkContainer.sendTrace(consumer,128L,"Register <"+consumer.getName()+"> at "+"FwkConsumerBus", FwkContainer.getLocalHost(),FwkContainer.getUserName());
			consumerList.put(ident, consumer);
			fireItemAvailable(consumer, this.getDataFlavors());
		}
	}
	
	/**
	 * A member name not in the map yields null, which fireItemRevoked ignores.
	 */
	public void unregister(FwkInfoBusConsumerInterface consumer){
		InfoBus ib = getInfoBus();
		if (ib != null){
			String ident = consumer.getMemberName();
			if ((FwkContainer.getTraceLevel() & 0x100L) != 0L)
				FwkContainer.sendTrace(consumer,256L,"Unregister <"+consumer.getName()+"> at "+"FwkConsumerBus", FwkContainer.getLocalHost(),FwkContainer.getUserName());
			fireItemRevoked((DataItem)consumerList.remove(ident));
		}
	}
	
	/**
	 * No controller is kept; setController below discards its argument.
	 */
	public FwkControllerInterface getController(){
		return null;
	}
	
	public void setController(FwkControllerInterface controller){
	}
	
	/**
	 * Without flavors nothing is revoked and false is returned.
	 */
	public boolean revoke(String itemName){
		return false;
	}

	/**
	 * Acts only when a flavor carries the consumer MIME type, yet returns true in every case. A
	 * null name revokes nothing. A plain name removes one entry. A name with "*" or "?" removes
	 * every key matching the pattern.
	 */
	public boolean revoke(String itemName, DataFlavor[] flavor){
		if (isAssignable(flavor)){
			if (itemName == null)
				return true;
			if (itemName.indexOf('*') == -1 && itemName.indexOf('?') == -1)
				fireItemRevoked((FwkInfoBusConsumerInterface)consumerList.remove(itemName));
			else {
				// Matching keys are collected first and removed afterwards, so the map is not
				// modified while its key set is being iterated.
				FwkArray arr = new FwkArray();
				Iterator it = consumerList.keySet().iterator();
				while (it.hasNext()){
					String key = (String)it.next();
					if (Pattern.match(key,itemName,false))
						arr.add(key);
				}
				int size = arr.size();
				String key;
				for (int i=0;i<size;i++){
					key = (String)arr.get(i);
					fireItemRevoked((FwkInfoBusConsumerInterface)consumerList.remove(key));
				}
			}
		}
		return true;
	}

	/**
	 * Exact string comparison of each flavor's MIME type; a null array gives false.
	 */
	public boolean isAssignable(DataFlavor[] flavors){
		if (flavors != null)
			for (int i=flavors.length-1; i>=0; i--){
				if (flavors[i].getMimeType().compareTo(CONSUMERMIMETYPE) == 0)
					return true;
			}
		return false;
	}
	
	/**
	 * Ignored on purpose so outside callers cannot move the producer to another bus; the
	 * constructor uses the superclass method directly.
	 */
	public void setInfoBusName(String newName){
	}
	
	/**
	 * Creates the producer on first call on the "FwkConsumerBus" bus; later calls return the same
	 * object.
	 */
	public static FwkInfoBusConsumerFactory getInstance(){
		if (producer == null)
			producer = new FwkInfoBusConsumerFactory("FwkInfoBusConsumerFactory@FwkConsumerBus");
		return producer;
	}

	/**
	 * Fire item available
	 */
	public void fireItemAvailable(DataItem item, DataFlavor[] flavor){
	    InfoBus ib = getInfoBus();
		if (ib != null){
			// The item must be an FwkInfoBusConsumerInterface; the consumer is told first, then
			// the bus announces it under its member name.
			FwkInfoBusConsumerInterface consumer = (FwkInfoBusConsumerInterface)item;
			String ident = consumer.getMemberName();
			consumer.fireItemAdded();
			ib.fireItemAvailable(ident, flavor, this);
		}
	}

	/**
	 * Fire item revoked
	 */
	public void fireItemRevoked(DataItem item){
		// A null item, e.g. from removing an unknown name, is skipped.
		if (item != null){
			InfoBus ib = getInfoBus();
			if (ib != null){
				FwkInfoBusConsumerInterface consumer = (FwkInfoBusConsumerInterface)item;
				if (consumer != null)
					consumer.fireItemRevoked();
				ib.fireItemRevoked(consumer.getMemberName(), this);
			}
		}
	}

	public Object findDataItem(String dataItemName){
		return findDataItem(dataItemName, this.getDataFlavors());
	}

	/**
	 * A throwaway consumer is added to the bus only for the duration of the lookup. The result is
	 * null when there is no bus or nothing is found.
	 */
	public Object findDataItem(String dataItemName, DataFlavor[] flavors){
		Object ret = null;
		InfoBus ib = getInfoBus();
		if (ib != null){
			FwkInfoBusConsumerFactoryConsumer consumer = new FwkInfoBusConsumerFactoryConsumer();
			ib.addDataConsumer(consumer);
			ret = ib.findDataItem(dataItemName, flavors, consumer);
			ib.removeDataConsumer(consumer);
		}
		return ret;
	}

	public Object[] findMultipleDataItems(String dataItemName){
		return findMultipleDataItems(dataItemName, this.getDataFlavors());
	}

	public Object[] findMultipleDataItems(String dataItemName, DataFlavor[] flavors){
		// Starts as an empty array, so callers get zero items rather than null when no bus is
		// available.
		Object[] ret = new Object[0];
		InfoBus ib = getInfoBus();
		if (ib != null){
			FwkInfoBusConsumerFactoryConsumer consumer = new FwkInfoBusConsumerFactoryConsumer();
			ib.addDataConsumer(consumer);
			ret = ib.findMultipleDataItems(dataItemName, flavors, consumer);
			ib.removeDataConsumer(consumer);
		}
		return ret;
	}
	
	/**
	 * Collects into arr every registered consumer whose getName() matches the pattern. The map
	 * keys and revoke use getMemberName() instead.
	 */
	protected void firePatternItemAvailable(String pattern, DataFlavor[] flavor, Vector arr){
		if (isConnected()){
			if (pattern != null){
				Object[] obj = consumerList.values().toArray();
				if ((obj != null) && (obj.length > 0))
					for (int i = obj.length-1; i >= 0; i--){
						FwkInfoBusConsumerInterface c = (FwkInfoBusConsumerInterface)obj[i];
						String ident = c.getName();
						if (Pattern.match(ident, pattern, false))
							fireItemAvailable(c, flavor, arr);
					}
			}
		}
	}

	/**
	 * Adds c to arr at most once, when both this producer and c are connected and any requested
	 * flavor equals this producer's first flavor. The index decrement inside the test steps the
	 * scan from the last flavor down.
	 */
	protected void fireItemAvailable(FwkInfoBusConsumerInterface c, DataFlavor[] flavor, Vector arr){
		if (isConnected()){
			if (c.isConnected()) {
				boolean added = false;
				for (int i = flavor.length-1; (i >= 0) && !added; )
					if (getDataFlavors()[0].equals(flavor[i--])){
						arr.add(c);
						added = true;
					}
			}
		}
	}

    /**
     * Trace bit 4 enables the request log. Requests for the framework MIME type get the factory
     * itself. Otherwise a name such as "Order1" is looked up directly, while "Order*" returns an
     * array of all matching connected consumers. Nothing is set when no match is found, leaving
     * the request unanswered by this producer.
     */
    public void dataItemRequested(InfoBusItemRequestedEvent ev){
	    if ((FwkContainer.getTraceLevel() & 4L) != 0L)
		    FwkContainer.sendTrace(this, 4L, "Item <"+ev.getDataItemName()+"> requested at "+"FwkConsumerBus", FwkContainer.getLocalHost(),FwkContainer.getUserName());
	    if (ev.getDataItem() == null){
		    DataFlavor[] flavor = ev.getDataFlavors();
		    if (flavor != null)
				for (int i = flavor.length-1; i >= 0; i--){
					if (flavor[i].getMimeType().compareTo(FWKMIMETYPE) == 0){
						ev.setDataItem(this);
						return;
					}
				}
	    }
	    // Reached only if no other producer answered and no flavor carried the framework MIME
	    // type.
	    if (ev.getDataItem() == null){
		    DataFlavor[] flavor = ev.getDataFlavors();
		    if (flavor != null)
				for (int i = flavor.length-1; i >= 0; i--){
				    String key = ev.getDataItemName();
					if (key.indexOf('*') == -1 && key.indexOf('?') == -1){
						Object item = consumerList.get(key);
						if (item != null)
							ev.setDataItem(item);
					}
					else {
						Vector arr = new Vector();
						firePatternItemAvailable(key, flavor, arr);
						if (arr.size() != 0)
							ev.setDataItem(arr.toArray());
					}						
				}
	    }
    }

	/**
	 * Re-fires property changes received from the bus to this object's own listeners.
	 */
	public void propertyChange(PropertyChangeEvent ev){
		this.firePropertyChange(ev);
	}

	/**
	 * Does nothing itself; it gives findDataItem and findMultipleDataItems a consumer to pass to
	 * the bus.
	 */
	class FwkInfoBusConsumerFactoryConsumer extends InfoBusMemberSupport implements InfoBusDataConsumer{
		public FwkInfoBusConsumerFactoryConsumer(){
		}
	
		public void dataItemAvailable(InfoBusItemAvailableEvent e){
		}
	
		public void dataItemRevoked(InfoBusItemRevokedEvent e){
		}
	
		public void propertyChange(PropertyChangeEvent ev){
		}
	}
}
