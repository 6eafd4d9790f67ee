/*
 * Default controller for a P2DComponent, receiving the mouse and focus events routed to it. Most
 * mouse handlers work in two stages. First, when the internal mouse listener is active, they
 * forward the event to each child P2DComponent. Then, under the tree lock, they wrap it in a
 * P2DMouseEvent for the component's own listeners, usually only when the point lies inside its
 * bounding box. Moving a frame handle spreads across calls and shares the startingPoint, moving
 * and image fields. mousePressed arms the drag, mouseDragged creates and redraws the moving frame
 * over a background snapshot, and mouseReleased commits the new bounding box.
 */
package com.calvato.p2d;

import com.calvato.fwk.FwkInstruction;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.fwk.dialog.FwkTextFieldDialogPane;
import com.calvato.fwk.factory.FwkDialogFactory;
import com.calvato.fwk.factory.FwkGUIFactory;
import com.calvato.fwk.listener.FwkPopupMenuUnregisterListener;
import com.calvato.interfaces.fwk.FwkArrayInterface;
import com.calvato.interfaces.fwk.FwkCommandInterface;
import com.calvato.interfaces.fwk.FwkDialogPaneValueInterface;
import com.calvato.interfaces.p2d.P2DBoundingBoxInterface;
import com.calvato.interfaces.p2d.P2DComponentInterface;
import com.calvato.interfaces.p2d.P2DContainerInterface;
import com.calvato.interfaces.p2d.P2DControlInterface;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;

import javax.swing.JPopupMenu;

/**
 * <code>P2DComponentControl</code> is the default controller that will be associated to
 * any <code>P2DComponent</code>.<br>
 * This implementation may be quite insufficient, specialized implementation is
 * strongly advised.
 */
public class P2DComponentControl extends FwkInstruction implements P2DControlInterface {

    public static final String version = "$Revision: 1.4 $";

    public String getVersion() {
        return version;
    }

    /**
     * <code>moving</code> is the <code>P2DFrame</code> actully
     * being moved (should be only 0 or 1).
     */
    protected P2DFrame moving;

    /**
     * <code>startingPoint</code> is the starting point of graphical
     * operation such as mouse drag.
     */
    protected Point2D startingPoint;

    /**
     * <code>image</code> is used to backup <code>P2DPanel</code> <code>Image</code> during
     * swing operation such as component dragging.
     */
    protected BufferedImage image;

    /**
     * Drops all drag state before the framework release, so an interrupted drag leaves no frame or
     * snapshot behind.
     */
    public void release() {
        moving = null;
        startingPoint = null;
        image = null;
        super.release();
    }

    /**
     * <code>P2DComponentControl</code>'s constructor.
     */
    public P2DComponentControl() {
        // install is called here with no component, so an override of install must accept null.
        initialize();
        install(null);
    }

    /* (non-Javadoc)
     * @see com.calvato.fwk.FwkInstruction#initialize()
     */
    public void initialize() {
        // Puts the controller in the idle state: no frame is being moved, no drag origin exists
        // and no background snapshot is held.
        moving = null;
        startingPoint = null;
        image = null;
    }

    /* (non-Javadoc)
     * @see com.calvato.interfaces.p2d.P2DControlInterface#release(com.calvato.interfaces.p2d.P2DComponentInterface)
     */
    public void release(P2DComponentInterface component) {
        // The component argument is ignored; the controller's own drag state is what gets
        // released.
        release();
    }

    /* (non-Javadoc)
     * @see com.calvato.interfaces.p2d.P2DControlInterface#install(com.calvato.interfaces.p2d.P2DComponentInterface)
     */
    public void install(P2DComponentInterface component) {
    }

    /* (non-Javadoc)
     * @see com.calvato.interfaces.p2d.P2DControlInterface#uninstall(com.calvato.interfaces.p2d.P2DComponentInterface)
     */
    public void uninstall(P2DComponentInterface component) {
        // Uninstalling is the same as releasing: the controller forgets any drag in progress.
        release(component);
    }

    /* (non-Javadoc)
     * @see com.calvato.interfaces.p2d.P2DControlInterface#revalidate(com.calvato.interfaces.p2d.P2DComponentInterface, boolean)
     */
    public void revalidate(P2DComponentInterface component, boolean recursive) {
    }

