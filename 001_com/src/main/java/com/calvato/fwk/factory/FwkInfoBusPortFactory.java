package com.calvato.fwk.factory;

import com.calvato.fwk.FwkArray;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkMimeType;
import com.calvato.fwk.util.Pattern;
import com.calvato.interfaces.fwk.FwkControllerInterface;
import com.calvato.interfaces.fwk.FwkInfoBusProducerInterface;
import com.calvato.interfaces.fwk.FwkMimeTypeInterface;
import com.calvato.interfaces.fwk.FwkPortInterface;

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
 * Factory for <code>FwkPort</code> objects.<br>
 *
 * Handles the following Fwk objects:<br>
 * <ul>
 * <li>FwkPort</li>
 * </ul>
 *
 */
public class FwkInfoBusPortFactory extends FwkMimeType implements FwkInfoBusProducerInterface {
  public final static String version="$Revision: 1.4 $";
  /**
   * MIME type of the port interface; it is this factory's own flavor and the only type
   * isAssignable accepts.
   */
  public final static String PORTMIMETYPE = FwkContainer.getMimeType(FwkPortInterface.class);
  public final static String BRICKMIMETYPE = FwkContainer.getMimeType(FwkMimeTypeInterface.class);

  /**
   * Holds the single instance; getInstance creates it on first use.
   */
  static FwkInfoBusPortFactory producer=null;

  /**
   * Ports keyed by member name. Registering a name again replaces the earlier port without firing
   * a revoke.
   */
  HashMap portList;

  public String getVersion() { return version; }

  private FwkInfoBusPortFactory() {
    this("");
  }
  /**
   * If an InfoBus is present, the factory adds itself as a data producer during construction.
   */
  private FwkInfoBusPortFactory(String name) {
    super(PORTMIMETYPE);

    setMemberName(name);

    InfoBus ib = this.getInfoBus();
    if(ib != null) {
      ib.addDataProducer(this);
    }

    portList = new HashMap();
  }

  /**
   * Removes the factory from the InfoBus producers when it is finalized.
   */
  public void finalize() throws java.lang.Throwable {
    unregister();
    super.finalize();
  }
  /**
   * The factory has no associated Controller.
   * @return always null.
  */
  public FwkControllerInterface getController() {
    return null;
  }

  /**
   * Does nothing; the factory has no associated Controller.
   * @param controller Ignored.
  */
  public void setController(FwkControllerInterface controller) {
  }

  public void unregister() {
    InfoBus ib = this.getInfoBus();
    if (ib != null) {
      ib.removeDataProducer(this);
    }
  }

  public void register() {
    InfoBus ib = this.getInfoBus();
    if(ib != null) {
      ib.addDataProducer(this);
    }
  }

  /**
   * Synchronized against unregister. With no InfoBus the port is not stored. The port is stored
   * before the available event so that consumers reacting to the event can resolve it.
   */
  public synchronized void register(FwkPortInterface b) {
    InfoBus ib = this.getInfoBus();

    if (ib != null) {
      String name = b.getMemberName();

      // Trace bit 0x80 is decimal 128.
      if((FwkContainer.getTraceLevel() & 0x80L) != 0L) {
        FwkContainer.sendTrace(
          b
          , 128L
          , "Register <" + b.getName()+">"+ " at " + ib.getName()
          , FwkContainer.getLocalHost()
          , FwkContainer.getUserName());
      }

      portList.put(name, b);

      fireItemAvailable(b, getDataFlavors());
    }
  }

  /**
   * An unknown name removes nothing, and fireItemRevoked ignores the resulting null.
   */
  public synchronized void unregister(FwkPortInterface p) {
    InfoBus ib = this.getInfoBus();

    if(ib != null) {
      String name  = p.getMemberName();

      // Trace bit 0x100 is decimal 256.
      if((FwkContainer.getTraceLevel() & 0x100L) != 0L) {
        FwkContainer.sendTrace(
           p
           , 256L
           , "Unregister <" + p.getName()+">"+ " at " + ib.getName()
           , FwkContainer.getLocalHost()
           , FwkContainer.getUserName());
      }

      fireItemRevoked((DataItem) portList.remove(name));
    }
  }

