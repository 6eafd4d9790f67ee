package com.calvato.p2d;

import com.calvato.interfaces.p2d.P2DComponentInterface;

import java.awt.Component;
import java.awt.event.MouseEvent;

/**
 * A mouse event passed to the mouse listeners of a P2D component. It carries the data of the
 * canvas event, with the P2D component as its source.
 */
public class P2DMouseEvent extends MouseEvent
{
    public static final String version = "$Revision: 1.1 $";

    /**
     * Creates the event for the given component from the event the canvas received.
     *
     * @param component the P2D component the event is meant for.
     * @param e the mouse event of the canvas.
     */
    public P2DMouseEvent(P2DComponentInterface component, MouseEvent e)
    {
        // MouseEvent needs a Component source, so e.getSource() must be one or the cast throws
        // ClassCastException; the screen position, click count, popup flag and button are copied
        // unchanged.
        super((Component) e.getSource(), e.getID(), e.getWhen(), e.getModifiers(), e.getX(), e.getY(),
              e.getXOnScreen(), e.getYOnScreen(), e.getClickCount(), e.isPopupTrigger(), e.getButton());
        // The canvas is needed to build the event; the listeners get the component as source.
        source = component;
    }
}
