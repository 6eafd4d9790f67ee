package com.calvato.p2d;

import com.calvato.fwk.FwkArray;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkInfoBusProducer;
import com.calvato.fwk.util.Pattern;
import com.calvato.interfaces.fwk.FwkArrayInterface;
import com.calvato.interfaces.fwk.FwkPropertyChangeListenerInterface;
import com.calvato.interfaces.p2d.P2DComponentInterface;

import java.awt.datatransfer.DataFlavor;
import java.beans.PropertyChangeEvent;
import java.util.HashMap;

import javax.infobus.DataItem;
import javax.infobus.InfoBus;
import javax.infobus.InfoBusItemRequestedEvent;

/**
 * This is the producer of the P2DComponents.
 * It exports all {@link P2DComponentInterface} objects of the controller.
 */
public class P2DComponentProducer
extends FwkInfoBusProducer
implements FwkPropertyChangeListenerInterface {

  //====================//
  //=== Dependencies ===//
  //====================//

  /**
   * Modification history.
   */
  public static final String version = "$Revision: 1.4 $";
  public String getVersion() {return version;}

  //====================//
  //=== Components   ===//
  //====================//

  /**
   * A map containing all bus names and the corresponding P2DComponentProducer instance.
   */
  protected static HashMap producerMap = new HashMap();

  /**
   * List of available P2DComponents.
   * <p>
   * With: Key - Name of the P2D component, value - P2DComponentInterface object.
   */
  protected HashMap components = new HashMap();

  /**
   * A list of P2DComponents and their associated data flavors.
   */
  protected HashMap flavorList = new HashMap();

  //====================//
  //=== Constructors ===//
  //====================//

  /**
   * Creates a P2DComponentProducer for the infobusName {@link P2D#BUSNAME}.
   */
  private P2DComponentProducer() {
    // The interface class is loaded once and cached in a static field, so later producers reuse
    // it; a failed load surfaces as NoClassDefFoundError.
    super("P2DComponentProducer@" + P2D.BUSNAME, FwkContainer.getMimeTypes(p2DComponentInterfaceClass != null ? p2DComponentInterfaceClass : (p2DComponentInterfaceClass = loadClass("com.calvato.interfaces.p2d.P2DComponentInterface"))));
  }

  /**
   * Creates a P2DComponentProducer object for the given infobusName.
   * This constructor can't be used from outside (private).
   *
   * @param infobusName data bus name.
   */
  private P2DComponentProducer(String infobusName) {
    super("P2DComponentProducer@" + infobusName, FwkContainer.getMimeTypes(p2DComponentInterfaceClass != null ? p2DComponentInterfaceClass : (p2DComponentInterfaceClass = loadClass("com.calvato.interfaces.p2d.P2DComponentInterface"))));
  }

  //========================//
  //=== Instance Methods ===//
  //========================//

  /**
   * Returns a P2DComponentProducer.
   * The instance has the infobusName {@link P2D#BUSNAME}.
   * @return the P2D producer instance.
   */
  public static P2DComponentProducer getInstance() {
    return getInstanceByName(P2D.BUSNAME);
  }

  /**
   * For the given infobusName, this method returns the corresponding P2DComponentProducer object.
   *
   * @param infobusName data bus name.
   * @return the instance.
   */
  public static P2DComponentProducer getInstanceByName(String infobusName) {
    // A null name falls back to the default bus name, so the recursion ends after one step.
    P2DComponentProducer ret = null;
    if (infobusName == null) {
      ret = getInstance();
    } else {
      // One producer per bus name; repeated calls with the same name return the same instance from
      // the static map.
      ret = (P2DComponentProducer)producerMap.get(infobusName);
      if (ret == null) {
        // The map is not synchronized, so concurrent first calls for one name could each create a
        // producer.
        ret = new P2DComponentProducer(infobusName);
        producerMap.put(infobusName, ret);
      }
    }
    return ret;
  }

  //=================================//
  //=== Override FwkInfoBusProducer ===//
  //=================================//

  /**
   * This method is called whenever an item is revoked from the producer side.
   * The comparison between the given name and the item names with wildcards will be done with pattern matching.
   * Removes the {@link P2DComponentInterface} from the {@link InfoBus}.
   * If no components are left, the entire producer is shut down too.
   *
   * @param itemName Name of the item. Can be a pattern.
   * @param flavor Data flavor of the item.
   * @return always <code>true</code>.
   */
  public boolean revoke(String itemName, DataFlavor[] flavor) {
    // A null name revokes nothing but still reports success, and the shutdown check below is
    // skipped.
    if (itemName == null) {
      return true;
    }
    if (isAssignable(flavor)) {
      // A name without '*' or '?' is removed by exact key; otherwise every matching item is looked
      // up and removed by its current name.
      if (itemName.indexOf('?') == -1 && itemName.indexOf('*') == -1) {
        fireItemRevoked((DataItem)components.remove(itemName));
      } else {
        Object[] arr = findMultipleDataItems(itemName, flavor);
        if (arr != null && arr.length != 0) {
          // Failures for a single matched item are swallowed so the remaining matches are still
          // revoked.
          for (int i = arr.length; --i >= 0;) {
            try {
              P2DComponentInterface elem = (P2DComponentInterface)arr[i];
              String name = elem.getName();
              fireItemRevoked((DataItem)components.remove(name));
            } catch (Throwable t) {}
          }
        }
      }
    }
    //shut down the entire producer if no components are left
    //remove the producer from the producerMap
    if (components.size() == 0) {
      // The map is keyed by bus name, and this call passes the producer itself as the key.
      producerMap.remove(this);
      // With no components left, the consumer registered on the same bus is removed as well.
      P2DComponentConsumer.removeInstance(getInfoBusName());
    }
    return true;
  }

  //=========================//
  //=== P2DComponent List ===//
  //=========================//

  /**
   * Adds the given {@link P2DComponentInterface} to the list of available P2D components.
   *
   * @param component P2D object.
   * @param flavor Data flavor.
   */
  public void addComponent(P2DComponentInterface component, DataFlavor[] flavor) {
    if (component != null) {
      String ident = component.getName();
      // The component is keyed by its current name; adding a second component with the same name
      // replaces the first in this map.
      components.put(ident, component);
      // Flavors are keyed by the component object, not its name, so they stay valid across
      // renames.
      flavorList.put(component, flavor);
      FwkArrayInterface arr = FwkContainer.getMimeTypes(component.getClass());
      for (int i = 0, size = arr.size(); i < size; i++) {
        addMimeType((String)arr.get(i));
      }
      // Listening to "Name" lets propertyChange re-key the component when it is renamed.
      component.addPropertyChangeListener("Name", this);
      fireItemAvailable(component, flavor);
    }
  }

  /**
   * Removes the given {@link P2DComponentInterface} from the list of available objects and the {@link InfoBus}.
   *
   * @param component P2D object.
   */
  public void removeComponent(P2DComponentInterface component) {
    if (component != null) {
      String ident = component.getName();
      //remove whole object from the list
      components.remove(ident);
      //remove from the flavor list too
      flavorList.remove(component);
      //remove property change listener
      component.removePropertyChangeListener("Name", this);
      //remove from the infobus too
      InfoBus ib = getInfoBus();
      if (ib != null) {
        // Without a bus connection the component is only dropped locally and nothing is revoked on
        // the bus.
        ib.fireItemRevoked(ident, this);
      }
      //shut down the entire producer if no components are left
      //remove the producer from the producerMap
      if (components.size() == 0) {
        producerMap.remove(this);
        P2DComponentConsumer.removeInstance(getInfoBusName());
      }
    }
  }

  //===============================//
  //=== Means for the infobus   ===//
  //===============================//

  /**
   * This is the use case when the producer comes online. For instance, consumers may request that producer.
   * Each data item made available to the consumer will have a unique name (ident).
   * This method will fire the {@link InfoBus} that an item is available.
   *
   * @param pattern the pattern to match the ident against.
   * @param flavor the flavors will determine whether the consumer or producer is talking about the same thing.
   */
  protected void firePatternItemAvailable(String pattern, DataFlavor[] flavor) {
    // Nothing is announced while disconnected or when the pattern is null.
    if (isConnected() && pattern != null) {
      Object[] obj = components.values().toArray();
      if (obj != null && obj.length > 0) {
        for (int i = obj.length; --i >= 0;) {
          P2DComponentInterface c = (P2DComponentInterface)obj[i];
          String ident = c.getName();
          // Matching is done with the third argument false, e.g. "Comp*" matches "Comp1" and
          // "Comp22".
          if (Pattern.match(ident, pattern, false)) {
            fireItemAvailable(ident, c, flavor);
          }
        }
      }
    }
  }

  /**
   * This method will fire the {@link InfoBus} that an item is available.
   * Two DataFlavor arrays are specified here.
   * One is that offered, the other is the actual data flavour choosen for an operation.
   *
   * @param ident Name of the component.
   * @param c P2DComponentInterface object.
   * @param flavor new data flavor.
   */
  protected void fireItemAvailable(String ident, P2DComponentInterface c, DataFlavor[] flavor) {
    if (isConnected()) {
      InfoBus ib = getInfoBus();
      // The component must have been added through addComponent, otherwise cFlavor is null and the
      // loop throws.
      DataFlavor[] cFlavor = (DataFlavor[])flavorList.get(c);
      boolean added = false;
      // Stops at the first flavor shared by the stored and requested arrays, so the item is
      // announced at most once.
      for (int row = 0, size = cFlavor.length; row < size && !added; row++) {
        for (int col = flavor.length; --col >= 0 && !added;) {
          DataFlavor flavor1 = cFlavor[row];
          added = flavor1.equals(flavor[col]);
          if (added) {
            ib.fireItemAvailable(ident, flavor, this);
          }
        }
      }
    }
  }

  //===============================//
  //=== InfoBus requests        ===//
  //===============================//

  /**
   * This method overrides the default reaction on the action {@link InfoBusItemRequestedEvent}.
   * It is possible to use wildcards, using '*' or '?'.<br>
   * The matching {@link P2DComponentInterface} (or an array of matching ones) is set to the event.
   *
   * @param ev the incoming {@link InfoBusItemRequestedEvent}.
   */
  public void dataItemRequested(InfoBusItemRequestedEvent ev) {
    //first fire super
    super.dataItemRequested(ev);
    // Only answers if the superclass did not already supply an item.
    if (ev.getDataItem() == null) {
      DataFlavor[] flavor = ev.getDataFlavors();
      if (isAssignable(flavor) && flavor != null) {
        String key = ev.getDataItemName();
        // An exact name yields a single component; a wildcard name yields an array of all matches,
        // or nothing if none match.
        if (key.indexOf('*') == -1 && key.indexOf('?') == -1) {
          P2DComponentInterface c = (P2DComponentInterface)components.get(key);
          if (c != null) {
            ev.setDataItem(c);
          }
        } else {
          Object[] obj = components.values().toArray();
          if (obj != null && obj.length > 0) {
            FwkArray arr = new FwkArray();
            for (int i = obj.length; --i >= 0;) {
              P2DComponentInterface c = (P2DComponentInterface)obj[i];
              String ident = c.getName();
              // Wildcard matches also need flavors compatible with those stored for the component.
              if (Pattern.match(ident, key, false) && isAssignable(flavor, (DataFlavor[])flavorList.get(c))) {
                arr.add(c);
              }
            }
            if (arr.size() > 0) {
              P2DComponentInterface[] cArr = new P2DComponentInterface[arr.size()];
              ev.setDataItem (arr.toArray(cArr));
            }
          }
        }
      }
    }
  }

  //============================//
  //=== PropertyChangeSupport ==//
  //============================//

  /**
   * This method gets called when a bound property is changed.
   *
   * @param ev A PropertyChangeEvent object describing the event source and the property that has changed.
   */
  public void propertyChange(PropertyChangeEvent ev) {
    // Identity comparison works only when the event carries the same interned "Name" literal used
    // at registration.
    if (ev.getPropertyName() == "Name") {
      String key = (String)ev.getOldValue();
      InfoBus ib = getInfoBus();
      // The old name is revoked on the bus before the lookup, even if it is not in the map.
      if (ib != null) {
        ib.fireItemRevoked(key, this);
      }
      P2DComponentInterface ici = (P2DComponentInterface)components.get(key);
      if (ici != null) {
        //remove old element
        components.remove(key);
        //store element under the new name
        String newName = (String)ev.getNewValue();
        // A new name that equals another component's name overwrites that entry, which can shrink
        // the map.
        components.put(newName, ici);
        DataFlavor[] flavor = (DataFlavor[])flavorList.get(ici);
        //announce availability of the new name
        if (ib != null) {
          ib.fireItemAvailable(newName, flavor, this);
        }
        //shut down the entire producer if no components are left
        //remove the producer from the producerMap
        if (components.size() == 0) {
          producerMap.remove(this);
          P2DComponentConsumer.removeInstance(getInfoBusName());
        }
      }
    }
  }

  /**
   * Loads the class with the given name.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      // A missing class becomes an Error with the original exception as its cause.
      throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
    }
  }

  static Class p2DComponentInterfaceClass;

}
