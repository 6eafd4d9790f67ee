package com.calvato.p2d;

import com.calvato.fwk.FwkArray;
import com.calvato.fwk.FwkChangeRegistry;
import com.calvato.fwk.FwkCommand;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkDOMHandler;
import com.calvato.fwk.FwkDescription;
import com.calvato.fwk.FwkException;
import com.calvato.fwk.FwkInfoBusMember;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.fwk.command.FwkMethodCommand;
import com.calvato.fwk.factory.FwkDescriptionFactory;
import com.calvato.interfaces.fwk.FwkArrayInterface;
import com.calvato.interfaces.fwk.FwkCommandInterface;
import com.calvato.interfaces.fwk.FwkDescriptionInterface;
import com.calvato.interfaces.fwk.FwkXmlDtdInterface;
import com.calvato.interfaces.p2d.P2DComponentInterface;
import com.calvato.interfaces.p2d.P2DContainerInterface;
import com.calvato.interfaces.p2d.P2DContainerListenerInterface;
import com.calvato.interfaces.p2d.P2DOrderListenerInterface;
import com.calvato.interfaces.p2d.P2DRepaintListenerInterface;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.Point2D;
import java.util.EventListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.event.EventListenerList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Base class for P2D containers holding child P2D components. It consists already of
 * a lot of methods that are necessary when interacting with a P2D container.
 */
public abstract class P2DContainer extends FwkInfoBusMember implements P2DContainerInterface {
    /**
     * The version of this class
     */
    public static final String version = "$Revision: 1.4 $";

    // The descriptor
    protected final static FwkDescriptionInterface descriptor = new FwkDescription();

    /**
     * Lazily resolved Class objects, filled on first use through classForName. Each ternary caches
     * its lookup in the matching field, so the class is resolved once per field.
     */
    static Class p2DContainerClass;
    static Class p2DContainerInterfaceClass;
    static Class p2DRepaintListenerInterfaceClass;
    static Class p2DContainerListenerInterfaceClass;
    static Class focusListenerClass;
    static Class mouseListenerClass;
    static Class mouseMotionListenerClass;
    static Class p2DOrderListenerInterfaceClass;
    static Class fwkXmlInterpreterClass;
    static Class p2DXmlInterpreterClass;

    static {
        descriptor.setAuthor("Jane Doe");
        descriptor.setBuild(version);
        descriptor.setDescription("The P2D container");
        descriptor.setTitleName("P2DContainer.Text.Title");
        descriptor.setName((p2DContainerClass == null ? p2DContainerClass = classForName("com.calvato.p2d.P2DContainer") : p2DContainerClass).getName());
        descriptor.setIconKey("Icon.P2DContainer");
        descriptor.setCreationDate("$Date: 2007/06/28 06:50:41 $", null);
    }
    protected MouseEvent lastMouseEvent;
    protected Point2D localMousePoint;
    protected EventListenerList listeners;
    protected P2DContainerInterface parent;
    protected boolean selectable;
    /**
     * A flag to indicate that we are currently reading from a document
     */
    protected boolean readingDOM = false;
    /**
     * Maps a container to its active sub-component. Entries whose value is a removed child are
     * purged in removeP2D, and the whole map is cleared by removeAllP2D.
     */
    HashMap active;
    protected FwkArray components;

    public String getVersion() {
        return version;
    }

    public static FwkDescriptionInterface getDescriptor() {
        return FwkDescriptionFactory.getDescriptor((p2DContainerClass == null ? p2DContainerClass = classForName("com.calvato.p2d.P2DContainer") : p2DContainerClass), descriptor);
    }

    protected void finalize() throws Throwable {
        super.finalize();
    }

    /**
     * After releasing you must throw away the object reference!
     */
    public void release() {
        // Children are detached under the tree lock, so no concurrent add or remove interleaves
        // with the teardown.
        synchronized (getTreeLock()) {
            removeAllP2D();
            parent = null;
            lastMouseEvent = null;
            localMousePoint = null;
        }
    }

    /**
     * Construct a new P2D container with selectable set to true
     */
    public P2DContainer() {
        setDescriptor(getDescriptor());
        parent = null;
        selectable = true;
        active = new HashMap();
        components = new FwkArray();
        listeners = new EventListenerList();
    }
    static class P2DTreeLock {
    };
    
    /**
     * Every instance has its own lock object. The tree lock therefore guards only this container's
     * own lists, not the whole tree.
     */
    protected final Object LOCK = new P2DTreeLock() {};
    
    /**
     *  Get the tree lock for this P2DContainer. All multi threaded access must be
     *  synchronized with this lock!
     *  @return The tree lock
     */
    public final Object getTreeLock() {
        return LOCK;
    }

