/* Stand-in for the InfoBus 1.2 API (javax.infobus), written for this project from its callers. */
package javax.infobus;

/**
 * A consumer is told when data items become available or are revoked.
 */
public interface InfoBusDataConsumer extends InfoBusEventListener {
    void dataItemAvailable(InfoBusItemAvailableEvent event);

    void dataItemRevoked(InfoBusItemRevokedEvent event);
}
