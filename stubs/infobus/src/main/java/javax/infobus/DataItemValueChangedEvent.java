/* Stand-in for the InfoBus 1.2 API (javax.infobus), written for this project from its callers. */
package javax.infobus;

import java.util.EventObject;

/**
 * Tells that the value of a data item changed; the source is the data item.
 */
public class DataItemValueChangedEvent extends EventObject {
    public DataItemValueChangedEvent(Object source) {
        super(source);
    }
}
