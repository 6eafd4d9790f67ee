package com.calvato.p2d;

import com.calvato.interfaces.p2d.P2DContainerInterface;
import com.calvato.interfaces.p2d.P2DOrderEventInterface;

import java.awt.AWTEvent;

/**
 * The event emitted by a P2DContainerInterface after a pushToBack() or a
 * popToFront() method has been called.
 *
 */
public class P2DOrderEvent extends AWTEvent implements P2DOrderEventInterface {
    /**
     * The type of event for a popToFront() method call
     */
    static public int POP_TO_FRONT = 1;
    /**
     * The type of event for a pushToBack() method call
     */
    static public int PUSH_TO_BACK = 2;

    /**
     * Constructor
     *
     * @param component
     * The component that was the source of this event
     * @param popToFront
     * True for a popToFront event, otherwise pushToBack
     */
    public P2DOrderEvent(P2DContainerInterface component, boolean popToFront) {
        // The boolean picks the event id: true gives POP_TO_FRONT (1), false gives PUSH_TO_BACK
        // (2).
        super(component, popToFront ? POP_TO_FRONT : PUSH_TO_BACK);
    }

    /**
     * Gets the component that was the source of this event.
     *
     * @return The P2DComponent that was the source of this event
     */
    public P2DContainerInterface getComponent() {
        // The source is always the container passed to the constructor, so this cast holds for
        // events built here.
        return ((P2DContainerInterface) getSource());
    }

    /**
     * Returns a string representation of this event for debugging purposes.
     * The string does not necessarily match super.toString(), but it does
     * include the class name, the event type and the component name.
     *
     * @return A string representation of this event.
     */
    public String toString() {
        // Any id other than POP_TO_FRONT is printed as pushToBack.
        if (id == POP_TO_FRONT) {
            return (getClass().getName() + " popToFront " + getComponent().getName());
        } else {
            return (getClass().getName() + " pushToBack " + getComponent().getName());
        }
    }
}