    /**
     * Return the component array
     *
     * @return The copy of the list of contained components
     */
    public FwkArrayInterface getP2DComponents() {
        // Builds a new array holding the current children, so a caller can iterate or modify it
        // without holding the tree lock.
        synchronized(getTreeLock()) {
            FwkArray ret = new FwkArray();
            for(int i = 0, size = components.size(); i < size; i++) {
                ret.add(components.get(i));
            }
            return ret;
        }
    }

    /**
     * Return the component array
     *
     * @return The list of contained components
     */
    public FwkArrayInterface getP2DComponentArray() {
        // Returns the live internal array, not a copy. Any change made through it skips the
        // events, the parent links and the locking that addP2DImpl and removeP2D keep.
        return components;
    }

    /**
     * Add a P2D to this container
     *
     * @param comp The P2D to insert
     *
     * @return The inserted component
     */
    public P2DContainerInterface addP2D(P2DContainerInterface comp) {
        return addP2DImpl(comp, null, -1);
    }

    /**
     * Add a P2D to this container by key
     *
     * @param name The key of the P2D to insert
     * @param index The position to insert at, -1 denoting append
     *
     * @return The inserted component
     */
    public P2DContainerInterface addP2D(String name, int index) {
        // The key is resolved through the component consumer for this member's info bus name. It
        // must match a component offered there under the P2DContainerInterface flavor.
        P2DContainerInterface comp = P2DComponentConsumer.getInstanceByName(getInfoBusName()).findComponent(name, FwkContainer.getDataFlavor((p2DContainerInterfaceClass == null ? p2DContainerInterfaceClass = classForName("com.calvato.interfaces.p2d.P2DContainerInterface") : p2DContainerInterfaceClass)));
        if(comp == null) {
            throw new FwkException(-1073676289, "$RCS" + "file: P2DContainer.java,v $", "$Rev" + "ision: 1.4 $", "JD 2000-11-20 12:07", "Cannot find container named <" + name + ">", this, null);
        } else {
            return addP2D(comp, index);
        }
    }

    /**
     * Add a P2D to this container by key
     *
     * @param name The key of the P2D to insert
     *
     * @return The inserted component
     */
    public P2DContainerInterface addP2D(String name) {
        return addP2D(name, -1);
    }

    /**
     * Add a P2D to this container at a certain index (position)
     *
     * @param comp The P2D component to insert
     * @param index The position to insert at, -1 denoting append
     *
     * @return The inserted component
     */
    public P2DContainerInterface addP2D(P2DContainerInterface comp, int index) {
        return addP2DImpl(comp, null, index);
    }

    /**
     * Shared insert path for all the addP2D variants. A null comp is ignored and returns null. The
     * constraints argument is not read here.
     */
    protected P2DContainerInterface addP2DImpl(P2DContainerInterface comp, Object constraints, int index) {
        if(comp == null) {
            return null;
        }
        synchronized(getTreeLock()) {
            // Valid positions are 0 through size inclusive, or -1 for append. With 3 children,
            // index 3 appends, while index 4 or -2 throws.
            if((index > components.size()) || ((index < 0) && (index != -1))) {
                throw new IllegalArgumentException("illegal component position");
            }
            // Walks up from this container to the root and rejects comp if it is this container or
            // one of its ancestors. Adding it would create a cycle in the tree.
            if(comp instanceof P2DContainer) {
                for(P2DContainerInterface cn = this; cn != null; cn = cn.getParentContainer()) {
                    if(cn == comp) {
                        throw new IllegalArgumentException("adding container's parent to itself");
                    }
                }
            }
            // The component is registered before it leaves its old parent. removeP2D on the old
            // parent unregisters it, so comp may see unregister after this register.
            if(comp instanceof P2DComponentInterface) {
                ((P2DComponentInterface)comp).register();
            }
            // A component has only one parent, so it is detached from its previous container
            // before insertion. Re-adding to the same parent therefore moves it, and the insert
            // index is applied to the shortened list, where an index past its end appends.
            if(comp.getParentContainer() != null) {
                comp.getParentContainer().removeP2D(comp);
                if(index > components.size()) {
                    index = -1;
                }
            }
            if(index == -1) {
                components.add(comp);
            } else {
                components.add(index, comp);
            }
            // The parent link is set only after the component is in the list, so
            // getParentContainer never points at a container that does not yet hold it.
            comp.setParentContainer(this);
            // Children that handle mouse input are also registered as mouse listeners here.
            // removeP2D unregisters them.
            if(comp instanceof MouseListener) {
                addMouseListener((MouseListener)comp);
            }
            if(comp instanceof MouseMotionListener) {
                addMouseMotionListener((MouseMotionListener)comp);
            }
            fireContainerAddedEvent(comp);
            repaint();
            return comp;
        }
    }

