/* Stand-in for the InfoBus 1.2 API (javax.infobus), written for this project from its callers. */
package javax.infobus;

import java.util.EventObject;

/**
 * Tells that an item was added to a data item; the source is the data item.
 */
public class DataItemAddedEvent extends EventObject {
    public DataItemAddedEvent(Object source) {
        super(source);
    }
}
