package com.calvato.interfaces.p2d;

import java.awt.Container;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;

/**
 * Defines the interface for accessing all state dependent controlling methods
 * for P2D components.
 * Inherited components may choose to override these methods to implement
 * their own behaviour.
 */
public interface P2DControlInterface {

    /**
     * Initializes the P2DControl.
     */
    void initialize();

    /**
     * Installs the P2DComponentInterface's View class and sets default properties.
     *
     * @param p2d P2DComponentInterface
     */
    void install(P2DComponentInterface p2d);

    /**
     * Uninstalls the P2DComponentInterface's View class and sets the corresponding properties to null.
     *
     * @param p2d P2DComponentInterface
     */
    void uninstall(P2DComponentInterface p2d);

    /**
     * Revalidates the component.
     * This method is called mostly when a component changes it's state.
     *
     * @param recursive whether the children are revalidated too
     */
    void revalidate(P2DComponentInterface module, boolean recursive);

    /**
     * Propagates MouseEvents from the P2DApplication to the components underlying the mouse.
     *
     * @param m  The component hit by the cursor, may be null.
     * @param wp The cursor coordinates in world-coordinates.
     * @param e  The MouseEvent.
     */
    void mouseClicked(P2DComponentInterface m, Point2D wp, MouseEvent e);

    /**
     * Propagates MouseEvents from the P2DApplication to the components underlying the mouse.
     *
     * @param m  The component hit by the cursor, may be null.
     * @param wp The cursor coordinates in world-coordinates.
     * @param e  The MouseEvent.
     */
    void mousePressed(P2DComponentInterface m, Point2D wp, MouseEvent e);

    /**
     * Propagates MouseEvents from the P2DApplication to the components underlying the mouse.
     *
     * @param m  The component hit by the cursor, may be null.
     * @param wp The cursor coordinates in world-coordinates.
     * @param e  The MouseEvent.
     */
    void mouseReleased(P2DComponentInterface m, Point2D wp, MouseEvent e);

    /**
     * Propagates MouseEvents from the P2DApplication to the components underlying the mouse.
     *
     * @param m  The component hit by the cursor, may be null.
     * @param wp The cursor coordinates in world-coordinates.
     * @param e  The MouseEvent.
     */
    void mouseEntered(P2DComponentInterface m, Point2D wp, MouseEvent e);

    /**
     * Propagates MouseEvents from the P2DApplication to the components underlying the mouse.
     *
     * @param m  The component hit by the cursor, may be null.
     * @param wp The cursor coordinates in world-coordinates.
     * @param e  The MouseEvent.
     */
    void mouseExited(P2DComponentInterface m, Point2D wp, MouseEvent e);

    /**
     * Propagates MouseEvents from the P2DApplication to the components underlying the mouse.
     *
     * @param m  The component hit by the cursor, may be null.
     * @param wp The cursor coordinates in world-coordinates.
     * @param e  The MouseEvent.
     */
    void mouseMoved(P2DComponentInterface m, Point2D wp, MouseEvent e);

    /**
     * Propagates MouseEvents from the P2DApplication to the components underlying the mouse.
     *
     * @param m  The component hit by the cursor, may be null.
     * @param wp The cursor coordinates in world-coordinates.
     * @param e  The MouseEvent.
     */
    void mouseDragged(P2DComponentInterface m, Point2D wp, MouseEvent e);

    /**
     * Propagates FocusEvents from the P2DApplication to the components underlying the mouse.
     *
     * @param m  The component hit by the cursor, may be null.
     * @param wp The cursor coordinates in world-coordinates.
     * @param e  The FocusEvent.
     */
    void focusGained(P2DComponentInterface m, Point2D wp, FocusEvent e);

    /**
     * Propagates FocusEvents from the P2DApplication to the components underlying the mouse.
     *
     * @param m  The component hit by the cursor, may be null.
     * @param wp The cursor coordinates in world-coordinates.
     * @param e  The FocusEvent.
     */
    void focusLost(P2DComponentInterface m, Point2D wp, FocusEvent e);

    /**
     * Processes undefined user interactions.
     *
     * @param m        Module to process the MouseEvent.
     * @param mplocal  The mouse point in local coordinates.
     * @param mouseEvt The mouseEvent.
     */
    void processMouseEvent(P2DComponentInterface m, Point2D mplocal, MouseEvent mouseEvt);

    /**
     * Processes undefined user interactions.
     *
     * @param m        Module to process the MouseEvent.
     * @param mplocal  The mouse point in local coordinates.
     * @param focusEvt The focusEvent.
     */
    void processFocusEvent(P2DComponentInterface m, Point2D mplocal, FocusEvent focusEvt);

    /**
     * Opens a dialog to enter a new name for a P2D.
     * This method can be overwritten to cancel the dialog for P2D's not
     * to be renamed.
     *
     * @param parent    Parent container of the dialog.
     * @param component The P2D component to rename.
     * @param msg       Message to show in the dialog.
     * @param initial   Initial value for the dialog input field.
     * @return The new name or null when canceled by user.
     */
    String askForName(Container parent, P2DComponentInterface component, String msg, String initial);

    /**
     * Opens a popup menu for the given component and mouse event; returns whether a menu was
     * opened so callers can skip further handling.
     */
    boolean openPopupMenu(P2DComponentInterface p2d, MouseEvent e);

}