    /**
     * Remove a P2D from this container by index
     *
     * @param index The index of P2D to remove
     */
    public P2DContainerInterface removeP2D(int index) {
        synchronized(getTreeLock()) {
            // An out-of-range index fails in the array access itself, before any removal happens.
            P2DContainerInterface comp = (P2DContainerInterface)components.get(index);
            return removeP2D(comp);
        }
    }

    /**
     * Remove a P2D from this container by reference comparison
     *
     * @param comp The P2D
     */
    public P2DContainerInterface removeP2D(P2DContainerInterface comp) {
        synchronized(getTreeLock()) {
            P2DContainerInterface ret = null;
            // A component whose parent is another container is left untouched, and null is
            // returned. The removed event is still fired for it.
            if(comp.getParentContainer() == this) {
                if(components.remove(comp)) {
                    ret = comp;
                }
                // Matching keys are gathered first and removed afterwards, so the key-set iterator
                // is not changed while it runs.
                Vector arr = new Vector();
                for(Iterator it = active.keySet().iterator(); it.hasNext(); ) {
                    Object container = it.next();
                    if(comp == active.get(container)) {
                        arr.add(container);
                    }
                }
                for(int i = 0, size = arr.size(); i < size; i++) {
                    active.remove(arr.get(i));
                }
                if(comp instanceof MouseListener) {
                    removeMouseListener((MouseListener)comp);
                }
                if(comp instanceof MouseMotionListener) {
                    removeMouseMotionListener((MouseMotionListener)comp);
                }
                comp.setParentContainer(null);
                if(comp instanceof P2DComponentInterface) {
                    ((P2DComponentInterface)comp).unregister();
                }
            }
            fireContainerRemovedEvent(comp);
            return ret;
        }
    }

    /**
     * Return a P2D from this container by index
     *
     * @param index The index of P2D to return
     *
     * @return The P2D
     */
    public P2DContainerInterface getP2D(int index) {
        synchronized(getTreeLock()) {
            return (P2DContainerInterface)components.get(index);
        }
    }

    /**
     * Return a P2D array from this container by (sub-)class
     *
     * @return A P2DContainer array of the given class
     */
    public P2DContainerInterface[] getP2D(Class clazz) {
        synchronized(getTreeLock()) {
            // Allocated at full size, then trimmed to the number of matches once the last element
            // has been checked. For example, with 5 children and 2 matches a length-2 array is
            // returned. With no children an empty array is returned.
            int size = components.size();
            P2DContainerInterface[] ret = new P2DContainerInterface[size];
            if(size > 0) {
                for(int i = 0, count = 0; i < size; i++) {
                    Object elem = components.get(i);
                    if(clazz.isInstance(elem)) {
                        ret[count++] = (P2DContainerInterface)elem;
                    }
                    if(i == size - 1) {
                        if(count < size) {
                            P2DContainerInterface[] tmp = new P2DContainerInterface[count];
                            System.arraycopy(ret, 0, tmp, 0, count);
                            ret = tmp;
                        } else if(count == 0) {
                            ret = new P2DContainerInterface[0];
                        }
                    }
                }
            }
            return ret;
        }
    }

    /**
     * Return a P2D array from this container by (sub-)class and name
     *
     * @return A P2DContainer array of the given class and name
     */
    public P2DContainerInterface[] getP2D(Class clazz, String name) {
        // A null name matches nothing. A child whose getName returns null would make compareTo
        // throw.
        if(name == null) {
            return new P2DContainerInterface[0];
        }
        synchronized(getTreeLock()) {
            int size = components.size();
            P2DContainerInterface[] ret = new P2DContainerInterface[size];
            if(size > 0) {
                for(int i = 0, count = 0; i < size; i++) {
                    P2DContainerInterface elem = (P2DContainerInterface)components.get(i);
                    if(clazz.isInstance(elem) && (elem.getName().compareTo(name) == 0)) {
                        ret[count++] = elem;
                    }
                    if(i == size - 1) {
                        if(count < size) {
                            P2DContainerInterface[] tmp = new P2DContainerInterface[count];
                            System.arraycopy(ret, 0, tmp, 0, count);
                            ret = tmp;
                        } else if(count == 0) {
                            ret = new P2DContainerInterface[0];
                        }
                    }
                }
            }
            return ret;
        }
    }

    public void removeAllP2D() {
        synchronized(getTreeLock()) {
            int size = components.size();
            if(size > 0) {
                // The children are copied into an array first, because removeP2D shrinks
                // components while the loop runs.
                P2DContainerInterface[] arr = (P2DContainerInterface[])components.toArray(new P2DContainerInterface[size]);
                for(int i = 0; i < size; i++) {
                    removeP2D(arr[i]);
                }
            }
            // Any entries still left, such as components whose parent link points elsewhere, are
            // dropped without events.
            components.clear();
            active.clear();
        }
    }

    /**
     * Bring this container to front through its parent, or notify the order listeners if it has none
     */
    public void toFront() {
        if(parent != null) {
            parent.toFront(this);
        } else {
            fireOrderEvent(true);
        }
    }

