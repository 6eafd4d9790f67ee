/*
 * Keeps one shared registry of producers on an InfoBus, keyed by each producer's member name, and
 * announces or withdraws them as bus data items. Producers call register and unregister on the
 * instance from getInstance, and each change updates the map and fires both producer-level and
 * bus-level events. When a consumer asks for an item, dataItemRequested answers with this registry
 * itself for the framework MIME type, or with one producer by exact name, or with an array of
 * producers for a wildcard name. Lookups go through the bus with a temporary consumer that is
 * added only for the query and removed afterwards.
 */
package com.calvato.fwk.factory;

import com.calvato.fwk.FwkArray;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkMimeType;
import com.calvato.fwk.FwkSortedArray;
import com.calvato.fwk.util.Pattern;
import com.calvato.interfaces.fwk.FwkControllerInterface;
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
 * This class allow to have only one bus. It only keeps track of his composants.
 *
 * @version $Revision: 1.4 $
 */
public class FwkInfoBusProducerFactory extends FwkMimeType implements FwkInfoBusProducerInterface {
	
	public String getVersion() { return version; }
    
    public static final String version = "$Revision: 1.4 $";
	
	/**
	 * MIME type that isAssignable and revoke test against, taken from the producer interface.
	 */
	public static final String PRODUCERMIMETYPE = FwkContainer.getMimeType(FwkInfoBusProducerInterface.class);
    /**
     * MIME type that makes dataItemRequested hand out this registry itself rather than a
     * registered producer.
     */
    public static final String FWKMIMETYPE = FwkContainer.getMimeType(FwkMimeTypeInterface.class);
    
    /**
     * This is the only instance.
     */
    static FwkInfoBusProducerFactory producer;
    
    /**
     * This map contains all producer registered.
     */
    HashMap producerList;
    
    private FwkInfoBusProducerFactory() {
        this("");
    }
	
    /**
     * The super call sets this object's own MIME type before the member name is set and the object
     * joins the bus as a producer; the map is only created after that step.
     */
    private FwkInfoBusProducerFactory(String name) {
        super(PRODUCERMIMETYPE);

        setMemberName(name);
        InfoBus ib = getInfoBus();
        if (ib != null) {
            ib.addDataProducer(this);
        }

        producerList = new HashMap();
    }

	/**
	 * Takes this object off the bus before the parent finalizer runs.
	 */
	public void finalize() throws Throwable {
        unregister();
		super.finalize();
	}

    /**
     * @see FwkInfoBusProducerInterface#unregister()
     */
    public void unregister() {
        InfoBus ib = getInfoBus();
        if (ib != null) {
            ib.removeDataProducer(this);
        }
    }
    
	/**
     * @see FwkInfoBusProducerInterface#getController()
	 */
	public FwkControllerInterface getController() { return null; }

    /**
     * Accepts the controller and discards it, so getController keeps returning null.
     */
    public void setController(FwkControllerInterface controller) {
    }

	/**
	 * Joins the bus again as a producer; does nothing when no bus is attached.
	 */
	public void register() {
        InfoBus ib = getInfoBus();
        if (ib != null) {
            ib.addDataProducer(this);
        }
    }

	/**
	 * Register producer.
	 */
	public synchronized void register(FwkInfoBusProducerInterface producer) {
        // With no bus the producer is neither stored nor announced.
        InfoBus ib = getInfoBus();
        if (ib != null) {
            String ident = producer.getMemberName();

            // Tracing is gated by bit 0x80 (128) of the trace level, so a level of 0x180 traces
            // both registration and unregistration.
            if ((FwkContainer.getTraceLevel() & 0x80L) != 0L) {
                FwkContainer.sendTrace(
                        producer, 
                        128L, 
                        "Register <"+producer.getName()+"> at "+"FwkProducerBus", 
                        FwkContainer.getLocalHost(), 
                        FwkContainer.getUserName());
            }

            // A producer with the same member name as an earlier one replaces it in the map, and
            // the earlier one gets no revoke event.
            producerList.put(ident, producer);

            // Announces the new producer under this registry's own flavors, not the producer's.
            fireItemAvailable(producer, getDataFlavors());
        }
	}