    /* (non-Javadoc)
     * @see com.calvato.interfaces.p2d.P2DControlInterface#mouseClicked(com.calvato.interfaces.p2d.P2DComponentInterface, java.awt.geom.Point2D, java.awt.event.MouseEvent)
     */
    public void mouseClicked(P2DComponentInterface component, Point2D p, MouseEvent e) {

        // Children get the click before the component's own listeners, and all of it is done under
        // the component's tree lock.
        if (component.getInternalMouseListenerActive()) {
            synchronized (component.getTreeLock()) {
                FwkArrayInterface components = component.getP2DComponents();
                int size = components.size();
                Object o = null;

                for (int i = 0; i < size; i++) {
                    o = components.get(i);
                    // Only entries that are P2DComponent instances receive the event; any other
                    // entry in the child list is skipped.
                    if (o instanceof P2DComponent) {
                        ((P2DComponentInterface) components.get(i)).mouseClicked(p, e);
                    }
                }
            }
        }

        // Listeners hear the click only when it falls inside the bounding box; a point outside it
        // still reaches the children above but no listener.
        synchronized (component.getTreeLock()) {
            P2DBoundingBoxInterface box = component.getBoundingBox();

            if (box.contains(p)) {
                P2DMouseEvent ev = new P2DMouseEvent(component, e);
                FwkArrayInterface arr = component.getMouseListenerArray();
                int size = arr.size();
                MouseListener listener = null;

                for (int i = 0; i < size; i++) {
                    listener = (MouseListener) arr.get(i);
                    listener.mouseClicked(ev);
                }
            }
        }
    }

    /* (non-Javadoc)
     * @see com.calvato.interfaces.p2d.P2DControlInterface#mousePressed(com.calvato.interfaces.p2d.P2DComponentInterface, java.awt.geom.Point2D, java.awt.event.MouseEvent)
     */
    public void mousePressed(P2DComponentInterface component, Point2D p, MouseEvent e) {

        if (component.getInternalMouseListenerActive()) {

            // Only a press with the first button can arm a drag; other buttons leave startingPoint
            // unchanged.
            if ((e.getModifiers() & MouseEvent.BUTTON1_MASK) != 0) {
                P2DContainerInterface container = null;

                try {
                    // The event source must be a P2DContainerInterface; if the cast fails,
                    // container stays null and the else branch clears startingPoint.
                    container = (P2DContainerInterface) e.getSource();
                } catch (Throwable tContainer) {
                    // Do nothing
                }

                // A drag can only start on a component that is active in the container that
                // delivered the event.
                if ((container != null) && (component.getActive(container))) {
                    // First case: Handle move alone
                    startingPoint = null;
                    // Any exception while looking up the frame or its handle leaves startingPoint
                    // null, so no drag starts.
                    try {
                        // getArmedHandle returning -1 means no handle lies under the point;
                        // otherwise the point is copied so later changes to p cannot move the drag
                        // origin.
                        if (component.getFrame().getArmedHandle(p) != -1) {
                            startingPoint = new Point2D.Double(p.getX(), p.getY());
                        }
                    } catch (Throwable t) {
                        // Do nothing
                    }
                } else {
                    // Clearing here keeps the origin of an earlier press from starting a drag on a
                    // component that is not active.
                    startingPoint = null;
                }
            }

            // Children are notified after the drag origin is set, whether or not the press armed a
            // handle.
            synchronized (component.getTreeLock()) {
                FwkArrayInterface components = component.getP2DComponents();
                int size = components.size();
                Object o = null;

                if (size > 0) {
                    for (int i = 0; i < size; i++) {
                        o = components.get(i);
                        if (o instanceof P2DComponent) {
                            ((P2DComponentInterface) components.get(i)).mousePressed(p, e);
                        }
                    }
                }
            }
        }

        // As with clicks, listeners are told of the press only when it lies inside the bounding
        // box.
        synchronized (component.getTreeLock()) {
            P2DBoundingBoxInterface box = component.getBoundingBox();

            if (box.contains(p)) {
                P2DMouseEvent ev = new P2DMouseEvent(component, e);
                FwkArrayInterface arr = component.getMouseListenerArray();
                int size = arr.size();
                MouseListener listener = null;

                for (int i = 0; i < size; i++) {
                    listener = (MouseListener) arr.get(i);
                    listener.mousePressed(ev);
                }
            }
        }
    }