  /**
   * Revoke an Port in our factory.
   * @param name Member to revoke, may contain '*' and '?' wildcards.
   * @param dataFlavors Flavors of the items to revoke.
   * @return always true.
   */
  public boolean revoke(String name, DataFlavor[] dataFlavors) {
    // Nothing is revoked unless a flavor carries the port MIME type. The result is always true.
    // Unlike register and unregister, this method is not synchronized.
    if(isAssignable(dataFlavors) == true) {

      if(name == null) {
        return true;
      }

      if(name.indexOf('*') == -1 && name.indexOf('?') == -1) {
          fireItemRevoked((DataItem) portList.remove(name));
        } else {
          // Keys are collected before removal, because removing while iterating keySet would throw
          // ConcurrentModificationException.
          FwkArray names = new FwkArray();
          Iterator iter = portList.keySet().iterator();

          while(iter.hasNext()) {
            String m = (String) iter.next();
            if(Pattern.match(m, name, false)) {
              names.add(m);
            }
          }

          int count = names.size();
          for(int cpt = 0 ; cpt < count ; cpt ++) {
            String  m = (String) names.get(cpt);
            fireItemRevoked((DataItem) portList.remove(m));
          }
        }

    }
    return true;
  }
  /**
   * Check if certain flavors match those that can be processed by this
   * Port Factory. <br>
   *
   * IF one of the flavors has the port MIME type, THEN
   * we return true.
   *
   * @param supportedFlavors the flavors to check.
   * @return true if these flavors can be supported by this object.
   */
  public boolean isAssignable(DataFlavor[] supportedFlavors) {
    // A null or empty array gives false.
    if(supportedFlavors != null) {
      for(int cpt = supportedFlavors.length - 1 ; cpt >= 0 ; cpt --) {
        if (supportedFlavors[cpt].getMimeType().compareTo(PORTMIMETYPE) == 0) {
           return true;
        }
      }
    }
    return false;
  }

  /**
   * Fire an item was added.
   * @param m The Port.
   * @param flavors Flavors related to this item.
   */
  public void fireItemAvailable(DataItem m, DataFlavor[] flavors) {
    // m must implement FwkPortInterface, or the cast throws. The port is notified before the bus
    // announces it.
    InfoBus ib = this.getInfoBus();
    if(ib != null) {
      FwkPortInterface p = (FwkPortInterface) m;
      String name   = p.getMemberName();
      p.fireItemAdded();
      ib.fireItemAvailable(name, flavors, this);
    }
  }

  /**
   * Fire an item was revoked.
   * @param m The revoked Port, may be null.
   */
  public void fireItemRevoked(DataItem m) {
   // A null item is ignored.
   if(m != null){
      InfoBus ib = this.getInfoBus();
      if (ib != null) {
          FwkPortInterface p = (FwkPortInterface) m;
          if(p!=null){
             p.fireItemRevoked();
          }
          ib.fireItemRevoked(p.getMemberName(), this);
      }
    }
  }

  /**
   * Find a specific DataItem by name.
   * @param name Name of the DataItem.
   * @return The first DataItem found.
   */
  public Object findDataItem(String name) {
    return findDataItem(name, this.getDataFlavors());
  }
  /**
    * Find a specific DataItem by name.
    * @param name Name of the DataItem.
    * @param flavors Flavors asked.
    * @return The first DataItem found.
    */
  public Object findDataItem(String name, DataFlavor[] flavors) {
    Object ret = null;

    InfoBus ib = this.getInfoBus();
    if(ib != null) {
      // This temporary consumer is only the requester for the lookup and is removed right after
      // it.
      FwkInfoBusPortFactoryConsumer consumer = new FwkInfoBusPortFactoryConsumer();
      ib.addDataConsumer(consumer);
      ret = ib.findDataItem(name, flavors, consumer);
      ib.removeDataConsumer(consumer);
    }
    return ret;
  }

  /**
    * Find specific DataItems by name.
    * @param name Pattern of the DataItems.
    * @return The DataItems found.
    */
  public Object[] findMultipleDataItems(String name) {
    return findMultipleDataItems(name, this.getDataFlavors());
  }

  /**
    * Find specific DataItems by name.
    * @param name Pattern of the DataItems.
    * @param flavors Flavors asked.
    * @return The DataItems found.
    */
  public Object[] findMultipleDataItems(String name, DataFlavor[] flavors) {
    // Without an InfoBus this returns an empty array, not null.
    Object[] ret = new Object[0];

    InfoBus ib = this.getInfoBus();
    if(ib != null) {
      FwkInfoBusPortFactoryConsumer consumer = new FwkInfoBusPortFactoryConsumer();
      ib.addDataConsumer(consumer);

      ret = ib.findMultipleDataItems(name, flavors, consumer);
      ib.removeDataConsumer(consumer);
    }

    return ret;
  }

  /**
   * Does nothing.
   * @param newName Ignored.
   */
  public void setInfoBusName(String newName) {
  }