	/**
	 * Unregister producer.
	 */
	public synchronized void unregister(FwkInfoBusProducerInterface producer) {
        InfoBus ib = getInfoBus();
        if (ib != null) {
            String ident = producer.getMemberName();

            // Gated by bit 0x100 (256) of the trace level.
            if ((FwkContainer.getTraceLevel() & 0x100L) != 0L) {
                FwkContainer.sendTrace(
                        producer, 
                        256L,
                        "Unregister <"+producer.getName()+"> at "+"FwkProducerBus", 
                        FwkContainer.getLocalHost(), 
                        FwkContainer.getUserName());
            }

            // remove returns null for an unknown name, and fireItemRevoked ignores null, so
            // unregistering an absent producer only traces.
            fireItemRevoked((DataItem)producerList.remove(ident));
        }
	}

	/**
	 * maintain the only container.
	 */
	public static FwkInfoBusProducerFactory getInstance() {
		// Created lazily on first use; later calls return the same object.
		if (producer == null) {
			producer = new FwkInfoBusProducerFactory("FwkInfoBusProducerFactory@FwkProducerBus");
		}
		
		return(producer);
   }

   /**
    * revoke the item from all producers.
    */
   public void revokeFromAll(String[] itemList, DataFlavor[] flavor) {
       int size = itemList.length;

       for (int i = 0; i < size; i++) {
           revokeFromAll(itemList[i], flavor);
       }
   }

   /**
    * revoke the item from all producers.
    */
   public void revokeFromAll(String itemName, DataFlavor[] flavor) {
       // Asks the bus for every item named "*" under the producer flavor, so each producer
       // answering that request is asked to revoke.
       Object[] arr = findMultipleDataItems("*", FwkContainer.getDataFlavor(FwkInfoBusProducerInterface.class));

       if (arr != null) {
           for (int i = arr.length-1; i >= 0; i--) {
               try {
                   FwkInfoBusProducerInterface producer = (FwkInfoBusProducerInterface)arr[i];

                   producer.revoke(itemName, flavor);
               } catch (Throwable t)  {
                   t.printStackTrace();
               }
           }
       }
   }

    /**
     * Possibily revoke a DataItem named itemName having flavor.
     */
    public boolean revoke(String itemName, DataFlavor[] flavor) {
        // Only requests whose flavors include the producer MIME type touch the map; every path
        // returns true.
        if (isAssignable(flavor)) {
            // A null name is accepted without removing anything.
            if (itemName == null) {
                return(true);
            } else if (itemName.indexOf('*') == -1 && itemName.indexOf('?') == -1) {
                fireItemRevoked((DataItem)producerList.remove(itemName));                
            } else {
                // Matching keys are gathered first and removed in a second pass, because removing
                // from the map while iterating its key set would break the iterator.
                FwkArray arr = new FwkArray();

                for (Iterator it = producerList.keySet().iterator(); it.hasNext(); ) {
                    String key = (String)it.next();

                    if (Pattern.match(key, itemName, false)) {
                        arr.add(key);
                    }
                }

                int size = arr.size();

                for (int i = 0; i < size; i++) {
                    String key = (String)arr.get(i);

                    fireItemRevoked(((DataItem)producerList.remove(key)));
                }
            }
        }

        return(true);
    }
    
    /**
     * Returns false for a null array, and for an empty one, since the loop never runs.
     */
    public boolean isAssignable(DataFlavor[] flavors) {
        if (flavors != null) {
            for (int i = flavors.length-1; i >= 0; i--) {
                if (flavors[i].getMimeType().compareTo(PRODUCERMIMETYPE) == 0) {
                    return(true);
                }
            }
        }
        
        return(false);
    }

    public void fireItemAvailable(DataItem item, DataFlavor[] flavor) {
        InfoBus ib = getInfoBus();
        if (ib != null) {
            FwkInfoBusProducerInterface producer = (FwkInfoBusProducerInterface)item;
            String ident = (producer).getMemberName();

            // The producer's own event fires before the bus-wide announcement, which names this
            // registry as the source.
            producer.fireItemAdded();
            ib.fireItemAvailable(ident, flavor, this);
        }
    }

