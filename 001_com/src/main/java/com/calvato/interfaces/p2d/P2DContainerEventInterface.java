package com.calvato.interfaces.p2d;

/**
 * Event passed to container listeners; both accessors return container references, so the changed
 * child is itself a container.
 */
public interface P2DContainerEventInterface {

    /**
     * Returns the <code>Component</code> containing the changed
     * components.
     */
    P2DContainerInterface getContainer();

    /**
     * Returns the component changed.
     */
    P2DContainerInterface getChild();

}