    /**
     * Raise a P2D to the top. Regard insofar that the top most component has index components.size() - 1!
     *
     * @param index the index of the P2D
     */
    public void toFront(int index) {
        // The last index is already the front, so nothing happens for it. An index out of range is
        // ignored.
        if((index >= 0) && (index < (components.size() - 1))) {
            toFront((P2DContainerInterface)components.get(index));
        }
    }

    /**
     * Raise a P2D to the top
     *
     * @param container the P2D
     */
    public void toFront(P2DContainerInterface container) {
        // Paint order follows list order: the last element is topmost. Only a member is moved, and
        // it then gets the order event and a repaint.
        if(components.remove(container)) {
            components.add(container);
            container.fireOrderEvent(true);
            repaint();
        }
    }

    /**
     * Bring this container to back through its parent, or notify the order listeners if it has none
     */
    public void toBack() {
        if(parent != null) {
            parent.toBack(this);
            repaint();
        } else {
            fireOrderEvent(false);
        }
    }

    /**
     * Lower a P2D to the bottom. Regard insofar that the bottom most component has index 0!
     *
     * @param index the index of the P2D
     */
    public void toBack(int index) {
        // Index 0 is already the back, so nothing happens for it.
        if((index >= 1) && (index < components.size())) {
            toBack((P2DContainerInterface)components.get(index));
        }
    }

    /**
     * Lower a P2D to the bottom
     *
     * @param container the P2D
     */
    public void toBack(P2DContainerInterface container) {
        if(components.remove(container)) {
            components.add(0, container);
            container.fireOrderEvent(false);
            repaint();
        }
    }

    /**
     * Set the parent of this P2D container
     *
     * @param container The parent
     */
    public void setParentContainer(P2DContainerInterface container) {
        parent = container;
    }

    /**
     * Get the parent
     *
     * @return The parent
     */
    public P2DContainerInterface getParentContainer() {
        return parent;
    }

    /**
     *  Get all commands for this container
     *  @return An array of P2DCommands
     */
    public FwkCommandInterface[] getCommands() {
        if(!commandsAvailable()) {
            // Lets the superclass build its default commands. The Order and Help entries are added
            // only on the first call, while commandsAvailable is still false.
            super.getCommands();
            // Hook up order commands
            FwkCommandInterface parent, cb;
            parent = new FwkCommand(this);
            parent.setTextKey("P2D.Text.Order");
            parent.setCommandName("Order");
            addCommand(0, parent);
            cb = new FwkMethodCommand(this);
            cb.setTextKey("P2D.Text.ToFront");
            cb.setCommandName("toFront");
            parent.addCommand(cb);
            cb = new FwkMethodCommand(this);
            cb.setTextKey("P2D.Text.ToBack");
            cb.setCommandName("toBack");
            parent.addCommand(cb);
            // An existing Help group from the superclass is reused, so a second Help menu is not
            // created.
            parent = super.getCommand("Help");
            if(parent == null) {
                parent = new FwkCommand(this);
                parent.setTextKey("P2D.Text.Help");
                parent.setCommandName("Help");
                addCommand(parent);
            }
            // Hook up help broker
            cb = new FwkCommand();
            cb.setCommandName("ContainerHelp");
            cb.setTextKey("P2D.Text.ContainerHelp");
            cb.setIconKey("Icon.FwkHelpBroker");
            cb.setHelpID("com.calvato.p2d.P2DContainer");
            parent.addCommand(0, cb);
        }
        return super.getCommands();
    }

    /**
     * Get all armed components of the tree and put them into the given array. Don't clear the array before.
     *
     * @param container The component to collect down from
     * @param x The mouse field coordinate x
     * @param y The mouse field coordinate y
     * @param arr A pointer to the array to fill
     */
    public void getAllArmedComponents(P2DContainerInterface container, double x, double y, FwkArrayInterface arr) {
        getAllArmedComponents(container, new Point2D.Double(x, y), arr);
    }

    /**
     * Get all armed components of the tree and put them into the given array. Don't clear the array before.
     *
     * @param container The component to collect down from
     * @param p the mouse field coordinate as Point2D
     * @param arr A pointer to the array to fill
     */
    public void getAllArmedComponents(P2DContainerInterface container, Point2D p, FwkArrayInterface arr) {
        // An unselectable container, or any of its ancestors being unselectable, hides the whole
        // subtree from hit testing.
        if((!getSelectable()) || (components == null) || (components.size() == 0)) {
            return;
        }
        // Iterate through this components beginning with the last one to get the order right
        for(int i = components.size() - 1; i >= 0; i--) {
            P2DContainerInterface comp = (P2DContainerInterface)components.get(i);
            comp.getAllArmedComponents(container, p, arr);
        }
    }

