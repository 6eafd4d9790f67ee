/*
 * Acts as an InfoBus data controller that limits event delivery and item lookups to the consumers
 * and producers registered with it. initialize builds the two registries, applies the priority and
 * hands the controller to the factory singleton, so every public constructor runs it once.
 * Changing the bus name or the priority removes the controller from the bus and adds it again, so
 * the bus always holds it at the current priority. fireItemAvailable and fireItemRevoked pass a
 * registered producer's event only to registered consumers, and findDataItem and
 * findMultipleDataItems search only registered producers on behalf of a registered consumer.
 */
package com.calvato.fwk;

import com.calvato.fwk.factory.FwkInfoBusControllerFactory;
import com.calvato.interfaces.fwk.FwkArrayInterface;
import com.calvato.interfaces.fwk.FwkControlledByInterface;
import com.calvato.interfaces.fwk.FwkControllerInterface;
import com.calvato.interfaces.fwk.FwkExceptionInterface;
import com.calvato.interfaces.fwk.FwkInfoBusControllerInterface;

import java.awt.datatransfer.DataFlavor;
import java.beans.PropertyChangeEvent;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.infobus.InfoBus;
import javax.infobus.InfoBusDataConsumer;
import javax.infobus.InfoBusDataProducer;

public class FwkInfoBusController extends FwkPort implements FwkInfoBusControllerInterface {
    /**
     * @return Returns the version.
     */
    public String getVersion() {
        return version;
    }

    public static final String version = "$Revision: 1.3 $";
    
    /**
     * Package-visible; setController uses it to prune both registries.
     */
    FwkControllerInterface	controller;
    /**
     * Passed to addDataController as the bus priority; it is 0 until setPriority changes it.
     */
    protected int			priority;
    /**
     * Key and value are the same consumer, so the table works as a set and get(x) is non-null only
     * for a registered x.
     */
    protected Hashtable		consumerList;
    /**
     * Same key-equals-value layout as consumerList, holding producers.
     */
    protected Hashtable 	producerList;
    
	/**
	 * Detaches from the bus if the controller is still attached when it is collected.
	 */
	protected void finalize() throws Throwable {
		InfoBus		ib=getInfoBus();

		if (ib!=null) {
			ib.removeDataController(this);
		}

		super.finalize();
	}

	/**
	 * Skips initialize, so both registries stay null and nothing is registered with the factory
	 * until a subclass calls initialize.
	 */
	protected FwkInfoBusController() {
		// nothing
	}
	/**
	 * @param memberName
	 * @param prio
	 */
	public FwkInfoBusController(String memberName, int prio) {
		super(memberName);

		initialize(prio);
	}
	/**
	 * @param memberName
	 * @param mimeTypes
	 * @param prio
	 */
	public FwkInfoBusController(String memberName, FwkArrayInterface mimeTypes, int prio) {
		// The same mime types are passed for both of the superclass's type arguments.
		super(memberName, mimeTypes, mimeTypes);

		initialize(prio);
	}
	public FwkInfoBusController(String memberName, String mimeType, int prio) {
		super(memberName, mimeType, mimeType);

		initialize(prio);
	}
	/**
	 * @param memberName
	 * @param mimeTypes
	 * @param prio
	 */
	public FwkInfoBusController(String memberName, String[] mimeTypes, int prio) {
		super(memberName, mimeTypes, mimeTypes);

		initialize(prio);
	}

