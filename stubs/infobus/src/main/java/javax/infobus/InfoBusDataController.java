/* Stand-in for the InfoBus 1.2 API (javax.infobus), written for this project from its callers. */
package javax.infobus;

import java.awt.datatransfer.DataFlavor;
import java.util.Vector;

/**
 * A controller sees the traffic of a bus before the bus does its default work. Each fire/find
 * method returns true when the controller handled the call, which ends the bus handling.
 */
public interface InfoBusDataController {
    /** Called once when the controller is added: the producers already on the bus. */
    void setProducerList(Vector producers);

    /** Called once when the controller is added: the consumers already on the bus. */
    void setConsumerList(Vector consumers);

    void addDataProducer(InfoBusDataProducer producer);

    void removeDataProducer(InfoBusDataProducer producer);

    void addDataConsumer(InfoBusDataConsumer consumer);

    void removeDataConsumer(InfoBusDataConsumer consumer);

    boolean fireItemAvailable(String dataItemName, DataFlavor[] flavors, InfoBusDataProducer producer);

    boolean fireItemRevoked(String dataItemName, InfoBusDataProducer producer);

    /** Adds the item found to foundItem. */
    boolean findDataItem(String dataItemName, DataFlavor[] flavors, InfoBusDataConsumer consumer, Vector foundItem);

    /** Adds every item found to foundItems. */
    boolean findMultipleDataItems(String dataItemName, DataFlavor[] flavors, InfoBusDataConsumer consumer, Vector foundItems);
}