    /**
     * Get the armed (sub-)component at given coordinates
     *
     * @param ev the mouse event
     *
     * @return The armed component or null
     */
    public P2DContainerInterface getArmedComponent(MouseEvent ev) {
        return getArmedComponent(ev.getX(), ev.getY());
    }

    /**
     * Get the armed (sub-)component at given coordinates
     *
     * @param x The mouse field coordinate x
     * @param y The mouse field coordinate y
     *
     * @return The armed component or null
     */
    public P2DContainerInterface getArmedComponent(double x, double y) {
        P2DContainerInterface armed = null;
        if((!getSelectable()) || (components == null) || (components.size() == 0)) {
            return armed;
        }
        // Iterate through this components beginning with the last one to get the order right
        for(int i = components.size() - 1; (armed == null) && (i >= 0); i--) {
            P2DContainerInterface comp = (P2DContainerInterface)components.get(i);
            if(comp instanceof P2DComponentInterface) {
                armed = ((P2DComponentInterface)comp).getChild(x, y);
            } else {
                armed = comp.getArmedComponent(x, y);
            }
        }
        return armed;
    }

    /**
     * Set the active sub-component from given component
     *
     * @param container The container that we want to set the active component
     * @param component The active component
     */
    public void setActiveComponent(P2DContainerInterface container, P2DContainerInterface component) {
        // Nothing changes and nothing is forwarded unless the value is different. This equality
        // check is also what stops the root's callback to the container from recursing forever.
        P2DContainerInterface aComp = (P2DContainerInterface)active.get(container);
        if(aComp != component) {
            if(component == null) {
                active.remove(container);
            } else {
                active.put(container, component);
            }
            // The change propagates up to the root, so every ancestor records the same mapping.
            // The root hands it to the container itself.
            if(parent != null) {
                parent.setActiveComponent(container, component);
            } else {
                container.setActiveComponent(container, component);
            }
        }
    }

    /**
     * Get the active sub-component from given component
     *
     * @param container The container that we want to get the active component of
     *
     * @return The active component
     */
    public P2DContainerInterface getActiveComponent(P2DContainerInterface container) {
        return (P2DContainerInterface)active.get(container);
    }

    /**
     * Register a P2D repaint listener
     */
    public void addRepaintListener(P2DRepaintListenerInterface listener) {
        addListener((p2DRepaintListenerInterfaceClass == null ? p2DRepaintListenerInterfaceClass = classForName("com.calvato.interfaces.p2d.P2DRepaintListenerInterface") : p2DRepaintListenerInterfaceClass), listener);
    }

    /**
     * Unregister a P2D repaint listener
     */
    public void removeRepaintListener(P2DRepaintListenerInterface listener) {
        removeListener((p2DRepaintListenerInterfaceClass == null ? p2DRepaintListenerInterfaceClass = classForName("com.calvato.interfaces.p2d.P2DRepaintListenerInterface") : p2DRepaintListenerInterfaceClass), listener);
    }

    /**
     * Get the repaint listener array.
     *
     * @return An array with all actual registered listeners. The array may be empty but not null.
     */
    public FwkArrayInterface getRepaintListenerArray() {
        return getListenerArray((p2DRepaintListenerInterfaceClass == null ? p2DRepaintListenerInterfaceClass = classForName("com.calvato.interfaces.p2d.P2DRepaintListenerInterface") : p2DRepaintListenerInterfaceClass));
    }

    /**
     * Repaint the container
     */
    public void repaint() {
        // The parent is repainted first, then this container's own listeners are called.
        if(parent != null) {
            parent.repaint();
        }
        // An exception from any listener aborts the loop silently, so the listeners still waiting
        // to be called get no repaint.
        try {// Don't proceed with the listeners if an exception occurs
            Object[] l = listeners.getListeners((p2DRepaintListenerInterfaceClass == null ? p2DRepaintListenerInterfaceClass = classForName("com.calvato.interfaces.p2d.P2DRepaintListenerInterface") : p2DRepaintListenerInterfaceClass));
            // EventListenerList returns listeners in the order they were added. Iterating
            // backwards notifies the most recently added listener first.
            for(int i = l.length - 1; i >= 0; i--) {
                ((P2DRepaintListenerInterface)l[i]).repaint();
            }
        } catch(Throwable t) {
        }
    }

    /**
     * Add a new P2DContainerListener
     */
    public void addContainerListener(P2DContainerListenerInterface listener) {
        addListener((p2DContainerListenerInterfaceClass == null ? p2DContainerListenerInterfaceClass = classForName("com.calvato.interfaces.p2d.P2DContainerListenerInterface") : p2DContainerListenerInterfaceClass), listener);
    }

