/* Stand-in for the InfoBus 1.2 API (javax.infobus), written for this project from its callers. */
package javax.infobus;

/**
 * A producer answers requests for data items by name.
 */
public interface InfoBusDataProducer extends InfoBusEventListener {
    /** Called by the bus; the producer sets the item on the event when it has one. */
    void dataItemRequested(InfoBusItemRequestedEvent event);
}
