/* Stand-in for the InfoBus 1.2 API (javax.infobus), written for this project from its callers. */
package javax.infobus;

import java.beans.PropertyChangeListener;
import java.util.EventListener;

/**
 * Base of the producer and consumer listeners of an InfoBus.
 */
public interface InfoBusEventListener extends EventListener, PropertyChangeListener {
}