    /**
     * Remove a P2DContainerListener
     */
    public void removeContainerListener(P2DContainerListenerInterface listener) {
        removeListener((p2DContainerListenerInterfaceClass == null ? p2DContainerListenerInterfaceClass = classForName("com.calvato.interfaces.p2d.P2DContainerListenerInterface") : p2DContainerListenerInterfaceClass), listener);
    }

    /**
     * Get the container listener array.
     *
     * @return An array with all actual registered listeners. The array may be empty but not null.
     */
    public FwkArrayInterface getContainerListenerArray() {
        return getListenerArray((p2DContainerListenerInterfaceClass == null ? p2DContainerListenerInterfaceClass = classForName("com.calvato.interfaces.p2d.P2DContainerListenerInterface") : p2DContainerListenerInterfaceClass));
    }

    /**
     * Unlike the removed event, this one tolerates a null listener list. Any failure is printed
     * and stops notification of the remaining listeners.
     */
    protected void fireContainerAddedEvent(P2DContainerInterface container) {
        try {
            P2DContainerEvent event = new P2DContainerEvent(this, container);
            if(listeners != null) {
                Object[] l = listeners.getListeners((p2DContainerListenerInterfaceClass == null ? p2DContainerListenerInterfaceClass = classForName("com.calvato.interfaces.p2d.P2DContainerListenerInterface") : p2DContainerListenerInterfaceClass));
                for(int i = l.length - 1; i >= 0; i--) {
                    ((P2DContainerListenerInterface)l[i]).componentAdded(event);
                }
            }
        } catch(Throwable t) {
            t.printStackTrace();
        }
    }

    protected void fireContainerRemovedEvent(P2DContainerInterface container) {
        try {
            P2DContainerEvent event = new P2DContainerEvent(this, container);
            Object[] l = listeners.getListeners((p2DContainerListenerInterfaceClass == null ? p2DContainerListenerInterfaceClass = classForName("com.calvato.interfaces.p2d.P2DContainerListenerInterface") : p2DContainerListenerInterfaceClass));
            for(int i = l.length - 1; i >= 0; i--) {
                ((P2DContainerListenerInterface)l[i]).componentRemoved(event);
            }
        } catch(Throwable t) {
            t.printStackTrace();
        }
    }

    public void setActive(P2DContainerInterface container, boolean flag) {
    }

    public boolean getActive(P2DContainerInterface container) {
        return false;
    }

    public FwkArrayInterface getFocusListenerArray() {
        return getListenerArray((focusListenerClass == null ? focusListenerClass = classForName("java.awt.event.FocusListener") : focusListenerClass));
    }

    public void addFocusListener(FocusListener l) {
        addListener((focusListenerClass == null ? focusListenerClass = classForName("java.awt.event.FocusListener") : focusListenerClass), l);
    }

    public void removeFocusListener(FocusListener l) {
        removeListener((focusListenerClass == null ? focusListenerClass = classForName("java.awt.event.FocusListener") : focusListenerClass), l);
    }

    public abstract void processFocusEvent(FocusEvent e);

    public void processMouseEvent(MouseEvent e) {
        saveLastMouseEvent(e);
    }

    public FwkArrayInterface getMouseListenerArray() {
        return getListenerArray((mouseListenerClass == null ? mouseListenerClass = classForName("java.awt.event.MouseListener") : mouseListenerClass));
    }

    public void addMouseListener(MouseListener l) {
        addListener((mouseListenerClass == null ? mouseListenerClass = classForName("java.awt.event.MouseListener") : mouseListenerClass), l);
    }

    public void removeMouseListener(MouseListener l) {
        removeListener((mouseListenerClass == null ? mouseListenerClass = classForName("java.awt.event.MouseListener") : mouseListenerClass), l);
    }

    public FwkArrayInterface getMouseMotionListenerArray() {
        return getListenerArray((mouseMotionListenerClass == null ? mouseMotionListenerClass = classForName("java.awt.event.MouseMotionListener") : mouseMotionListenerClass));
    }

    public void addMouseMotionListener(MouseMotionListener l) {
        addListener((mouseMotionListenerClass == null ? mouseMotionListenerClass = classForName("java.awt.event.MouseMotionListener") : mouseMotionListenerClass), l);
    }

    public void removeMouseMotionListener(MouseMotionListener l) {
        removeListener((mouseMotionListenerClass == null ? mouseMotionListenerClass = classForName("java.awt.event.MouseMotionListener") : mouseMotionListenerClass), l);
    }

    public FwkArrayInterface getOrderListenerArray() {
        return getListenerArray((p2DOrderListenerInterfaceClass == null ? p2DOrderListenerInterfaceClass = classForName("com.calvato.interfaces.p2d.P2DOrderListenerInterface") : p2DOrderListenerInterfaceClass));
    }

    public void addOrderListener(P2DOrderListenerInterface l) {
        addListener((p2DOrderListenerInterfaceClass == null ? p2DOrderListenerInterfaceClass = classForName("com.calvato.interfaces.p2d.P2DOrderListenerInterface") : p2DOrderListenerInterfaceClass), l);
    }