    public void fireItemRevoked(DataItem item) {
        // A null item, such as the result of removing an absent key, is ignored.
        if (item != null) {
            InfoBus ib = getInfoBus();
            if (ib != null) {
                FwkInfoBusProducerInterface producer = (FwkInfoBusProducerInterface)item;

                if (producer != null) {
                    producer.fireItemRevoked();
                }

                // The bus is told by member name, the same key used in the map.
                ib.fireItemRevoked(producer.getMemberName(), this);
            }
        }
    }
	
	public Object findDataItem(String dataItemName) {
		return(findDataItem(dataItemName, getDataFlavors()));
	}

    /**
     * Find a producer in the local bus.
     */
    public Object findDataItem(String dataItemName, DataFlavor[] flavors) {
        Object ret = null;
        InfoBus ib = getInfoBus();
        if (ib != null) {
            // The bus needs a consumer to run a query, so a consumer that ignores all events is
            // added for this lookup only and removed at once.
            InfoBusDataConsumer consumer = new InfoBusProducerFactoryConsumer();
            ib.addDataConsumer(consumer);
            ret = ib.findDataItem(dataItemName, flavors, consumer);
            ib.removeDataConsumer(consumer);
        }
        return(ret);
    }

    public Object[] findMultipleDataItems(String dataItemName) {
        return findMultipleDataItems(dataItemName, getDataFlavors());
    }

    /**
     * Find multiple data item.
     */
    public Object[] findMultipleDataItems(String dataItemName, DataFlavor[] flavors) {
        // Returns an empty array, never null, when there is no bus or nothing is found.
        Object[] ret = new Object[] {};
        InfoBus ib = getInfoBus();
        if (ib != null) {
            InfoBusDataConsumer consumer = new InfoBusProducerFactoryConsumer();
            ib.addDataConsumer(consumer);
            Object[] arr = ib.findMultipleDataItems(dataItemName, flavors, consumer);
            ib.removeDataConsumer(consumer);
            if (arr != null && arr.length != 0) {
                FwkArray oArr = new FwkArray();
                for (int i = arr.length-1; i >= 0; i--) {
                    // Answers that are themselves arrays, such as those dataItemRequested gives
                    // for a pattern, are flattened into one list.
                    if (arr[i] instanceof Object[]) {
                        Object[] tmp = (Object[])arr[i];
                        // Both loops run backwards, so the order is reversed: the answers [A, [B,
                        // C]] yield C, B, A.
                        for (int j =tmp.length-1; j >= 0; j--) {
                            oArr.add(tmp[j]);
                        }
                    } else {
                        oArr.add(arr[i]);
                    }
                }
                ret = oArr.toArray();
            }
        }
        return(ret);
    }

    protected void firePatternItemAvailable(String pattern, DataFlavor[] flavor, Vector arr) {
        // Matching uses each producer's getName, not the member name that keys the map.
        if (isConnected() && pattern != null) {
            Object[] obj = producerList.values().toArray();
        
            if (obj != null && obj.length > 0) {
                for (int i = obj.length-1; i >= 0; i--) {
                    FwkInfoBusProducerInterface p = (FwkInfoBusProducerInterface)obj[i];
                    String ident = p.getName();
                
                    if (Pattern.match(ident, pattern, false)) {
                        fireItemAvailable(p, flavor, arr);
                    }
                }
            }
        }
    }
	
	protected void fireItemAvailable(FwkInfoBusProducerInterface p, DataFlavor[] flavor, Vector arr) {
		if (isConnected() && p.isConnected()) {
        	boolean added = false;
        	        
        	// Assigning to added inside the test ends the loop at the first match, so a producer
        	// is added at most once; it is added only when some requested flavor equals this
        	// registry's first flavor and both sides are connected.
        	for (int i = flavor.length-1; i >= 0 && !added; i--) {
            	if (added = (getDataFlavors()[0]).equals(flavor[i])) {
					arr.add(p);
				}
			}	
		}    
	}
	