  /**
   * Get unique instance of FwkInfoBusPortFactory
   * @return Unique instance of FwkInfoBusPortFactory
   */
  public static FwkInfoBusPortFactory getInstance() {
    // The first call creates the instance with this member name. Later calls return the same
    // object.
    if(producer == null) {
       producer = new FwkInfoBusPortFactory("FwkInfoBusPortFactory@FwkPortBus");
    }
    return producer;
  }

  /**
   * Collect all items whose name matches pattern.
   * @param pattern Pattern of the names to match.
   * @param flavor of the item asked (mandatory because return values).
   * @param vector Receives all items matching the pattern.
   */
  protected void firePatternItemAvailable(final String pattern
     , final DataFlavor[] flavor
     , final Vector vector) {
    // The pattern is matched against getName, while portList is keyed by member name. Nothing is
    // collected while the factory is disconnected.
    if(this.isConnected() == true) {
      if(pattern != null) {
        Object[] obj = portList.values().toArray();
        if(obj != null && obj.length > 0) {

          for(int cpt = obj.length - 1 ; cpt >= 0 ; cpt --) {
            FwkPortInterface p = (FwkPortInterface) obj[cpt];
            String name = p.getName();
            if(Pattern.match(name,pattern, false)) {
              fireItemAvailable(p,flavor, vector);
            }
          }
        }
      }
    }
  }

  /**
   * Add the port to vector if one of the flavors matches ours.
   * @param p The FwkPortInterface to check.
   * @param flavor Flavor of the items.
   * @param vector Return values.
   */
  protected void fireItemAvailable(final FwkPortInterface p
      , final DataFlavor[] flavor
      , final Vector vector) {
    // Only this factory's first flavor is compared, and a port is added at most once. Both the
    // factory and the port must be connected.
    if(isConnected() == true && p.isConnected() == true) {

      boolean added = false;
      for(int cpt=flavor.length-1;cpt >= 0 && added == false;cpt--) {
        added = getDataFlavors()[0].equals(flavor[cpt]);
        if(added == true) {
           vector.add(p);
        }
      }
    }
  }


  /**
   * Receive notification of a request for a particular data item.
   * @param ev The passed InfoBusItemRequestedEvent.
   */
  public void dataItemRequested(InfoBusItemRequestedEvent ev) {

    if((FwkContainer.getTraceLevel() & 4L) != 0L) {
      FwkContainer.sendTrace(
        this
        , 4L
        , "Item <" + ev.getDataItemName() + "> requested at FwkPortBus"
        , FwkContainer.getLocalHost()
        , FwkContainer.getUserName());
    }

    // Request for the FwkInfoBusPortFactory.
    if(ev.getDataItem() == null) {
       DataFlavor[] flavor = ev.getDataFlavors();
       if(flavor != null) {
         for(int cpt = flavor.length - 1 ; cpt >= 0 ; cpt --) {
            // We check FwkMimeTypeInterface because we have a special trick here.
            // Request for the Factory object uses the FwkMimeTypeInterface.
            if(flavor[cpt].getMimeType().compareTo(FWKMIMETYPE) == 0) {
              ev.setDataItem(this);
              return;
            }
         }
       }
    }

    // Runs only if no earlier handler has set the data item.
    if(ev.getDataItem() == null) {
      DataFlavor[] flavor = ev.getDataFlavors();
      if(flavor != null) {

        for(int cpt=flavor.length-1; cpt>=0; cpt--) {
          String name = ev.getDataItemName();

          // An exact name gives one port. A wildcard name gives an Object[] of the matches, and
          // only when at least one match exists.
          if((name.indexOf('*') == -1 && name.indexOf('?') == -1)) {
            Object p = portList.get(name);
            if(p != null) {
               ev.setDataItem(p);
            }
          } else {
            Vector vector = new Vector();
            firePatternItemAvailable(name, flavor, vector);
            if(vector.size() != 0) {
              ev.setDataItem(vector.toArray());
            }
          }
        }
      }
    }
  }

  /**
   * Invoked when a property is changed; passes the event on
   * through firePropertyChange.
   * @param e The <CODE>PropertyChangeEvent</CODE>.
   */
  public void propertyChange(PropertyChangeEvent e) {
    firePropertyChange(e);
  }

     /**
      * Consumer used for lookups on the InfoBus; it ignores all events.
      */
     class FwkInfoBusPortFactoryConsumer extends InfoBusMemberSupport implements InfoBusDataConsumer{
       /**
        * Empty handlers: this consumer only places lookup requests and ignores all bus events.
        */
       public FwkInfoBusPortFactoryConsumer() {
       }

       public void dataItemAvailable(InfoBusItemAvailableEvent ev) {
       }

       public void dataItemRevoked(InfoBusItemRevokedEvent ev) {
       }
       public void propertyChange(PropertyChangeEvent e){
       }
     }

}
