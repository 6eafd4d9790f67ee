/*
 * Keeps result sets offered on an InfoBus under their names in elemHash and answers bus requests
 * for them. add stores a result and announces it, first releasing and revoking any item already
 * held under that name; remove and the flavor-checked revoke methods take entries out, release
 * them and announce the revocation. dataItemRequested answers an exact name with its item, and a
 * name holding '*' or '?' with an array of every held result whose name matches that pattern. The
 * producer is offered for the mime types registered for OdsxResultSetInterface.
 */
package com.calvato.odsx.hql;

import com.calvato.fwk.FwkArray;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkDataBus;
import com.calvato.fwk.FwkInfoBusProducer;
import com.calvato.fwk.util.Pattern;

import java.awt.datatransfer.DataFlavor;
import java.beans.PropertyChangeEvent;
import java.util.HashMap;
import java.util.Iterator;

import javax.infobus.DataItem;
import javax.infobus.InfoBus;
import javax.infobus.InfoBusItemRequestedEvent;

/**
* This class represents the OdsxResultSetInterface producer.
*/

public class OdsxResultSetProducer extends FwkInfoBusProducer {
  public final static String version = "$Revision: 1.3 $";
  /**
  * result sets offered on the bus, keyed by their name
  */
  protected HashMap elemHash = new HashMap();

  public String getVersion() {
    return version;
  }

  public OdsxResultSetProducer(String name) {
    // The producer's name is the given name followed by '@' and FwkDataBus.BUSNAME.
    super(name + "@" + FwkDataBus.BUSNAME, FwkContainer.getFwkMimeTypes(OdsxResultSetInterface.class));
  }

  /**
   * Acts only when the requested flavors fit this producer. A plain name removes one entry. A name
   * with '*' or '?' removes each item returned by findMultipleDataItems that is still held here,
   * keyed by the name the item reports. Returns true in every case, also for a null name.
   */
  public boolean revoke(String itemName, DataFlavor[] flavor) {
    if (itemName == null) return(true); // job done..
    DataItem item;
    if (isAssignable(flavor)) {
      if (itemName.indexOf('?')==-1&&itemName.indexOf('*')==-1) {
        item = (DataItem) elemHash.remove(itemName);
        if (item != null) {
          item.release();
          fireItemRevoked(item);
        }
      } else {
        Object[] arr;
        arr = findMultipleDataItems(itemName, flavor);
        if (arr != null && arr.length != 0)
          for (int i = arr.length - 1; i >= 0; i--)
            if (elemHash.containsValue(arr[i])) {
              // The containsValue check skips pattern hits this producer no longer holds, so only
              // its own entries are released.
              item = (DataItem) elemHash.remove(((OdsxResultSetInterface) arr[i]).getName());
              if (item != null) {
                item.release();
                fireItemRevoked(item);
              }
            }
      }
    }
    return(true);
  }

  /**
   * Does nothing without a bus or with a null result. A result without a name is keyed by its
   * class name and hash code, e.g. "Foo[12345]".
   */
  public void add(OdsxResultSetInterface result) {
    InfoBus ib = getInfoBus();
    if (ib != null && result != null) {
      DataItem item;
      String name = result.getName();
      if (name == null) name = result.getClass().getName() + "[" + result.hashCode() + "]";
      // An item already held under this name is released and revoked before the new one is
      // offered, so listeners see the old one go first.
      item = (DataItem) elemHash.remove(name);
      if (item != null) {
        item.release();
        fireItemRevoked(item);
      }
      // The result records this producer as its InfoBusSource before it is stored and announced.
      result.setProperty("InfoBusSource", this);
      elemHash.put(name, result);
      fireItemAvailable(result, FwkContainer.getDataFlavors(OdsxResultSetInterface.class));
    }
  }

  /**
   * Finds the key by a linear scan for the first stored value equal to the result. The return
   * value only tells whether the result was found; removal also needs the OdsxResultSetInterface
   * flavor to be assignable.
   */
  public boolean revoke(OdsxResultSetInterface result) {
    boolean ret = false;
    InfoBus ib = getInfoBus();
    if (ib != null && result != null) {
      Iterator it = elemHash.keySet().iterator();
      String key = null;
      while (it.hasNext() && key == null) {
        key = (String) it.next();
        if (!elemHash.get(key).equals(result)) key = null;
      }
      if (key != null) {
        if (isAssignable(FwkContainer.getDataFlavor(OdsxResultSetInterface.class))) remove(key);
        ret = true;
      }
    }
    return(ret);
  }

  public void propertyChange(PropertyChangeEvent ev) {
      // Property changes are only written to standard output; no state changes.
      System.out.println(this.getClass().getName() + ".propertyChange(PropertyChangeEvent ev)");
      System.out.println(ev.toString());
  }

  public void dataItemRequested(InfoBusItemRequestedEvent ev) {
    // The superclass handles the request first, and this method answers only when no item has been
    // set by then.
    super.dataItemRequested(ev);
    if (ev.getDataItem() == null) {
      String dataItemName = ev.getDataItemName();
      if (dataItemName != null && isAssignable(ev.getDataFlavors())) {
        // A name held exactly gets its item, even when it holds '*' or '?' (e.g. "List ?").
        if (elemHash.containsKey(dataItemName) || (dataItemName.indexOf('*') == -1 && dataItemName.indexOf('?') == -1)) {
          if (elemHash.containsKey(dataItemName)) ev.setDataItem(elemHash.get(dataItemName));
        } else {
          // Pattern matches are answered with an array; with no match the event stays unanswered.
          FwkArray dataItemArray = new FwkArray();
          String itemName;
          Object dataItem;
          Iterator it = elemHash.keySet().iterator();
          while (it.hasNext()) {
            itemName = (String) it.next();
            if (Pattern.match(itemName, dataItemName, true)) {
              dataItem = elemHash.get(itemName);
              if (dataItem != null) {
                dataItemArray.add(dataItem);
              } else {
                // A key mapped to null is logged through FwkContainer.debug at level 5 and left
                // out of the array.
                FwkContainer.debug(5, "   OdsxResultSetProducer: Requested data item not found: " + dataItemName);
              }
            }
          }
          if (dataItemArray.size() > 0)
            ev.setDataItem(dataItemArray.toArray(new OdsxResultSetInterface[dataItemArray.size()]));
        }
      }
    }
  }

  /**
   * Removes by exact key only, with no pattern expansion; without a bus or with a null name
   * nothing happens.
   */
  public void remove(String name) {
    InfoBus ib = getInfoBus();
    if (ib != null && name != null) {
      // The item is removed, released and announced as revoked.
      OdsxResultSetInterface res = (OdsxResultSetInterface)elemHash.remove(name);
      if ( res != null ) {
          res.release();
          fireItemRevoked(res);
      }
    }
  }
}
