/* Stand-in for the InfoBus 1.2 API (javax.infobus), written for this project from its callers. */
package javax.infobus;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the DataItemChangeListeners of a data item and fires its change events; the events carry
 * the data item given to the constructor as their source.
 */
public class DataItemChangeManagerSupport {
    private final Object source;
    private final List<DataItemChangeListener> listeners = new ArrayList<>();

    public DataItemChangeManagerSupport(Object source) {
        this.source = source;
    }

    public synchronized void addDataItemChangeListener(DataItemChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeDataItemChangeListener(DataItemChangeListener listener) {
        listeners.remove(listener);
    }

    public synchronized void removeAllListeners() {
        listeners.clear();
    }

    private synchronized DataItemChangeListener[] copy() {
        return listeners.toArray(new DataItemChangeListener[0]);
    }

    /** The changed item and the property map are not passed on: no listener reads them. */
    public void fireItemValueChanged(Object changedItem, Object propertyMap) {
        DataItemValueChangedEvent event = new DataItemValueChangedEvent(source);
        for (DataItemChangeListener l : copy()) {
            l.dataItemValueChanged(event);
        }
    }

    /**
     * The listeners have no shape callback: a change of size or dimensions is told to them as a
     * value change.
     */
    public void fireItemShapeChanged(Object changedItem, Object propertyMap) {
        fireItemValueChanged(changedItem, propertyMap);
    }

    public void fireItemAdded(Object changedItem, Object changedCollection, Object propertyMap) {
        DataItemAddedEvent event = new DataItemAddedEvent(source);
        for (DataItemChangeListener l : copy()) {
            l.dataItemAdded(event);
        }
    }

    public void fireItemDeleted(Object changedItem, Object changedCollection, Object propertyMap) {
        DataItemDeletedEvent event = new DataItemDeletedEvent(source);
        for (DataItemChangeListener l : copy()) {
            l.dataItemDeleted(event);
        }
    }

    public void fireItemRevoked(Object changedItem, Object propertyMap) {
        DataItemRevokedEvent event = new DataItemRevokedEvent(source);
        for (DataItemChangeListener l : copy()) {
            l.dataItemRevoked(event);
        }
    }
}
