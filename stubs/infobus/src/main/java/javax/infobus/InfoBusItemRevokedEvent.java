/* Stand-in for the InfoBus 1.2 API (javax.infobus), written for this project from its callers. */
package javax.infobus;

import java.util.EventObject;

/**
 * Tells a consumer that a producer (the source) no longer offers a data item.
 */
public class InfoBusItemRevokedEvent extends EventObject {
    private final String dataItemName;

    public InfoBusItemRevokedEvent(InfoBusDataProducer producer, String dataItemName) {
        super(producer);
        this.dataItemName = dataItemName;
    }

    public String getDataItemName() {
        return dataItemName;
    }
}
