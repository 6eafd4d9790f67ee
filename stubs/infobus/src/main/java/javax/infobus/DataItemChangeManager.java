/* Stand-in for the InfoBus 1.2 API (javax.infobus), written for this project from its callers. */
package javax.infobus;

/**
 * A data item that reports its changes to DataItemChangeListeners.
 */
public interface DataItemChangeManager {
    void addDataItemChangeListener(DataItemChangeListener listener);

    void removeDataItemChangeListener(DataItemChangeListener listener);
}
