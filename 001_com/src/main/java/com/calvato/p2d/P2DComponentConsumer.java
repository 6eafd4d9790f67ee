package com.calvato.p2d;

import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkInfoBusConsumer;
import com.calvato.interfaces.p2d.P2DComponentInterface;

import java.awt.datatransfer.DataFlavor;
import java.beans.PropertyChangeEvent;
import java.util.HashMap;
import java.util.Vector;

import javax.infobus.InfoBus;
import javax.infobus.InfoBusItemAvailableEvent;
import javax.infobus.InfoBusItemRevokedEvent;

/**
 * <code>P2DComponentConsumer</code> is a kind of <code>InfoBusConsumer</code> that will be used by <code>Component</code> instances
 * that want to access <code>P2DComponent</code> contents on an <code>InfoBus</code>.
 * <p/>
 * Note: this implementation is a singleton per <code>InfoBus</code> name.
 */
public class P2DComponentConsumer extends FwkInfoBusConsumer {

    public static final String version = "$Revision: 1.3 $";

    public String getVersion() {
        return version;
    }

    private P2DComponentConsumer() {
        this(P2D.BUSNAME);
    }

    private P2DComponentConsumer(String busName) {
        super("P2DComponentConsumer@" + busName, FwkContainer.getMimeTypes(P2DComponentInterface.class));
    }

    /**
     * Returns the unique instance of <code>P2DComponentConsumer</code>.
     *
     * @return the unique instance of <code>P2DComponentConsumer</code>.
     */
    public static P2DComponentConsumer getInstance() {
        return getInstanceByName(P2D.BUSNAME);
    }

    /**
     * Holds one consumer per bus name, created lazily by getInstanceByName; the map is a plain
     * HashMap with no synchronization.
     */
    protected static HashMap consumerMap = new HashMap();

    /**
     * Returns the instance of <code>P2DComponentConsumer</code> by <code>InfoBus</code> name.
     *
     * @param busName the name of the <code>InfoBus</code> to return its instance.
     * @return the instance of <code>P2DComponentConsumer</code> by <code>InfoBus</code> name.
     */
    public static P2DComponentConsumer getInstanceByName(String busName) {
        P2DComponentConsumer ret = null;

        // A null bus name is routed through getInstance, which asks again with P2D.BUSNAME, so
        // null and the default bus share one instance.
        if (busName == null) {
            ret = getInstance();
        } else {
            ret = (P2DComponentConsumer) consumerMap.get(busName);

            // The first request for a bus name creates and caches the consumer; later requests
            // return the same object until removeInstance drops it.
            if (ret == null) {
                ret = new P2DComponentConsumer(busName);
                consumerMap.put(busName, ret);
            }
        }

        return ret;
    }

    /**
     * Removes the instance of <code>InfoBusConsumer</code> named as <code>busName</code>.
     *
     * @param busName the name of the <code>InfoBus</code> to remove its instance.
     */
    public static void removeInstance(String busName) {
        // Only forgets the cached instance; the consumer itself is not released here, and the next
        // request for this name builds a new one.
        consumerMap.remove(busName);
    }

    /**
     * Finds <code>P2DComponent</code> by its name.
     *
     * @param dataItemName the name of the <code>P2DComponent</code> to find.
     * @return an instance of <code>P2DComponentInterface</code> if a may be find on <code>this</code> local <code>P2DComponentConsumer</code>'s bus,
     *         <code>null</code> otherwise.
     */
    public P2DComponentInterface findComponent(String dataItemName) {
        return findComponent(dataItemName, FwkContainer.getDataFlavor(P2DComponentInterface.class));
    }

    /**
     * Finds <code>P2DComponent</code> by its name.
     *
     * @param dataItemName the name of the <code>P2DComponent</code> to find.
     * @param flavors      arry of data flavors.
     * @return an instance of <code>P2DComponentInterface</code> if a may be find on <code>this</code> local <code>P2DComponentConsumer</code>'s bus,
     *         <code>null</code> otherwise.
     */
    public P2DComponentInterface findComponent(String dataItemName, DataFlavor[] flavors) {
        InfoBus ib = getInfoBus();

        // Without an attached InfoBus nothing can be found, so null is returned rather than an
        // exception thrown.
        if (ib != null) {
            return (P2DComponentInterface) ib.findDataItem(dataItemName, flavors, this);
        }

        return null;
    }

    /**
     * Finds all <code>P2DComponent</code> that fits the input <code>pattern</code>.
     *
     * @param pattern a pattern of P2DComponents name.
     * @param flavors arry of data flavors.
     * @return an array of <code>P2DComponentInterface</code> which name fits the <code>pattern</code>.
     */
    public Object[] findMultipleComponents(String pattern, DataFlavor[] flavors) {
        InfoBus ib = getInfoBus();

        if (ib != null) {
            // The bus may return single items or nested arrays; one level of nesting is flattened,
            // so [a, [b, c]] becomes [a, b, c].
            Object[] list = ib.findMultipleDataItems(pattern, flavors, this);

            if (list != null) {
                Vector vec = new Vector();
                int lSize = list.length;

                for (int i = 0; i < lSize; i++) {
                    if (list[i] instanceof Object[]) {
                        Object[] arr = (Object[]) list[i];
                        int kSize = arr.length;

                        for (int k = 0; k < kSize; k++) {
                            vec.add(arr[k]);
                        }
                    } else {
                        vec.add(list[i]);
                    }
                }

                return vec.toArray();
            }

            // Null is returned both when no bus is attached and when the bus finds nothing, never
            // an empty array.
            return null;
        }

        return null;
    }

    /* (non-Javadoc)
     * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
     */
    public void propertyChange(PropertyChangeEvent ev) {
        firePropertyChange(ev);
    }

    public void dataItemAvailable(InfoBusItemAvailableEvent ev) {
        // Availability is reported with the item name as the new value and revocation with it as
        // the old value, so listeners can tell the two apart by which side is null.
        firePropertyChange("DataItemAvailable", null, ev.getDataItemName());
    }

    public void dataItemRevoked(InfoBusItemRevokedEvent ev) {
        firePropertyChange("DataItemRevoked", ev.getDataItemName(), null);
    }
}
