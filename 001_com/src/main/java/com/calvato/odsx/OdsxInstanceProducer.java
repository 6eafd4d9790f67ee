/*
 * Publishes ODS instance elements on the framework's InfoBus under their names and answers
 * requests for them. One shared producer is obtained with getInstance; add stores an element in
 * elementHash under getName() and announces it, while remove and revoke take entries out and
 * announce their revocation. dataItemRequested looks a requested name up in elementHash exactly
 * or, when the name contains '*' or '?', matches every stored name with Pattern.match and answers
 * with an array. elementHash is the state shared by all these calls.
 */
package com.calvato.odsx;

import com.calvato.fwk.FwkArray;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkDataBus;
import com.calvato.fwk.FwkInfoBusProducer;
import com.calvato.fwk.util.Pattern;
import com.calvato.interfaces.odsx.OdsxInstanceElementInterface;

import java.awt.datatransfer.DataFlavor;
import java.beans.PropertyChangeEvent;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.infobus.DataItem;
import javax.infobus.InfoBus;
import javax.infobus.InfoBusItemRequestedEvent;

public class OdsxInstanceProducer extends FwkInfoBusProducer {
    public static final String version = "$Revision: 1.3 $";

    public String getVersion() {
        return version;
    }

    /**
     * Created on the first call of the synchronized getInstance, so concurrent first calls still
     * build only one producer.
     */
    private static OdsxInstanceProducer singleInstance = null;

    /**
     * Keys are element names; adding a second element with the same name replaces the first
     * without firing a revocation for it.
     */
    private Hashtable elementHash = new Hashtable();

    private OdsxInstanceProducer() {
        super("OdsxInstanceProducer@" + FwkDataBus.BUSNAME,
                FwkContainer.getFwkMimeTypes(OdsxInstanceElementInterface.class));
    }

    public static synchronized OdsxInstanceProducer getInstance() {
        if (singleInstance == null)
            singleInstance = new OdsxInstanceProducer();

        return singleInstance;
    }

    /*
     * Revokes the named element, or all matching elements if the name
     * contains wildcards.
     */
    public boolean revoke(String name, DataFlavor[] flavors) {
        // ret is never changed, so revoke returns true in every case, whether or not anything was
        // removed.
        boolean ret = true;

        if (name == null)
            ret = true;

        else if (isAssignable(flavors)) {
            // A name without '*' or '?' is removed directly; a wildcard name is resolved through
            // findMultipleDataItems, and each found element is removed by its own name.
            if (name.indexOf('?') == -1 &&
                    name.indexOf('*') == -1) {
                fireItemRevoked((DataItem) elementHash.remove(name));
            } else {
                Object[] arr = findMultipleDataItems(name, flavors);

                if ((arr != null) && (arr.length != 0))

                    for (int i = arr.length - 1; (i >= 0); i--)
                        try {
                            OdsxInstanceElementInterface elem = (OdsxInstanceElementInterface) arr[i];
                            name = elem.getName();
                            fireItemRevoked((DataItem) elementHash.remove(name));
                        } catch (Throwable t) {
                        }
            }
        }
        return ret;
    }

    public void add(OdsxInstanceElementInterface ie) {
        InfoBus ib = getInfoBus();

        // Without an InfoBus the element is neither stored nor announced, so later requests for
        // its name will not find it.
        if ((ib != null) && (ie != null)) {
            elementHash.put(ie.getName(), ie);

            /*
             * ...and signal availability of the associated DataItem.
             */
            fireItemAvailable(ie, FwkContainer.getDataFlavors(OdsxInstanceElementInterface.class));
        }
    }

    /**
     * Load object needed by Client application.
     *
     * @see javax.infobus.InfoBusItemRequestedEvent
     **/
    public void dataItemRequested(InfoBusItemRequestedEvent ev) {
        // Only requests that no one has answered yet, with getDataItem() still null, are served
        // here.
        super.dataItemRequested(ev);

        /*
         * Some other part of the Client application has requested an item with
         * a specific DataFlavor.
         */
        if (ev.getDataItem() == null) {

            String dataItemName = ev.getDataItemName();

            if (dataItemName == null) {
                FwkContainer.debug(5, "   OdsxInstanceProducer: Data Item Name == null");
                return;
            }

            DataFlavor[] dataFlavors = ev.getDataFlavors();
            // A null flavor array accepts any type; otherwise at least one flavor's representation
            // class must be a supertype of OdsxInstanceElementInterface, e.g. Object passes, and
            // the loop stops at the first match.
            int size = (dataFlavors == null) ? 0 : dataFlavors.length;
            boolean ret = (dataFlavors == null);

            for (int i = 0; ((i < size) && (!ret)); i++)
                ret = dataFlavors[i].getRepresentationClass().isAssignableFrom(OdsxInstanceElementInterface.class);

            if (ret) {     // At least one DataFlavor is assignable...
                if ((dataItemName.indexOf('*') != -1) || (dataItemName.indexOf('?') != -1)) {
                    /*
                     * wildcards are used... instead of findMultipleDataItems
                     */

                    FwkArray dataItemArray = new FwkArray();
                    Enumeration asamPathes = elementHash.keys();
                    String itemName;
                    Object dataItem;

                    while (asamPathes.hasMoreElements()) {

                        itemName = (String) asamPathes.nextElement();

                        if (Pattern.match(itemName, dataItemName, true)) {
                            dataItem = elementHash.get(itemName);
                            if (dataItem != null)
                                dataItemArray.add(dataItem);
                            else
                                FwkContainer.debug(5, "   OdsxInstanceProducer: Requested data item not found: " + dataItemName);

                        }
                    }
                    // With no match the data item stays unset; otherwise the answer is an
                    // OdsxInstanceElementInterface array in hash enumeration order.
                    if (dataItemArray.size() > 0)
                        ev.setDataItem(dataItemArray.toArray(new OdsxInstanceElementInterface[dataItemArray.size()]));
                } else {
                    Object dataItem = elementHash.get(dataItemName);
                    if (dataItem != null)
                        ev.setDataItem(dataItem);
                    else
                        FwkContainer.debug(5, "   OdsxInstanceProducer: Requested data item not found: " + dataItemName);
                }
            } else FwkContainer.debug(5, "   OdsxInstanceProducer: Requested DataFlavor is not assignable.");
        } // if (ev.getDataItem() == null)
    }

    public void propertyChange(PropertyChangeEvent ev) {
        // Property changes are only printed to standard output; no state is updated.
        System.out.println("%OdsxInstanceProducer: propertyChange(PropertyChangeEvent ev)");
        System.out.println(ev.toString());

    }

    /**
     * Remove object from infobus.
     **/
    public void remove(String asamPathname) {
        // The element is taken out of elementHash, so later requests no longer find it.
        fireItemRevoked((DataItem) elementHash.remove(asamPathname));
    }
}