	/**
	 * The registries are created before register hands this object to the factory. Because
	 * priority starts at 0, a prio of 0 makes setPriority do nothing: no change events and no bus
	 * update.
	 */
	protected void initialize(int prio) {
		consumerList=new Hashtable();
		producerList=new Hashtable();

		setPriority(prio);
		
		FwkInfoBusControllerFactory.getInstance().register(this);
	}
	/**
	 * @return
	 */
	public FwkControllerInterface getController() {
		return controller;
	}
	/**
	 * @param controller
	 */
	public void setController(FwkControllerInterface controller) {
		// Keeps only entries whose getController equals the new controller. For example, with
		// consumers A (controller X) and B (controller Y), setController(X) leaves only A. Every
		// registered object must implement FwkControlledByInterface, or the cast throws.
		this.controller=controller;
		Iterator it=consumerList.keySet().iterator();
		Object key;
		FwkControlledByInterface appl;

		// keys and values are the same objects, so removing through the iterator drops the entry
		while (it.hasNext()) {
			key=it.next();
			appl=(FwkControlledByInterface)consumerList.get(key);
			if (!controller.equals(appl.getController())) {
				it.remove();
			}
		}
		
		it=producerList.keySet().iterator();
		while (it.hasNext()) {
			key=it.next();
			appl=(FwkControlledByInterface)producerList.get(key);
			if (!controller.equals(appl.getController())) {
				it.remove();
			}
		}
	}
	/* (non-Javadoc)
	 * @see com.calvato.interfaces.fwk.FwkInfoBusControllerInterface#setInfoBusName(java.lang.String)
	 */
	public void setInfoBusName(String newName) {
		// The controller must leave the old bus before the rename, or the old bus would keep it;
		// afterwards it joins the new bus at the current priority. A failure to join is wrapped as
		// a WARNING FwkException.
		InfoBus	ib=getInfoBus();

		if (ib != null) {
			ib.removeDataController(this);
		}

		super.setInfoBusName(newName);
		
		ib=getInfoBus();

		if (ib != null) {
			try {
				ib.addDataController(this, priority);
			}
			catch (Throwable t) {
        throw new FwkException(FwkExceptionInterface.WARNING,
            "$RCSfile: FwkInfoBusController.java,v $",
            "$Revision: 1.3 $",
            "XY 1999-12-06 16:13", 
            null, 
            this,
            t);
			}
		}
	}
	/* (non-Javadoc)
	 * @see com.calvato.interfaces.fwk.FwkInfoBusControllerInterface#setPriority(int)
	 */
	public void setPriority(int prio) {
		// The vetoable event is fired before the field changes, so a veto that throws leaves the
		// priority as it was. If re-adding to the bus fails, the new priority is already stored,
		// the controller is off the bus and no property change is fired.
		if (prio!=priority) {
			int old= priority;
			fireVetoableChange("Priority", old, prio);
			priority=prio;
			InfoBus		ib=getInfoBus();

			if (ib!=null) {
				ib.removeDataController(this);
				try {
					ib.addDataController(this, priority);
				}
				catch (Throwable t) {
          throw new FwkException(FwkExceptionInterface.ERROR,
              "$RCSfile: FwkInfoBusController.java,v $",
              "$Revision: 1.3 $",
              "XY 1999-12-06 16:13", 
              null, 
              this,
              t);
				}
			}
			firePropertyChange("Priority", old, prio);
		}
	}
	/**
	 * @return int
	 */
	public int getPriority() {
		return priority;
	}
	/**
	 * @param consumer
	 */
	public void addDataConsumer(InfoBusDataConsumer consumer)
		throws FwkException {
		
		// check if allowed
		if (	(outAllowed!=-1)
			&&	(outAllowed<=consumerList.size())) {
	      throw new FwkException(1073743324,
            "$RCSfile: FwkInfoBusController.java,v $",
            "$Revision: 1.3 $",
            "XY 1999-12-07 11:42", 
            "limit = "+outAllowed, 
            this,
            null);
		}
			
			consumerList.put(consumer, consumer);
	}
	/**
	 * @param producer
	 */
	public void addDataProducer(InfoBusDataProducer producer) {
		// check if allowed
		if (	(inAllowed!=-1)
			&&	(inAllowed<=producerList.size())) {
      throw new FwkException(FwkExceptionInterface.ERROR,
      "$RCSfile: FwkInfoBusController.java,v $",
      "$Revision: 1.3 $",
      "XY 1999-12-07 11:42", 
      "limit = "+inAllowed, 
      this,
      null);
		}
		
		producerList.put(producer, producer);
	}
	/**
	 * @param consumers
	 */
	public void setConsumerList(Vector consumers) {
		// Adds to the existing registry without clearing it. If a limit exception stops the loop,
		// the earlier entries stay added.
		int		size=consumers.size();
		
		for (int i=0; i<size; i++) {
			addDataConsumer((InfoBusDataConsumer)consumers.get(i));
		}
	}
	/**
	 * @param producers
	 */
	public void setProducerList(Vector producers) {
		int		size=producers.size();
		
		for (int i=0; i<size; i++) {
			addDataProducer((InfoBusDataProducer)producers.get(i));
		}
	}
	/**
	 * @param consumer
	 */
	public void removeDataConsumer(InfoBusDataConsumer consumer) {
		consumerList.remove(consumer);
	}
	/**
	 * @param producer
	 */
	public void removeDataProducer(InfoBusDataProducer producer) {
		producerList.remove(producer);
	}
	/* (non-Javadoc)
	 * @see javax.infobus.InfoBusDataController#fireItemRevoked(java.lang.String, javax.infobus.InfoBusDataProducer)
	 */
	public boolean fireItemRevoked(String dataItemName, InfoBusDataProducer producer) {
		// Returns false when either registry is empty, when the producer is not registered or when
		// there is no bus. Otherwise the event goes to a Vector snapshot of the registered
		// consumers and true is returned.
		if (	(consumerList.size()==0)
			|| (producerList.size()==0)){
			return false;
		}
		
		InfoBusDataProducer		p=(InfoBusDataProducer)producerList.get(producer);
		
		if (p!=null) {
			InfoBus					ib=getInfoBus();
			Vector					v;
			
			if (ib!=null) {
				v=new Vector(consumerList.values());
				ib.fireItemRevoked(dataItemName, producer, v);
				return true;
			}
		}
		return false;
	}
	/* (non-Javadoc)
	 * @see javax.infobus.InfoBusDataController#fireItemAvailable(java.lang.String, java.awt.datatransfer.DataFlavor[], javax.infobus.InfoBusDataProducer)
	 */
	public boolean fireItemAvailable(String dataItemName, DataFlavor[] flavors, InfoBusDataProducer producer) {
		// Same conditions and result as fireItemRevoked, but forwards the available flavors as
		// well.
		if (	(consumerList.size()==0)
			||	(producerList.size()==0)) {
			return false;
		}
		
		InfoBusDataProducer		p=(InfoBusDataProducer)producerList.get(producer);
		
		if (p!=null) {
			InfoBus					ib;
			ib=getInfoBus();
			Vector					v;

			if (ib!=null) {
				v=new Vector(consumerList.values());
				ib.fireItemAvailable(dataItemName, flavors, producer, v);
				return true;
			}
		}
		return false;
	}
	/* (non-Javadoc)
	 * @see javax.infobus.InfoBusDataController#findDataItem(java.lang.String, java.awt.datatransfer.DataFlavor[], javax.infobus.InfoBusDataConsumer, java.util.Vector)
	 */
	public boolean findDataItem(String dataItemName, DataFlavor[] flavors, InfoBusDataConsumer consumer, Vector foundItem) {
		// Only a registered consumer is served. The bus gets every registered producer in one
		// call, and only a non-null answer is appended to foundItem.
		boolean		ret=false;
		
		if (	(consumerList.size()!=0)
			&&	(producerList.size()!=0)) {
				
			InfoBusDataConsumer		c=(InfoBusDataConsumer)consumerList.get(consumer);
		
			if (c!=null) {
				InfoBus				ib=getInfoBus();
			
				if (ib!=null) {
					Vector			p = new Vector(producerList.values());
					Object			o=ib.findDataItem(dataItemName, flavors, consumer, p);
					
					if (o!=null) {
						foundItem.add(o);
						ret=true;
					}
				}
			}
		}
		return ret;
	}
	/**
	 * Method findMultipleDataItems.
	 * @param dataItemName
	 * @param flavors
	 * @param consumer
	 * @param foundItems
	 * @return boolean
	 */
	public boolean findMultipleDataItems(String dataItemName, DataFlavor[] flavors, InfoBusDataConsumer consumer, Vector foundItems) {
		// Unlike findDataItem, each registered producer is asked separately and every non-null
		// answer is appended. The order follows the Hashtable's values, not the order of
		// registration.
		Object					o;
		Vector					p;
		InfoBus					ib;
		InfoBusDataConsumer		c;
		int						size;
		boolean					ret=false;
	
		if (	(consumerList.size()!=0)
			&&	(producerList.size()!=0)) {
				
			c=(InfoBusDataConsumer)consumerList.get(consumer);
		
			if (c!=null) {
				ib=getInfoBus();
			
				if (ib!=null) {
					p=new Vector(producerList.values());
					
					size=p.size();
					for (int i=0; i<size; i++) {
						o=ib.findDataItem(dataItemName, flavors, consumer, (InfoBusDataProducer)p.get(i));
						if (o!=null) {
							foundItems.add(o);
							ret=true;
						}
					}
				}
			}
		}
		return ret;
	}
	/**
	 * Method propertyChange.
	 * @param ev
	 */
	public void propertyChange(PropertyChangeEvent ev) {
	}
}