    public void removeOrderListener(P2DOrderListenerInterface l) {
        removeListener((p2DOrderListenerInterfaceClass == null ? p2DOrderListenerInterfaceClass = classForName("com.calvato.interfaces.p2d.P2DOrderListenerInterface") : p2DOrderListenerInterfaceClass), l);
    }

    public void fireOrderEvent(boolean flag) {
        if(listeners != null) {
            Object[] arr = listeners.getListeners((p2DOrderListenerInterfaceClass == null ? p2DOrderListenerInterfaceClass = classForName("com.calvato.interfaces.p2d.P2DOrderListenerInterface") : p2DOrderListenerInterfaceClass));
            P2DOrderEvent ev = new P2DOrderEvent(this, flag);
            if(flag) {
                for(int i = arr.length - 1; i >= 0; i--) {
                    // Each listener is isolated, so one that throws does not keep the others from
                    // being notified.
                    try {
                        P2DOrderListenerInterface listener = (P2DOrderListenerInterface)arr[i];
                        listener.popToFront(ev);
                    } catch(Throwable t) {
                    }
                }
            } else {
                for(int i = arr.length - 1; i >= 0; i--) {
                    try {
                        P2DOrderListenerInterface listener = (P2DOrderListenerInterface)arr[i];
                        listener.pushToBack(ev);
                    } catch(Throwable t) {
                    }
                }
            }
        }
    }

    /**
     * Returns the listeners newest first, in the same order they are notified. The result is
     * empty, never null.
     */
    public FwkArrayInterface getListenerArray(Class clazz) {
        FwkArray ret = new FwkArray();
        if(listeners != null) {
            Object[] arr = listeners.getListeners(clazz);
            for(int i = arr.length - 1; i >= 0; i--) {
                ret.add(arr[i]);
            }
        }
        return ret;
    }

    public void addListener(Class clazz, EventListener listener) {
        // Null listeners are ignored, because EventListenerList would reject them.
        if(listener == null) {
            return;
        }
        if(listeners == null) {
            listeners = new EventListenerList();
        }
        listeners.add(clazz, listener);
    }

    public void removeListener(Class clazz, EventListener listener) {
        if(listener == null) {
            return;
        }
        if(listeners != null) {
            listeners.remove(clazz, listener);
        }
    }

    /**
     * Invoke a revalidation
     *
     * @param recursive True if revalidation of children should be done also
     */
    public void revalidate(boolean recursive) {
        synchronized(getTreeLock()) {
            if(recursive) {
                for(int i = 0, size = components.size(); i < size; i++) {
                    P2DContainerInterface c = (P2DContainerInterface)components.get(i);
                    c.revalidate(recursive);
                }
            }
        }
    }

    /**
     * Set if this container should react on mouse events
     *
     * @param flag True if react desired
     */
    public void setSelectable(boolean flag) {
        // The event and the change registration fire only on a real change. The old value is
        // passed as !flag.
        if(selectable != flag) {
            selectable = flag;
            firePropertyChange("Selectable", !flag, flag);
            FwkChangeRegistry.register(this, "Selectable");
        }
    }

    /**
     * Get if this container actually reacts on mouse events
     *
     * @return True if it does
     */
    public boolean getSelectable() {
        // The effective value is ANDed with every ancestor's, so one unselectable ancestor
        // disables the whole subtree.
        if(parent != null) {
            return parent.getSelectable() && selectable;
        } else {
            return selectable;
        }
    }

    /**
     * Write this empty container into an XML document known by the FwkXmlBuilder
     *
     * @param document The document
     * @param dtd The dtd this document is corresponding to
     * @param node the node to insert this object to
     * @param classProperties the class property mapper
     *
     * @return The generated subnode
     */
    public Element writeConstructor(Document document, FwkXmlDtdInterface dtd, Node node, Map classProperties) {
        return FwkDOMHandler.writeConstructor(this, "Object", true, document, dtd, node, classProperties, true);
    }

    /**
     * Write this composed container into an XML document known by the FwkXmlBuilder
     *
     * @param document The document
     * @param dtd The dtd this document is corresponding to
     * @param node the node to insert this object to
     * @param classProperties the class property mapper
     *
     * @return The generated subnode
     */
    public Element writeToDOM(Document document, FwkXmlDtdInterface dtd, Node node, Map classProperties) {
        Element thisNode = writeConstructor(document, dtd, node, classProperties);
        // Write the commands
        FwkDOMHandler.writeCommandsToDOM(getCommands(), document, dtd, thisNode, null);
        // Write other properties
        FwkDOMHandler.writePropertiesToDOM(this, document, dtd, thisNode, classProperties);
        // Recursively
        for(int i = 0, size = components.size(); i < size; i++) {
            P2DContainerInterface container = (P2DContainerInterface)components.get(i);
            container.writeToDOM(document, dtd, thisNode, classProperties);
        }
        return thisNode;
    }