    /* (non-Javadoc)
     * @see com.calvato.interfaces.p2d.P2DControlInterface#mouseReleased(com.calvato.interfaces.p2d.P2DComponentInterface, java.awt.geom.Point2D, java.awt.event.MouseEvent)
     */
    public void mouseReleased(P2DComponentInterface component, Point2D p, MouseEvent e) {

        if (component.isInternalMouseListenerActive()) {

            // The move is committed only if a drag actually produced a moving frame and the first
            // button is involved in the release.
            if ((moving != null) && ((e.getModifiers() & MouseEvent.BUTTON1_MASK) != 0)) {
                startingPoint = null;
                // The component takes a new box copied from the moving frame's box, so the frame
                // and the component do not share one box object.
                component.setBoundingBox(new P2DBoundingBox(moving.getBoundingBox()));
                ((Component) e.getSource()).setCursor(P2D.getCursor(-1));
                // Clearing moving ends the drag, so a later drag event needs a fresh press before
                // it can move anything.
                moving = null;

                // A non-recursive revalidate followed by a repaint replaces the frame drawn
                // straight onto the screen during the drag with a normal paint.
                component.revalidate(false);
                component.repaint();
            }

            synchronized (component.getTreeLock()) {
                FwkArrayInterface components = component.getP2DComponents();
                int size = components.size();
                Object o = null;

                for (int i = 0; i < size; i++) {
                    o = components.get(i);
                    if (o instanceof P2DComponent) {
                        ((P2DComponentInterface) components.get(i)).mouseReleased(p, e);
                    }
                }
            }
        } else {
            // With the internal listener inactive, any half-started drag is discarded rather than
            // committed.
            startingPoint = null;
            moving = null;
        }

        // The background snapshot is dropped on every release, whichever branch ran.
        image = null;

        synchronized (component.getTreeLock()) {
            P2DBoundingBoxInterface box = component.getBoundingBox();

            if (box.contains(p)) {
                P2DMouseEvent ev = new P2DMouseEvent(component, e);
                FwkArrayInterface arr = component.getMouseListenerArray();
                int size = arr.size();
                MouseListener listener = null;

                for (int i = 0; i < size; i++) {
                    listener = (MouseListener) arr.get(i);
                    listener.mouseReleased(ev);
                }
            }
        }
    }

    /* (non-Javadoc)
     * @see com.calvato.interfaces.p2d.P2DControlInterface#mouseEntered(com.calvato.interfaces.p2d.P2DComponentInterface, java.awt.geom.Point2D, java.awt.event.MouseEvent)
     */
    public void mouseEntered(P2DComponentInterface component, Point2D p, MouseEvent e) {

        if (component.isInternalMouseListenerActive()) {
            synchronized (component.getTreeLock()) {
                FwkArrayInterface components = component.getP2DComponents();
                int size = components.size();
                Object o = null;

                for (int i = 0; i < size; i++) {
                    o = components.get(i);
                    if (o instanceof P2DComponent) {
                        ((P2DComponentInterface) components.get(i)).mouseEntered(p, e);
                    }
                }
            }
        }

        synchronized (component.getTreeLock()) {
            P2DBoundingBoxInterface box = component.getBoundingBox();

            if (box.contains(p)) {
                P2DMouseEvent ev = new P2DMouseEvent(component, e);
                FwkArrayInterface arr = component.getMouseListenerArray();
                int size = arr.size();
                MouseListener listener = null;

                for (int i = 0; i < size; i++) {
                    listener = (MouseListener) arr.get(i);
                    listener.mouseEntered(ev);
                }
            }
        }
    }

