/* Stand-in for the InfoBus 1.2 API (javax.infobus), written for this project from its callers. */
package javax.infobus;

import java.util.EventObject;

/**
 * Tells that the cursor of a row set moved; the source is the data item.
 */
public class RowsetCursorMovedEvent extends EventObject {
    public RowsetCursorMovedEvent(Object source) {
        super(source);
    }
}
