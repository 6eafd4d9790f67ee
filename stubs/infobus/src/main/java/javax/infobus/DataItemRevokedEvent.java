/* Stand-in for the InfoBus 1.2 API (javax.infobus), written for this project from its callers. */
package javax.infobus;

import java.util.EventObject;

/**
 * Tells that a data item was revoked; the source is the data item.
 */
public class DataItemRevokedEvent extends EventObject {
    public DataItemRevokedEvent(Object source) {
        super(source);
    }
}