    /**
     * Read the object from the DOM and return it
     *
     * @param document The document
     * @param node the node to read the object from
     *
     * @return The generated object
     */
    public Object readConstructor(Document document, Element node) {
        return FwkDOMHandler.readConstructor(this, document, node);
    }

    /**
     * Read the object from the DOM and assign
     *
     * @param doc The document
     * @param element the element to read from
     */
    public void readFromDOM(Document doc, Element element) {
        FwkDOMHandler.readFromDOM(this, doc, element);
        if(element.hasChildNodes()) {
            for(Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
                switch(child.getNodeType()) {
                    case Node.ELEMENT_NODE:
                        Element elem = (Element)child;
                        String nodeName = elem.getNodeName();
                        // Only child elements named "Object" are taken as components. Each is
                        // constructed, filled from its own element, then appended.
                        if(nodeName.equals("Object")) {
                            try {
                                P2DContainerInterface comp = (P2DContainerInterface)readConstructor(doc, elem);
                                comp.readFromDOM(doc, elem);
                                addP2D(comp);
                            } catch(Throwable t) {
                                t.printStackTrace();
                            }
                        }
                        break;
                    default:
                }
            }
        }
    }

    /**
     * Write into a file.
     *
     * @param filename The absolute filename
     * @param validate True if we want to validate against a DTD
     *
     * @return True if successful
     */
    public boolean writeToXML(String filename, boolean validate) {
        return FwkDOMHandler.writeToXML(this, filename, new Class[] {(fwkXmlInterpreterClass == null ? fwkXmlInterpreterClass = classForName("com.calvato.fwk.FwkXmlInterpreter") : fwkXmlInterpreterClass), (p2DXmlInterpreterClass == null ? p2DXmlInterpreterClass = classForName("com.calvato.p2d.P2DXmlInterpreter") : p2DXmlInterpreterClass)}, validate);
    }

    /**
     * Set the readingDOM flag. When you are reading from a DOM document you can trigger off
     * all side effects during other property changes. A property reader for example sets this
     * flag "true" before it's actual read operation and back "false" after that.
     *
     *  @param flag True if we are reading from a DOM document
     */
    public void readingDOM(boolean flag) {
        // The property change fires only when the flag actually changes.
        if(flag != readingDOM) {
            boolean old = readingDOM;
            readingDOM = flag;
            firePropertyChange("readingDOM", old, flag);
        }
    }

    /**
     * Get the readingDOM flag. If you are reading from a DOM you can trigger off all side effects
     * during property changes through this flag
     *
     * @return True if we are reading from a DOM document
     */
    public boolean readingDOM() {
        return readingDOM;
    }

    /**
     * Get a short name to describe this container
     *
     * @return A short meaningful name
     */
    public String getShortName() {
        return getName();
    }

    public void saveLastMouseEvent(MouseEvent ev) {
        lastMouseEvent = ev;
    }

    public MouseEvent restoreLastMouseEvent() {
        return lastMouseEvent;
    }

    public boolean openPopupMenu(MouseEvent ev) {
        saveLastMouseEvent(ev);
        return false;
    }

    public FwkCommandInterface[] getComponentCommands() {
        Vector ret = new Vector();
        FwkCommandInterface[] arr = getCommands();
        // This container's own commands come first, followed by a separator. The separator is
        // added only when there are commands.
        if((arr != null) && (arr.length != 0)) {
            for(int i = 0, size = arr.length; i < size; i++) {
                ret.add(arr[i]);
            }
            FwkCommandInterface cmd = new FwkCommand();
            cmd.setSeparator(true);
            ret.add(cmd);
        }
        for(int i = 0, size = components.size(); i < size; i++) {
            P2DContainerInterface container = (P2DContainerInterface)components.get(i);
            arr = container.getComponentCommands();
            if((arr != null) && (arr.length != 0)) {
                FwkCommandInterface cmd = new FwkCommand();
                // Each child that has commands gets a submenu, labelled with its localized title
                // name followed by its short name.
                cmd.setTextKey(FwkPropertyBus.getProperty(container.getTitleName()) + " " + container.getShortName());
                cmd.setIconKey(container.getIconKey());
                cmd.setCommandName(container.getClass().getName());
                cmd.setCommands(arr);
                ret.add(cmd);
            }
        }
        arr = new FwkCommandInterface[ret.size()];
        return (FwkCommandInterface[])ret.toArray(arr);
    }

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch(ClassNotFoundException e) {
            // A missing class is rethrown as an unchecked NoClassDefFoundError that carries the
            // original cause, so the lazy Class lookups need no checked exception handling.
            throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
        }
    }
}
