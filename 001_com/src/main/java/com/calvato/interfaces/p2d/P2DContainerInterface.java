package com.calvato.interfaces.p2d;

import com.calvato.interfaces.fwk.FwkArrayInterface;
import com.calvato.interfaces.fwk.FwkCommandInterface;
import com.calvato.interfaces.fwk.FwkDOMHandlerInterface;
import com.calvato.interfaces.fwk.FwkInfoBusMemberInterface;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.Point2D;
import java.util.EventListener;

/**
 * Defines all interface methods that an object must implement to be
 * considered a P2DContainer.
 */
public interface P2DContainerInterface extends FwkInfoBusMemberInterface, FwkDOMHandlerInterface {

    /**
     * Returns this objects child P2D's.
     *
     * @return The child P2D's.
     */
    FwkArrayInterface getP2DComponents();

    /**
     * Unregisters the container from the infobus.
     */
    void unregister();

    /**
     * Returns this objects child P2D's. If there are no P2D's the array is length 0.
     *
     * @return The child P2D's.
     */
    FwkArrayInterface getP2DComponentArray();

    /**
     * Adds a new P2D to this object.
     *
     * @param p2d AP2D.
     * @return The new P2D added.
     */
    P2DContainerInterface addP2D(P2DContainerInterface p2d);

    /**
     * Adds a new P2D by name to this object.
     *
     * @param p2dName A P2D name.
     * @return The new P2D added.
     */
    P2DContainerInterface addP2D(String p2dName);

    /**
     * Adds a new P2D at the specified position to this object.
     *
     * @param p2d AP2D.
     * @param pos Position.
     * @return The new P2D added.
     */
    P2DContainerInterface addP2D(P2DContainerInterface p2d, int pos);

    /**
     * Adds a new P2D by name at the specified position to this object.
     *
     * @param p2dName A P2D name.
     * @param pos     Position.
     * @return The new P2D added.
     */
    P2DContainerInterface addP2D(String p2dName, int pos);

    /**
     * Removes a child P2D from this object by position.
     *
     * @param pos The position.
     * @return The P2D removed.
     */
    P2DContainerInterface removeP2D(int pos);

    /**
     * Removes child P2D with object reference from this object.
     *
     * @param p2d The reference.
     * @return The P2D removed.
     */
    P2DContainerInterface removeP2D(P2DContainerInterface p2d);

    /**
     * Removes all child P2D's.
     */
    void removeAllP2D();

    /**
     * Returns a P2D by its position.
     *
     * @param pos Position.
     * @return The P2D.
     */
    P2DContainerInterface getP2D(int pos);

    /**
     * Returns all P2D's with given class.
     *
     * @param t The class to match.
     * @return Array of all P2D's, count 0 if none.
     */
    P2DContainerInterface[] getP2D(Class t);

    /**
     * Returns all P2D's with given class and name.
     *
     * @param n Name to match.
     * @param t The class to match.
     * @return Array of all P2D's, count 0 if none.
     */
    P2DContainerInterface[] getP2D(Class t, String n);

    /**
     * Convenience method for bringing a child forward.
     */
    void toFront();

    /**
     * Brings the child P2D at the specified position to the front of the object.
     *
     * @param pos Position.
     */
    void toFront(int pos);

    /**
     * Brings the specified child P2D by object reference to the front of the object.
     *
     * @param p2d The object reference.
     */
    void toFront(P2DContainerInterface p2d);

    /**
     * Convenience method for bringing a child back.
     */
    void toBack();

    /**
     * Brings the child P2D at the specified position to the back of the object.
     *
     * @param pos Position.
     */
    void toBack(int pos);

    /**
     * Brings the specified child P2D by object reference to the back of the object.
     *
     * @param p2d The object reference.
     */
    void toBack(P2DContainerInterface p2d);

    /**
     * Sets the parent object of this object.
     *
     * @param parent Parent.
     */
    void setParentContainer(P2DContainerInterface parent);

    /**
     * Returns the parent object of this object.
     *
     * @return The parent.
     */
    P2DContainerInterface getParentContainer();

    /**
     * Processes a mouse event for this object and it's P2D's.
     *
     * @param mouseEvent The event.
     */
    void processMouseEvent(MouseEvent mouseEvent);

    /**
     * Processes a focus event for this object and it's P2D's.
     *
     * @param focusEvent The event.
     */
    void processFocusEvent(FocusEvent focusEvent);

    /**
     * Returns all armed components for the specified mouse position.
     * Armed components are traversed recursively and are added to the array.
     *
     * @param c     The container to start with, may be null.
     * @param p     The mouse point in local coordinates.
     * @param array Array to add the components, must be empty.
     */
    void getAllArmedComponents(P2DContainerInterface c, Point2D p, FwkArrayInterface array);

    /**
     * @param c     The container to start with, may be null.
     * @param x     The x position.
     * @param y     The y position.
     * @param array Array to add the components, must be empty.
     * @see #getAllArmedComponents(P2DContainerInterface, Point2D, FwkArrayInterface)
     */
    void getAllArmedComponents(P2DContainerInterface c, double x, double y, FwkArrayInterface array);

    /**
     * Returns armed component at point.
     *
     * @param x X point.
     * @param y Y point.
     * @return Armed component or null.
     */
    P2DContainerInterface getArmedComponent(double x, double y);

    /**
     * Sets the active component for a container.
     *
     * @param container The container.
     * @param component The component to make active.
     */
    void setActiveComponent(P2DContainerInterface container, P2DContainerInterface component);

    /**
     * Returns the active component for a container.
     *
     * @param container The container to get the component from.
     * @return Active component or null.
     */
    P2DContainerInterface getActiveComponent(P2DContainerInterface container);