    /* (non-Javadoc)
     * @see com.calvato.interfaces.p2d.P2DControlInterface#mouseExited(com.calvato.interfaces.p2d.P2DComponentInterface, java.awt.geom.Point2D, java.awt.event.MouseEvent)
     */
    public void mouseExited(P2DComponentInterface component, Point2D p, MouseEvent e) {

        if (component.isInternalMouseListenerActive()) {
            synchronized (component.getTreeLock()) {
                FwkArrayInterface components = component.getP2DComponents();
                int size = components.size();
                Object o = null;

                for (int i = 0; i < size; i++) {
                    o = components.get(i);
                    if (o instanceof P2DComponent) {
                        ((P2DComponentInterface) components.get(i)).mouseExited(p, e);
                    }
                }
            }
        }

        // Unlike the other handlers, exit events reach every listener without a bounding-box test.
        synchronized (component.getTreeLock()) {
            P2DMouseEvent ev = new P2DMouseEvent(component, e);
            FwkArrayInterface arr = component.getMouseListenerArray();
            int size = arr.size();
            MouseListener listener = null;

            for (int i = 0; i < size; i++) {
                listener = (MouseListener) arr.get(i);
                listener.mouseExited(ev);
            }
        }
    }

    /* (non-Javadoc)
     * @see com.calvato.interfaces.p2d.P2DControlInterface#focusGained(com.calvato.interfaces.p2d.P2DComponentInterface, java.awt.geom.Point2D, java.awt.event.FocusEvent)
     */
    public void focusGained(P2DComponentInterface component, Point2D p, FocusEvent e) {
        // Focus changes go to the children whatever the internal-listener flag says, and no
        // listener on this component is notified.
        synchronized (component.getTreeLock()) {
            FwkArrayInterface components = component.getP2DComponents();
            int size = components.size();
            Object o = null;

            for (int i = 0; i < size; i++) {
                o = components.get(i);
                if (o instanceof P2DComponent) {
                    ((P2DComponentInterface) components.get(i)).focusGained(p, e);
                }
            }
        }
    }

    /* (non-Javadoc)
     * @see com.calvato.interfaces.p2d.P2DControlInterface#focusLost(com.calvato.interfaces.p2d.P2DComponentInterface, java.awt.geom.Point2D, java.awt.event.FocusEvent)
     */
    public void focusLost(P2DComponentInterface component, Point2D p, FocusEvent e) {
        // Mirrors focusGained: the loss is only passed on to the P2DComponent children.
        synchronized (component.getTreeLock()) {
            FwkArrayInterface components = component.getP2DComponents();
            int size = components.size();
            Object o = null;

            for (int i = 0; i < size; i++) {
                o = components.get(i);
                if (o instanceof P2DComponent) {
                    ((P2DComponentInterface) components.get(i)).focusLost(p, e);
                }
            }
        }
    }

    /* (non-Javadoc)
     * @see com.calvato.interfaces.p2d.P2DControlInterface#mouseMoved(com.calvato.interfaces.p2d.P2DComponentInterface, java.awt.geom.Point2D, java.awt.event.MouseEvent)
     */
    public void mouseMoved(P2DComponentInterface component, Point2D p, MouseEvent e) {

        // Moves without a button pressed only pass through to children and then to the motion
        // listeners; they never touch the drag state.
        if (component.isInternalMouseListenerActive()) {
            synchronized (component.getTreeLock()) {
                FwkArrayInterface components = component.getP2DComponents();
                int size = components.size();
                Object o = null;

                for (int i = 0; i < size; i++) {
                    o = components.get(i);
                    if (o instanceof P2DComponent) {
                        ((P2DComponentInterface) components.get(i)).mouseMoved(p, e);
                    }
                }
            }
        }

        synchronized (component.getTreeLock()) {
            P2DBoundingBoxInterface box = component.getBoundingBox();

            if (box.contains(p)) {
                P2DMouseEvent ev = new P2DMouseEvent(component, e);
                // Motion events go to the motion-listener array, not the mouse-listener array used
                // by click and press.
                FwkArrayInterface arr = component.getMouseMotionListenerArray();
                int size = arr.size();
                MouseMotionListener listener = null;

                for (int i = 0; i < size; i++) {
                    listener = (MouseMotionListener) arr.get(i);
                    listener.mouseMoved(ev);
                }
            }
        }
    }

