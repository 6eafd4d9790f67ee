package com.calvato.interfaces.p2d;

import java.util.EventListener;

/**
 * Listener notified when children are added to or removed from a container; each callback receives
 * the parent and the changed child.
 */
public interface P2DContainerListenerInterface extends EventListener {

    /**
     * Component has been added to this container.
     */
    void componentAdded(P2DContainerEventInterface e);

    /**
     * Component has been removed from this container.
     */
    void componentRemoved(P2DContainerEventInterface e);

}
