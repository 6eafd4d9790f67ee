package com.calvato.fwk.factory;

import com.calvato.fwk.FwkArray;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkInfoBusController;
import com.calvato.fwk.FwkMimeType;
import com.calvato.fwk.util.Pattern;
import com.calvato.interfaces.fwk.FwkArrayInterface;
import com.calvato.interfaces.fwk.FwkControllerInterface;
import com.calvato.interfaces.fwk.FwkInfoBusControllerInterface;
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
  *
  * Title: FwkInfoBusControllerFactory.java<p>
  *
  * Description:<br>
  * A FwkInfoBusControllerFactory is used to store FwkInfoBusController.<br>
  *
*/
public class FwkInfoBusControllerFactory extends FwkMimeType implements FwkInfoBusProducerInterface {
  /** version information */
  public final static String version="$Revision: 1.4 $";
  /**
   * MIME type of the controller interface; it is passed to super as this factory's own flavor and
   * is the only type isAssignable accepts.
   */
  public final static String CONTROLLERMIMETYPE = FwkContainer.getMimeType(FwkInfoBusControllerInterface.class);
  /**
   * A requested flavor with this MIME type asks for the factory object itself rather than for a
   * controller.
   */
  public final static String FWKMIMETYPE = FwkContainer.getMimeType(FwkMimeTypeInterface.class);

  /**
   * Holds the single instance; getInstance creates it on first use.
   */
  static FwkInfoBusControllerFactory producer = null;

  /**
   * Controllers keyed by member name. A second register with the same name replaces the earlier
   * entry without firing a revoke for it.
   */
  HashMap controllerList;

  public String getVersion() { return version; }
  /**
    * Creates a new FwkInfoBusControllerFactory instance.
    */
  private FwkInfoBusControllerFactory() {
    this("");
  }
  /**
   * If an InfoBus is present, the factory adds itself as a data producer during construction.
   */
  private FwkInfoBusControllerFactory(String name) {
    super(CONTROLLERMIMETYPE);
    setMemberName(name);

    InfoBus ib = this.getInfoBus();
    if(ib != null) {
      ib.addDataProducer(this);
    }

    controllerList = new HashMap();
  }

  /**
   * Removes the factory from the InfoBus producers when the object is finalized.
   */
  public void finalize() throws java.lang.Throwable {
    unregister();
    super.finalize();
  }
  /**
   * Create a FwkInfoBusController and return it.
   * @param name Name of the controller.
   * @param mimeType MimeTypes allowed by this controller.
   * @return the FwkInfoBusController created.
   */
  public FwkInfoBusControllerInterface createController(String name
      , String[] mimeType
      , int operationsMask) {
    return new FwkInfoBusController(name, mimeType, operationsMask);
  }

