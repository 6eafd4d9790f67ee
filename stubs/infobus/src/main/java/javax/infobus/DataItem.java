/* Stand-in for the InfoBus 1.2 API (javax.infobus), written for this project from its callers. */
package javax.infobus;

/**
 * A data item passed over an InfoBus.
 */
public interface DataItem {
    Object getProperty(String propertyName);

    /** The producer or other listener the item came from. */
    InfoBusEventListener getSource();

    /** Called when the consumer no longer needs the item. */
    void release();
}
