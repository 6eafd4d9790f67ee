/* Stand-in for the InfoBus 1.2 API (javax.infobus), written for this project from its callers. */
package javax.infobus;

import java.awt.datatransfer.DataFlavor;
import java.util.EventObject;

/**
 * Asks a producer for a data item by name; the producer answers with setDataItem. The source is
 * the requesting consumer.
 */
public class InfoBusItemRequestedEvent extends EventObject {
    private final String dataItemName;
    private final DataFlavor[] flavors;
    private Object dataItem;

    public InfoBusItemRequestedEvent(Object source, String dataItemName, DataFlavor[] flavors) {
        super(source);
        this.dataItemName = dataItemName;
        this.flavors = flavors;
    }

    public String getDataItemName() {
        return dataItemName;
    }

    /** The flavors the consumer accepts, most wanted first; may be null. */
    public DataFlavor[] getDataFlavors() {
        return flavors;
    }

    public Object getDataItem() {
        return dataItem;
    }

    public void setDataItem(Object dataItem) {
        this.dataItem = dataItem;
    }
}