  /**
   * Create a FwkInfoBusController and return it.
   * @param name Name of the controller.
   * @param mimeType MimeTypes allowed by this controller.
   * @return the FwkInfoBusController created.
   */
  public FwkInfoBusControllerInterface createController(String name
      , FwkArrayInterface mimeType
      , int operationsMask) {
    return new FwkInfoBusController(name, mimeType, operationsMask);
  }
  /**
   * Create a FwkInfoBusController and return it.
   * @param name Name of the controller.
   * @param mimeType MimeTypes allowed by this controller.
   * @return the FwkInfoBusController created.
   */
  public FwkInfoBusControllerInterface createController(String name
      , String mimeType
      , int operationsMask) {
    return new FwkInfoBusController(name, mimeType, operationsMask);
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
   * With no InfoBus this does nothing, and the controller is not stored. The put comes before the
   * available event so that consumers reacting to the event can already resolve the name through
   * dataItemRequested.
   */
  public void register(FwkInfoBusControllerInterface c) {
    InfoBus ib = this.getInfoBus();

    if (ib != null) {
      String name = c.getMemberName();

      // Trace bit 0x80 is decimal 128, the same level passed to sendTrace.
      if((FwkContainer.getTraceLevel() & 0x80L) != 0L) {
        FwkContainer.sendTrace(
          c
          , 128L
          , "Register <" + c.getName()+">"+ " at " +"ControllerBus"
          , FwkContainer.getLocalHost()
          , FwkContainer.getUserName());
      }

      controllerList.put(name, c);

      fireItemAvailable(c, getDataFlavors());
    }
  }

  /**
   * If the name is unknown, remove returns null and fireItemRevoked ignores it, so nothing is
   * announced.
   */
  public void unregister(FwkInfoBusControllerInterface c) {
    InfoBus ib = this.getInfoBus();

    if(ib != null) {
      String name  = c.getMemberName();

      // Trace bit 0x100 is decimal 256, the same level passed to sendTrace.
      if((FwkContainer.getTraceLevel() & 0x100L) != 0L) {
         FwkContainer.sendTrace(
           c
           , 256L
           , "Unregister <" + c.getName()+">"+ " at " +"ControllerBus"
           , FwkContainer.getLocalHost()
           , FwkContainer.getUserName());
       }

       fireItemRevoked((DataItem) controllerList.remove(name));
    }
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

  /**
   * Revoke an InfoBusController in our factory.
   * @param name Member to revoke, may contain '*' and '?' wildcards.
   * @param dataFlavors Flavors of the items to revoke.
   * @return always true.
   */
  public boolean revoke(String name, DataFlavor[] dataFlavors) {
    // Nothing is revoked unless one of the flavors carries the controller MIME type. The result is
    // true in every case, including a null name.
    if(isAssignable(dataFlavors) == true) {

      if(name == null) {
        return true;
      }

      // A name without '*' or '?' is removed by exact key.
      if(name.indexOf('*') == -1 && name.indexOf('?') == -1) {
          fireItemRevoked((DataItem) controllerList.remove(name));
        } else {
          // Matching keys are collected first and removed afterwards. Removing them while
          // iterating keySet would throw ConcurrentModificationException.
          FwkArray names = new FwkArray();
          Iterator iter = controllerList.keySet().iterator();

          while(iter.hasNext()) {
            String m = (String) iter.next();
            // The pattern is tested against the map key, which is the member name.
            if(Pattern.match(m, name, false)) {
              names.add(m);
            }
          }

          int count = names.size();
          for(int cpt = 0 ; cpt < count ; cpt ++) {
            String  m = (String) names.get(cpt);
            fireItemRevoked((DataItem) controllerList.remove(m));
          }
        }

    }
    return true;
  }
  /**
   * Check if certain flavors match those that can be processed by this
   * InfoBusController Factory. <br> 
   *
   * @param supportedFlavors the flavors to check.
   * @return true if these flavors can be supported by this object.
   */
  public boolean isAssignable(DataFlavor[] supportedFlavors) {
    // A null or empty array gives false. The array is searched from the end, and the first flavor
    // with the controller MIME type returns true.
    if(supportedFlavors != null) {
      for(int cpt = supportedFlavors.length - 1 ; cpt >= 0 ; cpt --) {
        if (supportedFlavors[cpt].getMimeType().compareTo(CONTROLLERMIMETYPE) == 0) {
           return true;
        }
      }
    }
    return false;
  }

  /**
   * Fire an item was added.
   * @param dataItem The controller.
   * @param flavors Flavors related to this item.
   */
  public void fireItemAvailable(DataItem dataItem, DataFlavor[] flavors) {
    // dataItem must implement FwkInfoBusControllerInterface, or the cast throws. The controller is
    // told first, then the bus announces its member name.
    InfoBus ib = this.getInfoBus();
    if(ib != null) {
      FwkInfoBusControllerInterface c = (FwkInfoBusControllerInterface) dataItem;
      String name   = c.getMemberName();
      c.fireItemAdded();
      ib.fireItemAvailable(name, flavors, this);
    }
  }

  /**
   * Fire an item was revoked.
   * @param dataItem The revoked controller, may be null.
   */
  public void fireItemRevoked(DataItem dataItem) {
   // A null item, for example from removing an unknown name, is ignored.
   if(dataItem != null){
      InfoBus ib = this.getInfoBus();
      if (ib != null) {
          FwkInfoBusControllerInterface c = (FwkInfoBusControllerInterface) dataItem;
          if(c!=null){
             c.fireItemRevoked();
          }
          ib.fireItemRevoked(c.getMemberName(), this);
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
      // This temporary consumer only serves as the requester for the lookup. It is added and then
      // removed again, so it never stays on the bus.
      InfoBusControllerFactoryConsumer consumer = new InfoBusControllerFactoryConsumer();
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
      InfoBusControllerFactoryConsumer consumer = new InfoBusControllerFactoryConsumer();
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
   * Get unique instance of FwkInfoBusControllerFactory
   * @return Unique instance of FwkInfoBusControllerFactory
   */
  public static FwkInfoBusControllerFactory getInstance() {
    // The first call creates the instance with this member name. Later calls return the same
    // object.
    if(producer == null) {
       producer = new FwkInfoBusControllerFactory("InfoBusControllerFactory@ControllerBus");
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
    // Unlike revoke, this matches the pattern against getName, not against the member name used as
    // the key. Nothing is collected while the factory is disconnected.
    if(this.isConnected() == true) {
      if(pattern != null) {
        Object[] obj = controllerList.values().toArray();
        if(obj != null && obj.length > 0) {

          for(int cpt = obj.length - 1 ; cpt >= 0 ; cpt --) {
            FwkInfoBusControllerInterface controller = (FwkInfoBusControllerInterface) obj[cpt];
            String name = controller.getName();
            if(Pattern.match(name,pattern, false)) {
              fireItemAvailable(controller,flavor, vector);
            }
          }
        }
      }
    }
  }

  /**
   * Add the controller to vector if one of the flavors matches ours.
   * @param controller The FwkInfoBusControllerInterface to check.
   * @param flavor Flavor of the items.
   * @param vector Return values.
   */
  protected void fireItemAvailable(final FwkInfoBusControllerInterface controller
      , final DataFlavor[] flavor
      , final Vector vector) {
    // Only the first flavor of this factory is compared. The loop stops after a match, so a
    // controller is added at most once. Both the factory and the controller must be connected.
    if(isConnected() == true && controller.isConnected() == true) {

      boolean add = false;
      for(int cpt=flavor.length-1;cpt >= 0 && add == false;cpt--) {
        add = getDataFlavors()[0].equals(flavor[cpt]);
        if(add == true) {
           vector.add(controller);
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
        , "Item <" + ev.getDataItemName() + "> requested at ControllerBus"
        , FwkContainer.getLocalHost()
        , FwkContainer.getUserName());
    }

    // Request for the InfoBusControllerFactory.
    if(ev.getDataItem() == null) {
       // A request whose flavor has FWKMIMETYPE is answered with the factory itself. The return
       // skips the controller lookup.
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

    // Runs only if the request is still unanswered, whether by another producer or by the block
    // above.
    if(ev.getDataItem() == null) {
      DataFlavor[] flavor = ev.getDataFlavors();
      if(flavor != null) {

        for(int cpt=flavor.length-1; cpt>=0; cpt--) {
          String name = ev.getDataItemName();

          // An exact name is answered with the single controller. A name containing '*' or '?' is
          // answered with an Object[] of the matches, and only when at least one match exists.
          if((name.indexOf('*') == -1 && name.indexOf('?') == -1)) {
            Object m = controllerList.get(name);
            if(m != null) {
               ev.setDataItem(m);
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
     class InfoBusControllerFactoryConsumer extends InfoBusMemberSupport implements InfoBusDataConsumer{
       /**
        * Empty handlers: the consumer only exists to place lookup requests and ignores all bus
        * events.
        */
       public InfoBusControllerFactoryConsumer() {
       }

       public void dataItemAvailable(InfoBusItemAvailableEvent ev) {
       }

       public void dataItemRevoked(InfoBusItemRevokedEvent ev) {
       }
       public void propertyChange(PropertyChangeEvent e){
       }
     }

}
