/* Stand-in for the InfoBus 1.2 API (javax.infobus), written for this project from its callers. */
package javax.infobus;

import java.util.EventListener;

/**
 * Told of the changes of a data item.
 */
public interface DataItemChangeListener extends EventListener {
    void dataItemValueChanged(DataItemValueChangedEvent event);

    void dataItemAdded(DataItemAddedEvent event);

    void dataItemDeleted(DataItemDeletedEvent event);

    void dataItemRevoked(DataItemRevokedEvent event);

    void rowsetCursorMoved(RowsetCursorMovedEvent event);
}