    /**
     * Someone ask for a producer. 
     */
    public void dataItemRequested(InfoBusItemRequestedEvent ev) {

        if ((FwkContainer.getTraceLevel() & 4L) != 0L) {
            FwkContainer.sendTrace(
                this, 
                4L, 
                "Item <"+ev.getDataItemName()+"> requested at "+"FwkProducerBus", 
                FwkContainer.getLocalHost(), 
                FwkContainer.getUserName());
        }

        // A request carrying the framework MIME type in any flavor is answered with this registry,
        // and the method returns before the name lookup.
        if (ev.getDataItem() == null) {
            DataFlavor[] flavor = ev.getDataFlavors();

            if (flavor != null) {
                for (int i = flavor.length-1; i >= 0; i--) {
                    if (flavor[i].getMimeType().compareTo(FWKMIMETYPE) == 0) {
                        ev.setDataItem(this);
                        return;
                    }
                }
            }
        }

        // Skipped when another producer has already answered the request.
        if (ev.getDataItem() == null) {
            DataFlavor[] dataFlavor = ev.getDataFlavors();
            
            if (dataFlavor != null) {
                for (int i = dataFlavor.length-1; i >= 0; i--) {
					String key = ev.getDataItemName();

                    // A name without '*' or '?' is looked up directly in the map; otherwise every
                    // matching connected producer is collected and returned as an array.
                    if (key.indexOf('*') == -1 && key.indexOf('?') == -1) {
                        Object p = producerList.get(key);
                        if (p != null) {
                            ev.setDataItem(p);
                        }
                    } else {
                        Vector arr = new Vector();
                        firePatternItemAvailable(key, dataFlavor, arr);
                        if (arr.size() != 0) {
                            ev.setDataItem(arr.toArray());
                        }
                    }
                }
            }
        }
    }

    public void propertyChange(PropertyChangeEvent ev) {
        // Passes property changes on to this object's own listeners.
        firePropertyChange(ev);
    }

    /**
     * Look for the producers implementing a specific DataFlavor.
     */
    public static String[] inspect(DataFlavor flavor) {
        // Static entry point that runs on the shared instance, creating it if needed.
        return(getInstance().inspectImpl(flavor));
    }

    public String[] inspectImpl(DataFlavor flavor) {
        FwkSortedArray retArr = new FwkSortedArray();

        for (Iterator it = producerList.keySet().iterator(); it.hasNext(); ) {
            FwkInfoBusProducerInterface producer = (FwkInfoBusProducerInterface)producerList.get(it.next());
            DataFlavor[] dfArr = producer.getDataFlavors();

            if (dfArr != null && dfArr.length != 0) {
                int size = dfArr.length;
                int count = 0;
                boolean stop = false;

                // Stops at the first equal flavor: for flavors [X, F] and a query for F, count
                // reaches 2 with stop true.
                while (!stop && count < size) {
                    stop = dfArr[count++].equals(flavor);
                }

                if (stop) {
                    // The producer's bus name is collected, not the member name that keys the map.
                    retArr.add(producer.getInfoBusName());
                }
            }
        }

        String[] ret = new String[retArr.size()];

        ret = (String[])retArr.toArray(ret);

        return(ret);
    }
    
    /**
     * Throwaway consumer for the lookups above; it ignores every event, since it only exists to
     * satisfy the bus query API.
     */
    class InfoBusProducerFactoryConsumer extends InfoBusMemberSupport implements InfoBusDataConsumer {
        
        public InfoBusProducerFactoryConsumer() {}
        
        /**
         * @see javax.infobus.InfoBusDataConsumer#dataItemAvailable(InfoBusItemAvailableEvent)
         */
        public void dataItemAvailable(InfoBusItemAvailableEvent event) {
            // does nothing. 
        }
        
        /**
         * @see javax.infobus.InfoBusDataConsumer#dataItemRevoked(InfoBusItemRevokedEvent)
         */
        public void dataItemRevoked(InfoBusItemRevokedEvent event) {
            // Does nothing.
        }
        
        /**
         * @see javax.infobus.InfoBusMemberSupport#propertyChange(PropertyChangeEvent)
         */
        public void propertyChange(PropertyChangeEvent event) {
            // Does nothing. 
        }
    }
}