    /**
     * Returns the transient mouselistener array for container. The array is
     * not created until first listener is added. Array will contain all mouselisteners
     * and will cascade down the component hierarchy. Null-entries of children remain as null-entries.
     *
     * @return The array or null.
     */
    FwkArrayInterface getMouseListenerArray();

    /**
     * Adds a mouse listener to this object.
     *
     * @param l A listener to add.
     */
    void addMouseListener(MouseListener l);

    /**
     * Removes a mouse listener from this object.
     *
     * @param l A listener to remove.
     */
    void removeMouseListener(MouseListener l);

    /**
     * Returns the transient mousemotionlistener array for container. The array is
     * not created until first listener is added. Array will contain all mousemotionlisteners
     * and will cascade down the component hierarchy. Null-entries of children remain as null-entries.
     *
     * @return The array or null if none.
     */
    FwkArrayInterface getMouseMotionListenerArray();

    /**
     * Adds a mousemotion listener to this object.
     *
     * @param l A listener to add.
     */
    void addMouseMotionListener(MouseMotionListener l);

    /**
     * Removes a mousemotion listener from this object.
     *
     * @param l A listener to remove.
     */
    void removeMouseMotionListener(MouseMotionListener l);

    /**
     * Returns the transient focuslistener array for container. The array is
     * not created until first listener is added. Array will contain all focuslisteners
     * and will cascade down the component hierarchy. Null-entries of children remain as null-entries.
     *
     * @return The array or null if none.
     */
    FwkArrayInterface getFocusListenerArray();

    /**
     * Adds a focus listener to this object.
     *
     * @param l A listener to add.
     */
    void addFocusListener(FocusListener l);

    /**
     * Removes a focus listener from this object.
     *
     * @param l A listener to remove.
     */
    void removeFocusListener(FocusListener l);

    /**
     * Adds a repaint listener to this object.
     *
     * @param l A listener to add.
     */
    void addRepaintListener(P2DRepaintListenerInterface l);

    /**
     * Removes a repaint listener to this object.
     *
     * @param l A listener to remove.
     */
    void removeRepaintListener(P2DRepaintListenerInterface l);

    /**
     * Returns the repaint listener list.
     *
     * @return The list.
     */
    FwkArrayInterface getRepaintListenerArray();

    /**
     * Adds a container listener to this object.
     *
     * @param l A listener to add.
     */
    void addContainerListener(P2DContainerListenerInterface l);

    /**
     * Removes a container listener from this object.
     *
     * @param l A listener to remove.
     */
    void removeContainerListener(P2DContainerListenerInterface l);

    /**
     * Returns the container listener list.
     *
     * @return The list.
     */
    FwkArrayInterface getContainerListenerArray();

    /**
     * Repaints the P2D container.
     */
    void repaint();

    /**
     * Returns the main container for the AWT component tree lock.
     *
     * @return The tree lock object.
     */
    Object getTreeLock();

    /**
     * Sets the active state for a child p2d.
     *
     * @param p2d    The object reference to set.
     * @param active The state.
     */
    void setActive(P2DContainerInterface p2d, boolean active);

    /**
     * Returns the active state for a child p2d.
     *
     * @param p2d The object reference to get the state from.
     * @return The state.
     */
    boolean getActive(P2DContainerInterface p2d);

    /**
     * Returns the order listener list.
     *
     * @return The list.
     */
    FwkArrayInterface getOrderListenerArray();

    /**
     * Adds an order listener to this object.
     *
     * @param l A listener to add.
     */
    void addOrderListener(P2DOrderListenerInterface l);

    /**
     * Removes an order listener from this object.
     *
     * @param l A listener to remove.
     */
    void removeOrderListener(P2DOrderListenerInterface l);

    /**
     * Fires an order event.
     *
     * @param ord The new order state.
     */
    void fireOrderEvent(boolean ord);

    /**
     * Returns a list with all listeners on the specified type.
     */
    FwkArrayInterface getListenerArray(Class type);

    /**
     * Adds a listener.
     */
    void addListener(Class type, EventListener l);

    /**
     * Removes a listener.
     */
    void removeListener(Class type, EventListener l);

    /**
     * Revalidates the P2DComponent by notifying the view and
     * by propagating that change to registered PropertyChangeListeners.
     */
    void revalidate(boolean updateListener);

    /**
     * Sets whether this object is part of the selection or not.
     */
    void setSelectable(boolean selectable);

    /**
     * Returns the flag set by setSelectable, deciding whether this object may join the selection.
     */
    boolean getSelectable();

    /**
     * Gives this object the chance to open a popup menu for the mouse event; the boolean result
     * reports whether it handled the event.
     */
    boolean openPopupMenu(MouseEvent mouseEvent);

    /**
     * Returns a short name for this object, separate from any full name it may carry.
     */
    String getShortName();

    /**
     * Stores the mouse event so later processing can retrieve it through restoreLastMouseEvent;
     * the pair shares one slot.
     */
    void saveLastMouseEvent(MouseEvent mouseEvent);

    /**
     * Returns the event last stored by saveLastMouseEvent, or whatever the implementation holds
     * before any save.
     */
    MouseEvent restoreLastMouseEvent();

    /**
     * Stores a mouse point in local coordinates for later retrieval through
     * restoreLocalMousePoint.
     */
    void saveLocalMousePoint(Point2D point);

    /**
     * Returns the point last stored by saveLocalMousePoint; callers should not assume a fresh
     * copy.
     */
    Point2D restoreLocalMousePoint();

    /**
     * Returns the commands this component offers, for example for a popup menu; may be empty.
     */
    FwkCommandInterface[] getComponentCommands();

}