    /* (non-Javadoc)
     * @see com.calvato.interfaces.p2d.P2DControlInterface#mouseDragged(com.calvato.interfaces.p2d.P2DComponentInterface, java.awt.geom.Point2D, java.awt.event.MouseEvent)
     */
    public void mouseDragged(P2DComponentInterface component, Point2D p, MouseEvent e) {

        if (component.isInternalMouseListenerActive()) {

            // Dragging moves a frame only after mousePressed recorded an origin on an armed handle
            // of an active component.
            if (startingPoint != null) {

                // First case: Handle move alone
                if (moving == null) {
                    // On the first drag event, the component's frame is copied into moving, so the
                    // component's real frame stays where it was until release.
                    moving = new P2DFrame(component.getFrame());
                    moving.setVisible(true);

                    Component c = (Component) e.getSource();
                    Dimension d = c.getSize();
                    // The source is painted into an off-screen image of its full size before
                    // anything is drawn over it, so every later drag step can restore that
                    // background.
                    image = (BufferedImage) c.createImage(d.width, d.height);
                    Graphics2D g = image.createGraphics();
                    c.paint(g);
                    g.dispose();
                }

                if (moving != null) {
                    ((Component) e.getSource()).setCursor(P2D.getCursor(component.getActiveHandle()));

                    try {
                        Point2D cp = new Point2D.Double(p.getX(), p.getY());
                        // The offset is measured from the last accepted point, not from the
                        // original press. Example: startingPoint (10,10) and p (15,12) give a step
                        // of (5,2) applied to the moving frame's box.
                        P2DBoundingBoxInterface bb = component.calculateBoundingBoxRelativeTo(moving.getBoundingBox(), new Point2D.Double(p.getX() - startingPoint.getX(), p.getY() - startingPoint.getY()));

                        // A null box means the component refused the move; startingPoint is then
                        // kept, so the next step is measured from the last accepted position.
                        if (bb != null) {
                            // Advancing the origin makes each step incremental, so applying the
                            // offsets in order gives the total move.
                            startingPoint = cp;
                            ((Component) e.getSource()).setCursor(P2D.getCursor(component.getActiveHandle()));
                            moving.setBoundingBox(bb);

                            // dx and dy compare the moved box with the component's own box, which
                            // does not change until release, so they hold the total move so far.
                            // Example: lower corners (0,0) and (5,2) give a translation of (5,2).
                            double dx = (bb.getLower().getX() - component.getBoundingBox().getLower().getX());
                            double dy = (bb.getLower().getY() - component.getBoundingBox().getLower().getY());

                            // Restore the saved background, then paint the moved frame over it
                            Component c = (Component) e.getSource();
                            Graphics2D graphics = (Graphics2D) c.getGraphics();

                            // Redrawing the snapshot wipes out the frame drawn by the previous
                            // step before the frame is painted at its new place.
                            graphics.drawImage(image, 0, 0, (ImageObserver) e.getSource());
                            Graphics2D g = (Graphics2D) graphics.create();
                            // The transform maps the component into the source container's
                            // coordinates; when it is null, this step restores the background but
                            // draws no frame.
                            AffineTransform at = component.getTransform((P2DContainerInterface) e.getSource());

                            if (at != null) {
                                g.setTransform(at);
                                g.translate(dx, dy);
                                moving.paint(g);
                            }

                            // Both graphics contexts are disposed after every step, because they
                            // come fresh from getGraphics and create each time.
                            graphics.dispose();
                            g.dispose();
                        }
                    } catch (Throwable t) {
                        // A failure in one step is only printed; the drag state is kept, so the
                        // next drag event tries again.
                        t.printStackTrace();
                    }
                }
            }

            // Children receive the drag event after the frame has been moved, and they receive it
            // even when no drag is armed.
            synchronized (component.getTreeLock()) {
                FwkArrayInterface components = component.getP2DComponents();
                int size = components.size();
                Object o = null;

                for (int i = 0; i < size; i++) {
                    o = components.get(i);
                    if (o instanceof P2DComponent) {
                        ((P2DComponentInterface) components.get(i)).mouseDragged(p, e);
                    }
                }
            }
        } else {
            // With the internal listener inactive, the drag state is discarded, so a frame move
            // cannot carry over once the flag is turned back on.
            startingPoint = null;
            moving = null;
        }

        // Motion listeners hear drags only while the pointer is inside the component's current
        // bounding box.
        synchronized (component.getTreeLock()) {
            P2DBoundingBoxInterface box = component.getBoundingBox();

            if (box.contains(p)) {
                P2DMouseEvent ev = new P2DMouseEvent(component, e);
                FwkArrayInterface arr = component.getMouseMotionListenerArray();
                int size = arr.size();
                MouseMotionListener listener = null;

                for (int i = 0; i < size; i++) {
                    listener = (MouseMotionListener) arr.get(i);
                    listener.mouseDragged(ev);
                }
            }
        }
    }

