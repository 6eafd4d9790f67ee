/* Stand-in for the InfoBus 1.2 API (javax.infobus), written for this project from its callers. */
package javax.infobus;

import java.awt.datatransfer.DataFlavor;
import java.util.EventObject;

/**
 * Tells a consumer that a producer (the source) offers a data item.
 */
public class InfoBusItemAvailableEvent extends EventObject {
    private final String dataItemName;
    private final DataFlavor[] flavors;

    public InfoBusItemAvailableEvent(InfoBusDataProducer producer, String dataItemName, DataFlavor[] flavors) {
        super(producer);
        this.dataItemName = dataItemName;
        this.flavors = flavors;
    }

    public String getDataItemName() {
        return dataItemName;
    }

    /** The flavors the producer offers; may be null. */
    public DataFlavor[] getDataFlavors() {
        return flavors;
    }

    /**
     * Asks the producer that announced the item for it.
     *
     * @return the item, or null if the producer does not give it
     */
    public Object requestDataItem(InfoBusDataConsumer consumer, DataFlavor[] flavors) {
        InfoBusItemRequestedEvent request = new InfoBusItemRequestedEvent(consumer, dataItemName, flavors);
        ((InfoBusDataProducer) getSource()).dataItemRequested(request);
        return request.getDataItem();
    }
}
