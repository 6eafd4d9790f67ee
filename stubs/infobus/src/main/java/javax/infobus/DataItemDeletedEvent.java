/* Stand-in for the InfoBus 1.2 API (javax.infobus), written for this project from its callers. */
package javax.infobus;

import java.util.EventObject;

/**
 * Tells that an item was deleted from a data item; the source is the data item.
 */
public class DataItemDeletedEvent extends EventObject {
    public DataItemDeletedEvent(Object source) {
        super(source);
    }
}