    /* (non-Javadoc)
     * @see com.calvato.interfaces.p2d.P2DControlInterface#processFocusEvent(com.calvato.interfaces.p2d.P2DComponentInterface, java.awt.geom.Point2D, java.awt.event.FocusEvent)
     */
    public void processFocusEvent(P2DComponentInterface component, Point2D p, FocusEvent e) {
        // Only gain and loss events are dispatched; any other focus event ID is ignored.
        switch (e.getID()) {
            case FocusEvent.FOCUS_GAINED:
                focusGained(component, p, e);
                break;
            case FocusEvent.FOCUS_LOST:
                focusLost(component, p, e);
                break;
            default:
                // Do nothing
        }
    }

    /* (non-Javadoc)
     * @see com.calvato.interfaces.p2d.P2DControlInterface#processMouseEvent(com.calvato.interfaces.p2d.P2DComponentInterface, java.awt.geom.Point2D, java.awt.event.MouseEvent)
     */
    public void processMouseEvent(P2DComponentInterface component, Point2D p, MouseEvent e) {
        // Maps each AWT mouse event ID to its handler; IDs not listed, such as wheel events, are
        // ignored.
        switch (e.getID()) {
            case MouseEvent.MOUSE_CLICKED:
                mouseClicked(component, p, e);
                break;
            case MouseEvent.MOUSE_PRESSED:
                mousePressed(component, p, e);
                break;
            case MouseEvent.MOUSE_RELEASED:
                mouseReleased(component, p, e);
                break;
            case MouseEvent.MOUSE_MOVED:
                mouseMoved(component, p, e);
                break;
            case MouseEvent.MOUSE_ENTERED:
                mouseEntered(component, p, e);
                break;
            case MouseEvent.MOUSE_EXITED:
                mouseExited(component, p, e);
                break;
            case MouseEvent.MOUSE_DRAGGED:
                mouseDragged(component, p, e);
                break;
            default:
                // Do nothing
        }
    }

    /**
     * Returns the text typed in a modal dialog, or null when the dialog gives back no value. A
     * null title falls back to the bus property, and a null default falls back to the component's
     * name.
     */
    public String askForName(Container parent, P2DComponentInterface component, String title, String defaultValue) {
        if (title == null) {
            title = FwkPropertyBus.getProperty("P2DComponent.Text.AskForNameTitle");
        }

        if (defaultValue == null) {
            defaultValue = component.getName();
        }

        String ret = null;

        FwkTextFieldDialogPane pane = new FwkTextFieldDialogPane();
        // The pane's current value is fetched, filled with the default text and set back, so the
        // text field opens already filled in.
        FwkDialogPaneValueInterface textValue = pane.getSelectedValue();
        textValue.setProperty("TextField", defaultValue);
        pane.setSelectedValue(textValue);

        textValue = FwkDialogFactory.showDialog(parent, title, "", pane);

        if (textValue != null) {
            ret = (String) textValue.getProperty("TextField");
        }

        return ret;
    }

    /* (non-Javadoc)
     * @see com.calvato.interfaces.p2d.P2DControlInterface#openPopupMenu(com.calvato.interfaces.p2d.P2DComponentInterface, java.awt.event.MouseEvent)
     */
    public boolean openPopupMenu(P2DComponentInterface component, MouseEvent ev) {
        // Returns false, showing nothing, when the component has no commands or no popup could be
        // built.
        FwkCommandInterface[] commands = component.getCommands();

        if ((commands != null) && (commands.length != 0)) {
            JPopupMenu popup = FwkGUIFactory.createPopupMenu(component.getShortName(), commands, false);

            if (popup != null) {
                // The listener is attached before show, so it is in place for the popup's first
                // visibility event.
                popup.addPopupMenuListener(FwkPopupMenuUnregisterListener.getInstance());
                // The popup is placed at the event's coordinates within the event's source
                // component.
                popup.show((Component) ev.getSource(), ev.getX(), ev.getY());
                return true;
            }
        }

        return false;
    }

}
