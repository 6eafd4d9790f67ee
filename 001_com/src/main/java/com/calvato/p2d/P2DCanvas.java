/*
 * Hosts a two-dimensional scene of P2D components inside a Swing panel and connects it to an
 * InfoBus. Children are kept in one list in paint order: paintChildren draws them first to last,
 * and hit tests scan last to first, so the last entry is on top. Mouse events are forwarded to
 * every child, and a single left click without a drag picks the "active" component one nesting
 * level at a time. Drawing settings live in a shared appearance object that the setters update and
 * that paintChildren applies before drawing. Resizing rescales every child's bounding box, and the
 * DOM methods save and restore the child list in paint order.
 */
package com.calvato.p2d;

import com.calvato.fwk.FwkAppearance;
import com.calvato.fwk.FwkArray;
import com.calvato.fwk.FwkChangeRegistry;
import com.calvato.fwk.FwkCommand;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkDOMHandler;
import com.calvato.fwk.FwkDescription;
import com.calvato.fwk.FwkException;
import com.calvato.fwk.FwkPanel;
import com.calvato.fwk.command.FwkColorCommand;
import com.calvato.fwk.command.FwkPrintCommand;
import com.calvato.fwk.factory.FwkDescriptionFactory;
import com.calvato.fwk.factory.FwkGUIFactory;
import com.calvato.fwk.listener.FwkPopupMenuUnregisterListener;
import com.calvato.interfaces.fwk.FwkAppearanceInterface;
import com.calvato.interfaces.fwk.FwkArrayInterface;
import com.calvato.interfaces.fwk.FwkCommandInterface;
import com.calvato.interfaces.fwk.FwkDescriptionInterface;
import com.calvato.interfaces.fwk.FwkInfoBusMemberInterface;
import com.calvato.interfaces.fwk.FwkPrintableInterface;
import com.calvato.interfaces.fwk.FwkXmlDtdInterface;
import com.calvato.interfaces.p2d.P2DBoundingBoxInterface;
import com.calvato.interfaces.p2d.P2DCanvasInterface;
import com.calvato.interfaces.p2d.P2DComponentInterface;
import com.calvato.interfaces.p2d.P2DContainerInterface;
import com.calvato.interfaces.p2d.P2DContainerListenerInterface;
import com.calvato.interfaces.p2d.P2DOrderEventInterface;
import com.calvato.interfaces.p2d.P2DOrderListenerInterface;
import com.calvato.interfaces.p2d.P2DRepaintListenerInterface;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.EventListener;
import java.util.Map;
import java.util.Vector;

import javax.infobus.InfoBus;
import javax.infobus.InfoBusMemberSupport;
import javax.infobus.InfoBusMembershipException;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.event.EventListenerList;
import javax.swing.event.MouseInputListener;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class P2DCanvas
    extends FwkPanel
    implements P2DCanvasInterface,
               P2DRepaintListenerInterface,
               MouseInputListener,
               P2DOrderListenerInterface,
			   FwkPrintableInterface
{
    public final static String version = "$Revision: 1.7 $";

    /**
     * Shared by every canvas; the static block at the end fills it once, and getDescriptor passes
     * it on to the descriptor factory.
     */
    protected final static FwkDescriptionInterface descriptor = new FwkDescription();

	/**
	 * Buffer from the last full-size paint; it is replaced on each such paint and read by
	 * getOffScreenImage.
	 */
	Image offScreenImage = null;
	
	int lastType = -1;

	/**
	 * Set by saveLastMouseEvent, so it holds the most recent event seen by processMouseEvent or
	 * openPopupMenu.
	 */
	protected MouseEvent lastMouseEvent;
	protected Point2D localMousePoint;
	
	public String getVersion() { return version; }
	
	FwkInfoBusMemberInterface infoBusMember;
	FwkAppearanceInterface appearance;

	protected P2DContainerInterface parent;
	/**
	 * The component that currently receives the mouse command groups in processMouseEvent; null
	 * when nothing is selected.
	 */
	protected P2DContainerInterface active;
	/**
	 * Stays null until the first setBounds; until then getBoundingBox derives a box from getSize
	 * and getPreferredSize returns 10 by 10.
	 */
	P2DBoundingBoxInterface boundingBox = null;
	/**
	 * Set by mouseDragged and cleared by press, click and release, so a release that ends a drag
	 * does not change the active component.
	 */
	boolean dragging;
	protected boolean selectable;
	
	/**
	 * Paint order: index 0 is drawn first, at the bottom, and the last index is drawn on top.
	 */
	protected FwkArray components;
	/**
	 * Created lazily by addListener; init's own addMouseListener call recreates it right after
	 * init clears it.
	 */
	protected EventListenerList listenerList;
	
	protected InfoBusMemberSupport infoBusMemberSupport;
	
	public static FwkDescriptionInterface getDescriptor() {
		return FwkDescriptionFactory.getDescriptor(
			P2DCanvas.class, descriptor
		);
	}


	/**
	 * Tears down in order: children are removed and unregistered first, then the bus is left, then
	 * references are dropped. A failure while leaving the bus is ignored so the superclass release
	 * still runs.
	 */
	public void release() {
		removeAllP2D();
		offScreenImage = null;
		
		try {
			infoBusMemberSupport.leaveInfoBus();
			infoBusMemberSupport = null;
		}
		catch (Throwable t) {}
		
		parent = null;
		active = null;
		FwkChangeRegistry.unregister(this);

		super.release();
	}
	
	
    /**
     * components has no field initializer, so if init already ran during the superclass
     * constructor, the state it built survives and the init call here does nothing.
     */
    public P2DCanvas() {
        super();
		setDescriptor(getDescriptor());
        init();
    }

    public P2DCanvas(String name) {
    	this();
		
        setMemberName(name);
    }

	public String getTitle() {
		return super.getTitle() + " " + getShortName();
	}
	
	/**
	 * Each child gets two separately guarded calls, so one child throwing does not keep the others
	 * or the bus exit from running. Children stay in the list.
	 */
	public void unregister() {
		try {
			int size = components.size();
			for (int i = 0; i < size; i++) {  
				try { ((P2DComponentInterface)components.get(i)).unregisterContainer(this); }
				catch (Throwable t) {}
				try { ((P2DComponentInterface)components.get(i)).unregister(); }
				catch (Throwable t) {}
			}
			
			try { infoBusMemberSupport.leaveInfoBus(); }
			catch (Throwable t) {}
		}
		catch (Throwable t) {
			t.printStackTrace();
		}
	}
	
	/**
	 * Produces the class name and component name, then one line per child in paint order.
	 */
	public String toString() {
		StringBuffer ret = new StringBuffer();
		ret.append(getClass().getName() + " " + getName() + "\n"); 
		int size = components.size();
		for (int i = 0; i < size; i++) ret.append(components.get(i) + "\n");
		
		return ret.toString();
	}
	
    /**
     * Runs its body only while components is null, which makes repeated calls from the
     * constructor, getFont or setFont harmless. The 1 by 1 minimum size is also the lower clamp in
     * setBounds.
     */
    protected void init() {
    	setMinimumSize(new java.awt.Dimension(1, 1));
    	if (components == null) {
			try {
				selectable = true;
				infoBusMemberSupport = new InfoBusMemberSupport();
				// Cleared before the addMouseListener calls below, which go through addListener
				// and create a fresh list holding this canvas.
				listenerList = null;
				dragging = false;
				
		        FwkContainer.addComponentProperties("P2D", P2DCanvas.class);

				setSource(this);
				setDescriptor(descriptor);
				appearance = new FwkAppearance();
				appearance.setTransform(new AffineTransform());
			   	components = new FwkArray();   

				this.addMouseListener(this);
				this.addMouseMotionListener(this);
			}
			catch (Throwable t) {
				t.printStackTrace();
			}
		}
			
		
    }

    /**
     * Raises the P2D printing flag only while the P2D children are drawn into the print graphics;
     * Swing children and the background are not drawn here.
     */
    public void printPanel(Graphics g) {
		P2D.setPrinting(true);
		paintChildren((Graphics2D)g);
    	P2D.setPrinting(false);
    }
    
    /**
     * Works on a copy of the graphics so the appearance transform and clip do not leak to the
     * caller. Swing children are painted before the appearance is applied, and P2D children after
     * it, in list order so later entries cover earlier ones.
     */
    protected void paintChildren(Graphics g) {
		Graphics2D g2 = (Graphics2D)g.create();

		super.paintChildren(g2);
	
		appearance.configure(g2);

		try {
			synchronized(getTreeLock()) {
				int size = components.size();
				for (int i = 0; i < size; i++) {
					P2DComponentInterface comp = (P2DComponentInterface)components.get(i);		
					comp.paint(this, g2);
				}
			}
		}
		catch (Throwable t) {
			t.printStackTrace();
		}
		
		g2.dispose();
    }

    /**
     * With recursive false nothing happens. Otherwise every child, each taken as a container, is
     * revalidated under the tree lock.
     */
    public void revalidate(boolean recursive) {
		synchronized(getTreeLock()) {
			if (recursive) {
				int size = components.size();
				for (int i = 0; i < size; i++) {
					P2DContainerInterface c = (P2DContainerInterface)components.get(i);
					c.revalidate(recursive);
				}
			}
		}
    }


	/**
	 * After the peer is gone, each child is told to drop this canvas as its container; the list
	 * itself is kept.
	 */
	public void removeNotify() {
		super.removeNotify();
		int size = components.size();
		for (int i = 0; i < size; i++) {
			P2DComponentInterface comp = (P2DComponentInterface)components.get(i);		
			comp.unregisterContainer(this);
		}
	}									   
	
	/**
	 * Deactivates the old component and activates the new one, and repaints only when at least one
	 * of them is non-null. Passing the current component again does nothing.
	 */
	public void setActiveComponent(
		P2DContainerInterface container,
		P2DContainerInterface component
	) {
		if (active != component) {
			boolean repaint = false;
			if (active != null) {
				active.setActive(this, false);
				repaint = true;
			}
			active = component;
			if (active != null) {
				active.setActive(this, true);
				repaint = true;
			}
			if (repaint) repaint();
		}
	}

	public P2DContainerInterface getActiveComponent(
		P2DContainerInterface container
	) {
		return active;
	}
	
	/**
	 * Hides the canvas instead of disposing it and reports success.
	 */
	public boolean destroyController() {
		setVisible(false);
		return true;
	}

	/**
	 * Like the other property setters that fire, this sends the old and new value to property
	 * listeners and records the property name in the change registry.
	 */
	public void setAppearance(FwkAppearanceInterface ap) {
		FwkAppearanceInterface old = appearance;
		appearance = ap;
		firePropertyChange("Appearance", old, ap);
		FwkChangeRegistry.register(this, "Appearance");
	}
	
	public FwkAppearanceInterface getAppearance() {
		return appearance;
	}

	/**
	 * The stroke detail setters here, setScale and setTranslation(Point2D) write straight to the
	 * appearance and fire no property change and no registry entry.
	 */
	public void setLineWidth(float w) { 
		appearance.setLineWidth(w);
	}
	
	public float getLineWidth() { return appearance.getLineWidth(); }

	public void setDashArray(float[] arr) { 
		appearance.setDashArray(arr);
	}

	public float[] getDashArray() { return appearance.getDashArray(); }
	
	public void setDashPhase(float phase) {
		appearance.setDashPhase(phase);
	}
	
	public float getDashPhase() { return appearance.getDashPhase(); }

	public void setEndCap(int cap) { 
		appearance.setEndCap(cap);
	}
	
	public int getEndCap() { return appearance.getEndCap(); }
	
	public void setLineJoin(int join) {
		appearance.setLineJoin(join);
	}
	
	public int getLineJoin() { return appearance.getLineJoin(); }

	public void setMiterLimit(float limit) {
		appearance.setMiterLimit(limit);
	}
	
	public float getMiterLimit() { return appearance.getMiterLimit(); }

	/**
	 * appearance can still be null if the font is read before init has run, so init is called
	 * first.
	 */
	public java.awt.Font getFont() {
		if (appearance == null) init();
		return appearance.getFont();
	}

	public void setFont(java.awt.Font newFont) {
		if (appearance == null) init();
		java.awt.Font old = appearance.getFont();
		appearance.setFont(newFont);
		firePropertyChange("Font", old, newFont);
		FwkChangeRegistry.register(this, "Font");		    
	}
	
    public void setColor(Color color) throws FwkException {
		Color old = appearance.getColor();
		appearance.setColor(color);
		firePropertyChange("Color", old, color);
		FwkChangeRegistry.register(this, "Color");		    
  	}
	
	public Color getColor() throws FwkException { return appearance.getColor(); }

	public void setTransparency(float transparency) {		
		Float old = new Float(appearance.getTransparency());
		appearance.setTransparency(transparency);
		firePropertyChange("Transparency", old, new Float(transparency));
		FwkChangeRegistry.register(this, "Transparency");		
	}
	
	public float getTransparency() {
		return appearance.getTransparency();
	}
	
	/**
	 * This reads the appearance that setTransform writes.
	 */
	public java.awt.geom.AffineTransform getTransform() {
		return appearance.getTransform();
	}
	
	public void setTransform(java.awt.geom.AffineTransform trans) {
		java.awt.geom.AffineTransform old = appearance.getTransform();
		appearance.setTransform(trans);
		firePropertyChange("Transform", old, trans);		    
		FwkChangeRegistry.register(this, "Transform");		    
	}
	
	/**
	 * The argument must be a Point2D.Double or the cast throws ClassCastException. Unlike the
	 * double overload, this fires no property change.
	 */
	public void setTranslation(Point2D translate) {
		appearance.setTranslation(
			((java.awt.geom.Point2D.Double)translate).x,
			((java.awt.geom.Point2D.Double)translate).y
		);
	}
	
	public void setTranslation(double x, double y)  {
		Point2D old = appearance.getTranslation();
		appearance.setTranslation(x, y);
		// Reported under "Transform", with the new translation as a point, because the translation
		// is part of the appearance transform.
		firePropertyChange("Transform", old, new Point2D.Double(x, y));		    
		FwkChangeRegistry.register(this, "Transform");		    
	}
	
	public Point2D getTranslation()  {
		return appearance.getTranslation();
	}

	
	public void setClip(double x, double y, double width, double height) {
		setClip(new java.awt.geom.Rectangle2D.Double(x, y, width, height));
	}
	
	public void setClip(Shape clip) {
		Shape old = appearance.getClip();
		appearance.setClip(clip);
		firePropertyChange("Clip", old, clip);		    
		FwkChangeRegistry.register(this, "Clip");		    
	}
	
	public Shape getClip() { return appearance.getClip(); }
	
	public void setStroke(Stroke s) {
		Stroke old = appearance.getStroke();
		appearance.setStroke(s);
		firePropertyChange("Stroke", old, s);
		FwkChangeRegistry.register(this, "Stroke");		    
	}
	
	public Stroke getStroke() { return appearance.getStroke(); }
															
	public void setFill(Shape s) {
		Shape old = appearance.getFill();
		appearance.setFill(s);
		firePropertyChange("Fill", old, s);		    
		FwkChangeRegistry.register(this, "Fill");		    
	}
	
	public Shape getFill() { return appearance.getFill(); }
	
	public boolean getVisible() {
		return appearance.getVisible();
	}
	
	/**
	 * Keeps the appearance flag and the Swing visibility in step, so getVisible and isVisible
	 * agree.
	 */
	public void setVisible(boolean flag) { 
		Boolean old = new Boolean(appearance.getVisible());
		appearance.setVisible(flag);
		super.setVisible(flag);
		firePropertyChange("Visible", old, new Boolean(flag));		    
		FwkChangeRegistry.register(this, "Visible");		    
	}
	
	public void configure(Graphics2D g) {
		appearance.configure(g);
	}
	
	public void setScale(double sx, double sy)  {
		appearance.setScale(sx, sy);
	}
 
	/**
	 * Sets both the Swing background used by the panel and the appearance color, and fires the
	 * appearance's old value.
	 */
	public void setBackgroundColor(Color color) {
		setBackground(color);
		Color old = appearance.getBackgroundColor();
		appearance.setBackgroundColor(color);
		firePropertyChange("BackgroundColor", old, color);		    
		FwkChangeRegistry.register(this, "BackgroundColor");
	}
	
	public Color getBackgroundColor() { return appearance.getBackgroundColor(); }
	
	/**
	 * Returns a snapshot copy taken under the tree lock, so callers may iterate while children are
	 * added or removed. getP2DComponentArray below returns the live list instead.
	 */
	public FwkArrayInterface getP2DComponents() {
		synchronized (getTreeLock()) {
			FwkArray ret = new FwkArray();
			int size = components.size();
			for (int i = 0; i < size; i++) ret.add(components.get(i));
			return ret;
		}
	}
	
	public FwkArrayInterface getP2DComponentArray() {
		return components;
	}
	
	
	public P2DContainerInterface addP2D(P2DContainerInterface comp) {
		return addP2DImpl(comp, null, -1);
	}
	
	/**
	 * Resolves the name through the component consumer of this canvas' bus. An unknown name raises
	 * FwkException, and an index of -1 appends.
	 */
	public P2DContainerInterface addP2D(String name, int index) {
		P2DContainerInterface comp 
			= P2DComponentConsumer.getInstanceByName(
				getInfoBusName()
			).findComponent(
				name,
				FwkContainer.getDataFlavor(P2DContainerInterface.class)
			);
		if (comp != null) return addP2D(comp, index);
		else { 
			throw new FwkException(
				-2147461538,
				"$RCSfile: P2DCanvas.java,v $", version, "JD 2000-11-20 12:07",
				"Cannot find container named <" + name + ">",
				this, null
			);
		}
	}
	
	public P2DContainerInterface addP2D(String name) {
		return addP2D(name, -1);
	}
	
	public P2DContainerInterface addP2D(P2DContainerInterface comp, int index) {
		return addP2DImpl(comp, null, index);
	}
	

	/**
	 * Index -1 appends; any index from 0 to size inclusive inserts there; anything else throws.
	 * The parent walk starts at this canvas, so adding the canvas itself or one of its ancestors
	 * is refused. After insertion the child is registered, and this canvas listens for its repaint
	 * and order events, so popToFront and pushToBack can reorder it.
	 */
	protected P2DContainerInterface addP2DImpl(
		P2DContainerInterface comp, 
		Object constraints, 
		int index
	) {
		synchronized (getTreeLock()) {
			/* Check for correct arguments:  index in bounds,
			 * comp isn't one of this container's parents.
			 */
			if ((index > components.size()) || 
				(index < 0 && index != -1)) 
			{
				throw new IllegalArgumentException(
					"illegal component position");
			}

			if (comp instanceof P2DContainerInterface) {
				for (P2DContainerInterface cn = this; cn != null;
				  cn = cn.getParentContainer()) 
				{
					if (cn == comp) {
						throw new IllegalArgumentException(
							"adding container's parent to itself");
					}
				}
			}
		
			if (index == -1) {
				components.add(comp);
			}
			else {
				components.add(index, comp);
			}

			if (comp instanceof P2DComponentInterface) {
				((P2DComponentInterface)comp).register();
			}
			
			comp.addRepaintListener(this);
			comp.addOrderListener(this);
			fireContainerAddedEvent(comp);
			repaint();
		}

		return comp;
	}
	
	public P2DContainerInterface removeP2D(int index) {
		synchronized(getTreeLock()) {
			P2DContainerInterface comp 
				= (P2DContainerInterface)components.get(index);
			return removeP2D(comp);
		}
	}
	
	/**
	 * Only a child whose parent is null or this canvas is removed, unregistered, detached and
	 * announced. A child owned by another container is left alone, and null is returned.
	 */
	public P2DContainerInterface removeP2D(P2DContainerInterface comp) {
		synchronized(getTreeLock()) {
			P2DContainerInterface parent = comp.getParentContainer();
			if (parent == null || parent.equals(this)) {
				components.remove(comp);
				
				if (comp instanceof P2DComponentInterface) {
					((P2DComponentInterface)comp).unregister();
				}

				comp.setParentContainer(null);
				fireContainerRemovedEvent(comp);
				return comp;
			}
			else {
				return null;
			}
		}
	}
	
	public P2DContainerInterface getP2D(int index) {
		synchronized(getTreeLock()) {
			return (P2DContainerInterface)components.get(index);
		}
	}
	
	/**
	 * Fills a full-size array with matches in paint order, then trims it. For example, 5 children
	 * with 2 matches give a 2-element array.
	 */
	public P2DContainerInterface[] getP2D(Class clazz) {
		synchronized(getTreeLock()) {
			int size = components.size();
			P2DContainerInterface[] ret = new P2DContainerInterface[size];
			if (size > 0) {
				int count = 0;
				Object elem;
				for (int i = 0; i < size; i++) {
					elem = components.get(i);
					if (clazz.isInstance(elem)) {
						ret[count++] = (P2DContainerInterface)elem;
					}
				}
				if (count < size) {
					P2DContainerInterface[] tmp = new P2DContainerInterface[count];
					System.arraycopy(ret, 0, tmp, 0, count);
					ret = tmp;
				}
				else if (count == 0) {
					ret = new P2DContainerInterface[0];
				}
			}
			return ret;
		}
	}
	
	/**
	 * A null name yields an empty array; otherwise a child must both be an instance of clazz and
	 * have exactly the given name.
	 */
	public P2DContainerInterface[] getP2D(Class clazz, String name) {
		if (name == null) {
			return new P2DContainerInterface[0];
		}
		synchronized(getTreeLock()) {
			int size = components.size();
			P2DContainerInterface[] ret = new P2DContainerInterface[size];
			if (size > 0) {
				int count = 0;
				P2DContainerInterface elem;
				for (int i = 0; i < size; i++) {
					elem = (P2DContainerInterface)components.get(i);
					if (clazz.isInstance(elem) && (elem.getName()).compareTo(name) == 0) {
						ret[count++] = elem;
					}
				}
				if (count < size) {
					P2DContainerInterface[] tmp = new P2DContainerInterface[count];
					System.arraycopy(ret, 0, tmp, 0, count);
					ret = tmp;
				}
				else if (count == 0) {
					ret = new P2DContainerInterface[0];
				}
			}
			return ret;
		}
	}

	/**
	 * Works from an array copy because removeP2D changes components during the loop. The final
	 * clear also drops children that removeP2D refused because another container owns them.
	 */
	public void removeAllP2D() {
		synchronized(getTreeLock()) {
			int size = components.size();
			if (size > 0) {
				P2DContainerInterface[] arr 
					= new P2DContainerInterface[size];
				arr = (P2DContainerInterface[])components.toArray(arr);
				for (int i = 0; i < size; i++) {
					removeP2D(arr[i]);
				}
			}
			components.clear();
		}
	}

	public void toFront() {
	}
	
	/**
	 * The last index is already on top, so it and out-of-range indexes are ignored.
	 */
	public void toFront(int index) {
		if (index < 0 || index >= (components.size() - 1)) return;
		else toFront((P2DContainerInterface)components.get(index));
	}
	
	/**
	 * Moving the child to the end of the list makes it the last one painted and the first one
	 * hit-tested. Nothing happens if it is not a child.
	 */
	public void toFront(P2DContainerInterface container) {
		if (components.remove(container)) {
			components.add(container);
			repaint();
		}
	}
	
	public void toBack() {
	}
	
	/**
	 * Index 0 is already at the bottom, so it and out-of-range indexes are ignored.
	 */
	public void toBack(int index) {
		if (index < 1 || index >= components.size()) return;
		else toBack((P2DContainerInterface)components.get(index));
	}
	
	public void toBack(P2DContainerInterface container) {
		if (components.remove(container)) {
			components.add(0, container);
			repaint();
		}
	}
	
	public void setParentContainer(P2DContainerInterface container) {
		parent = container;
	}
	
	public P2DContainerInterface getParentContainer() {
		return parent;
	}


	/**
	 * Visits children from top to bottom and lets each append the components under the point to
	 * arr, so hits arrive in top-down order.
	 */
	public void getAllArmedComponents(P2DContainerInterface container, Point2D p, FwkArrayInterface arr) {
		if (components == null || components.size() == 0) return;
		P2DContainerInterface comp;
		int i = components.size() - 1;
		while (i >= 0) {
			comp = (P2DContainerInterface)components.get(i--);
			comp.getAllArmedComponents(container, p, arr);
		}
	}
	
	public void getAllArmedComponents(P2DContainerInterface container, double x, double y, FwkArrayInterface arr) {
		getAllArmedComponents(container, new Point2D.Double(x, y), arr);
	}
	
	/**
	 * Returns null when the canvas is not selectable or empty. Otherwise it scans from the topmost
	 * child down and stops at the first non-null hit; plain components answer through getChild,
	 * while other containers recurse through getArmedComponent.
	 */
	public P2DContainerInterface getArmedComponent(double x, double y) {
		P2DContainerInterface comp;
		P2DContainerInterface armed = null;
		if (!getSelectable()) return null;
		if (components == null || components.size() == 0) return null;
		int i = components.size() - 1;
		while (armed == null && i >= 0) {
			comp = (P2DContainerInterface)components.get(i--);
			if (comp instanceof P2DComponentInterface)
				armed = ((P2DComponentInterface)comp).getChild(x, y);
			else
				armed = comp.getArmedComponent(x, y);
		}
		return armed;
	}
	
	public void processFocusEvent(FocusEvent e) {
	}
	
    /**
     * Listeners, including this canvas' own mouse methods that forward to the children, run
     * through super before any selection or command work. An empty canvas stops right after that.
     */
    public void processMouseEvent(MouseEvent e) {
    	saveLastMouseEvent(e);
		super.processMouseEvent(e);
   		String groupIdent = null;

		if (components == null || components.size() == 0) return;
   		int id = e.getID();
   		
   		switch (id) { 
   			case java.awt.event.MouseEvent.MOUSE_CLICKED: {
   				groupIdent = "MOUSE_CLICKED";   			
   				dragging = false;
   				break;
   			}
   			case java.awt.event.MouseEvent.MOUSE_PRESSED: {
   				groupIdent = "MOUSE_PRESSED";   			
   				dragging = false;
   				break;
   			}
   			case java.awt.event.MouseEvent.MOUSE_RELEASED: {
   				groupIdent = "MOUSE_RELEASED";   			
				
				if ((e.getModifiers() & InputEvent.BUTTON1_MASK) != 0) {
					if (e.getClickCount() == 1 && !dragging) {
						// Walks up from the hit until it reaches a child of the active component.
						// With nothing active, it climbs to the component whose parent is null. If
						// B is active and the hit A has parent B, the loop does not run, A becomes
						// active, and B records it, so each click goes one level deeper.
						P2DContainerInterface armed = getArmedComponent(e.getX(), e.getY());
						if (armed != null) {
							// walk up until the child of the active component is reached
							P2DContainerInterface c = armed.getParentContainer();
							P2DContainerInterface old = armed;
							while (c != null && c != active) {
								old = c;
								c = c.getParentContainer();;
							}
							c = old.getParentContainer();
							if (c != null) c.setActiveComponent(this, old);
							setActiveComponent(this, old);
						}
						else if (active != null) {
							// A click on empty space clears the selection both in the active
							// component's parent and here.
							P2DContainerInterface c = active.getParentContainer();
							if (c != null) c.setActiveComponent(this, null);
							setActiveComponent(this, null);
						}
					}
				}
				else if ((e.getModifiers() & InputEvent.BUTTON3_MASK) != 0) {
					// Collects every component under the pointer within the active component's
					// parent. The parent is dropped from the front of the list when it was hit
					// too. With more than two hits, a combined menu offers one submenu per hit
					// component that has commands; otherwise only the active component's own menu
					// opens.
					if (active != null) {
						FwkArray arr = new FwkArray();
						P2DContainerInterface parent = active.getParentContainer();
						if (parent != null) {
							parent.getAllArmedComponents(this, new Point2D.Double(e.getX(), e.getY()), arr);
							if (arr.size() > 2 && parent.equals(arr.get(0))) {
								arr.remove(0);
							}
						}
						else getAllArmedComponents(this, new Point2D.Double(e.getX(), e.getY()), arr);
						if (arr.size() > 2) {
							JPopupMenu popup = new JPopupMenu();
							for (int i = 0; i < arr.size(); i++) {
								P2DComponentInterface comp = (P2DComponentInterface)arr.get(i);
								FwkCommandInterface[] commands = comp.getCommands();
								if (commands != null && commands.length != 0) {
									JMenu menu = new JMenu(comp.getShortName());						
									popup.add(menu);
									FwkGUIFactory.createSubMenu(menu, commands, null, false);
								}
							}
							if (popup != null) {
								popup.addPopupMenuListener(FwkPopupMenuUnregisterListener.getInstance());
								popup.show((Component)e.getSource(), e.getX(), e.getY());
							}
						}
						else {
							active.openPopupMenu(e);
						}
					}
					else {
						// With nothing active, the canvas' own menu opens, subject to
						// getSelectable.
						openPopupMenu(e);
					} 
				}
   				dragging = false;
   				break;
   			}
   		}

		   		
   		// Builds a key from the event kind, click count and modifier bits, for example
   		// "MOUSE_RELEASED 1-16" for a single left release. Every command in the active component's
   		// group with that key runs with the event; the component selected above on this same
   		// release is the one used.
   		if (active != null && groupIdent != null) {
			groupIdent += " " + e.getClickCount() + "-" + e.getModifiers();
			FwkCommandInterface[] arr = active.getCommands();
		    arr = active.getGroup(groupIdent);
			if (arr != null) {
				int size = arr.length;
				for (int i = 0; i < size; i++) {
					if (arr[i] != null) arr[i].execute(e);
				}
			}
		}
    }

	/**
	 * The menu is built only once, while commandsAvailable is false. The Help group is reused if
	 * present. Because each addCommand uses index 0, the top level ends up as Print,
	 * BackgroundColor, then Help.
	 */
	public FwkCommandInterface[] getCommands() {
		if (!commandsAvailable()) {
			super.getCommands();
			FwkCommandInterface parent = getCommand("Help");
	    	if (parent == null) {
				parent = new FwkCommand(this);
	        	parent.setCommandName("Help");
				parent.setTextKey("P2D.Text.Help");
	        	addCommand(0, parent);
	        }
			FwkCommandInterface cb = new FwkCommand(this);
	        cb.setCommandName("CanvasHelp");
			cb.setTextKey("P2D.Text.CanvasHelp");
	        cb.setIconKey("Icon.HelpBrokerBrick");
			cb.setHelpID(P2DCanvas.class.getName());
	        parent.addCommand(0, cb);

			cb = new FwkColorCommand(this);
	        cb.setTextKey("P2D.Text.BackgroundColor");
	        cb.setCommandName("BackgroundColor");
	        addCommand(0, cb);

			cb = new FwkPrintCommand(this);
	        cb.setCommandName("Print");
			cb.setTextKey("P2D.Text.Print");
	        cb.setIconKey("Icon.Printer");
	        addCommand(0, cb);
        }
		
		return super.getCommands();
	}
	
	/**
	 * Until setBounds has run, a fresh box from the current size is returned, so changing it has
	 * no effect on the canvas.
	 */
	public P2DBoundingBoxInterface getBoundingBox() {
		if (boundingBox == null) {
			java.awt.Dimension dim = getSize();
			return new P2DBoundingBox(0, 0, dim.width, dim.height);
		}
		else {
			return boundingBox;
		}
	}
	
	/**
	 * Only width and height are used, truncated to int. The stored box itself is rebuilt by
	 * setBounds, which the AWT setSize chain reaches.
	 */
	public void setBoundingBox(P2DBoundingBoxInterface boundingBox) {
		java.awt.Dimension dim = new java.awt.Dimension(
			(int)boundingBox.getWidth(), 
			(int)boundingBox.getHeight()
		);
		setSize(dim);
	}
	
	public void setPreferredSize(Dimension size) {
		super.setPreferredSize(size);
		setSize(size);
	}
	
	/**
	 * Goes through the AWT resize chain into the setBounds override, which also rescales the
	 * children.
	 */
	public void setSize(Dimension size) {
		super.setSize(size);
		FwkChangeRegistry.register(this, "BoundingBox");
	}
	
	public Dimension getPreferredSize() {
		if (boundingBox != null) {
			return new java.awt.Dimension((int)boundingBox.getWidth(), (int)boundingBox.getHeight());
		}
		else {
			return new java.awt.Dimension(10, 10);
		}
	}
	
	/**
	 * Buffers only when the clip is absent or matches the full size. A 200 by 100 canvas with a 50
	 * by 50 clip is painted directly, while a full repaint draws into a new off-screen image that
	 * is then copied in one step.
	 */
	public void paint(Graphics g) {
		java.awt.Rectangle rect = g.getClipBounds();
		java.awt.Dimension dim = getSize();
		
		// paint buffered only if the clip bounds cover the whole component
		if (rect != null && (rect.width != dim.width || rect.height != dim.height)) super.paint(g);
		else {
			offScreenImage = createImage(dim.width, dim.height);
			java.awt.Graphics gos = offScreenImage.getGraphics();
			super.paint(gos);
			gos.dispose();
			g.drawImage(offScreenImage, 0, 0, this);
		}
	}
	
	public Image getOffScreenImage() {
		return offScreenImage;
	}
	
	/**
	 * Besides the Swing repaint, notifies repaint listeners in reverse registration order; a
	 * failing listener is printed and the rest still run.
	 */
	public void repaint() {
		super.repaint();
		if (listenerList != null) {
			Object[] arr = listenerList.getListeners(P2DRepaintListenerInterface.class);
			for (int i = arr.length - 1; i >= 0; i--) {
				try {
					P2DRepaintListenerInterface listener = (P2DRepaintListenerInterface)arr[i];
					listener.repaint();
				}
				catch (Throwable t) {
					t.printStackTrace();
				}
			}
		}
	}
	
	public void setActive(P2DContainerInterface container, boolean flag) {
	}
	
	/**
	 * The canvas counts as active for every caller, and setActive above ignores requests.
	 */
	public boolean getActive(P2DContainerInterface container) {
		return true;
	}
	
	/**
	 * Width and height are clamped to the minimum size and to at least 1. Each child's corners are
	 * scaled by new size over old size: going from 200 by 100 to 400 by 100 gives factors 2 and 1,
	 * so a child box from (10,20) to (50,60) becomes (20,20) to (100,60). A previous size of 0
	 * uses factor 1. A child that fails to resize is skipped.
	 */
	public void setBounds(int x, int y, int w, int h) {
        java.awt.Dimension old = getSize();
		
		java.awt.Dimension min = getMinimumSize();
       	if (w < min.width) w = min.width;
       	if (h < min.height) h = min.height;
       	if (w < 1) w = 1;
       	if (h < 1) h = 1;
		super.setBounds(x, y, w, h);
		P2DBoundingBoxInterface oldbb = getBoundingBox();
		boundingBox = new P2DBoundingBox(0, 0, w, h);	
		firePropertyChange("BoundingBox", oldbb, boundingBox);
		FwkChangeRegistry.register(this, "BoundingBox");
		
		// resize all children !
		double xFac = old.width > 0 ? (double)w / (double)old.width : 1.0;
		double yFac = old.height > 0 ? (double)h / (double)old.height : 1.0;
		int size = components.size();
		P2DBoundingBoxInterface bb;
		Point2D.Double l = new Point2D.Double();
		Point2D.Double u = new Point2D.Double();
		for (int i = 0; i < size; i++) {
			try {
				bb = ((P2DComponentInterface)components.get(i)).getBoundingBox();
				bb.getLower(l);
				bb.getUpper(u);
				l.setLocation(l.getX() * xFac, l.getY() * yFac);
				u.setLocation(u.getX() * xFac, u.getY() * yFac);
				((P2DComponentInterface)components.get(i)).setBoundingBox(new P2DBoundingBox(l, u));
			}
			catch (Throwable t) {
			}
		}
		revalidate(true);
	}
	
	/**
	 * This and the other mouse methods below pass event coordinates to each child in paint order,
	 * under the tree lock. mouseMoved checks P2DComponentInterface, while the others require a
	 * P2DComponent instance.
	 */
	public void mouseClicked(MouseEvent e)	{
		synchronized(getTreeLock()) {
			int size = components.size();
			Point2D.Double p = new Point2D.Double(e.getX(), e.getY());
			for (int i = 0; i < size; i++) {
				Object o = components.get(i);
				if (o instanceof P2DComponent) {
					((P2DComponentInterface)components.get(i)).mouseClicked(p, e);
				}
			}
		}
		
	}
	
	public void mousePressed(MouseEvent e) {
		synchronized(getTreeLock()) {
			int size = components.size();
			Point2D.Double p = new Point2D.Double(e.getX(), e.getY());
			for (int i = 0; i < size; i++) {
				Object o = components.get(i);
				if (o instanceof P2DComponent) {
					((P2DComponentInterface)components.get(i)).mousePressed(p, e);
				}
			}
		}
	}
	
	public void mouseReleased(MouseEvent e) {
		synchronized(getTreeLock()) {
			int size = components.size();
			Point2D.Double p = new Point2D.Double(e.getX(), e.getY());
			for (int i = 0; i < size; i++) {
				Object o = components.get(i);
				if (o instanceof P2DComponent) {
					((P2DComponentInterface)components.get(i)).mouseReleased(p, e);
				}
			}
		}
	}
	
	public void mouseEntered(MouseEvent e) {
		synchronized(getTreeLock()) {
			int size = components.size();
			Point2D.Double p = new Point2D.Double(e.getX(), e.getY());
			for (int i = 0; i < size; i++) {
				Object o = components.get(i);
				if (o instanceof P2DComponent) {
					((P2DComponentInterface)components.get(i)).mouseEntered(p, e);
				}
			}
		}
	}
	
	public void mouseExited(MouseEvent e) {
		synchronized(getTreeLock()) {
			int size = components.size();
			Point2D.Double p = new Point2D.Double(e.getX(), e.getY());
			for (int i = 0; i < size; i++) {
				Object o = components.get(i);
				if (o instanceof P2DComponent) {
					((P2DComponentInterface)components.get(i)).mouseExited(p, e);
				}
			}
		}
	}
	
	public void mouseMoved(MouseEvent e) {
		synchronized(getTreeLock()) {
			int size = components.size();
			Point2D.Double p = new Point2D.Double(e.getX(), e.getY());
			for (int i = 0; i < size; i++) {
				Object o = components.get(i);
				if (o instanceof P2DComponentInterface) {
					((P2DComponentInterface)components.get(i)).mouseMoved(p, e);
				}
			}
		}
	}
	
	/**
	 * Marks a drag before forwarding, so the release that follows will not change the active
	 * component.
	 */
	public void mouseDragged(MouseEvent e) {
		dragging = true;
		synchronized(getTreeLock()) {
			int size = components.size();
			Point2D.Double p = new Point2D.Double(e.getX(), e.getY());
			for (int i = 0; i < size; i++) {
				Object o = components.get(i);
				if (o instanceof P2DComponent) {
					((P2DComponentInterface)components.get(i)).mouseDragged(p, e);
				}
			}
		}
	}
	
	/**
	 * Called by children through the order listener registered in addP2DImpl; moving the child to
	 * the end puts it on top.
	 */
	public void popToFront(P2DOrderEventInterface event) {
		synchronized(getTreeLock()) {
			if (components.remove(event.getComponent())) {
				components.add(event.getComponent());
				repaint();
			}
		}
	}
	
	public void pushToBack(P2DOrderEventInterface event) {
		synchronized(getTreeLock()) {
			if (components.remove(event.getComponent())) {
				components.add(0, event.getComponent());
				repaint();
			}
		}
	}
	
	/**
	 * Reports name@bus, using the default bus name when no bus is joined.
	 */
	public String getMemberName() {
		InfoBus ib = getInfoBus();
		if (ib != null) {
			return getName() + "@" + ib.getName();
		}
		else { //...otherwise we simply return the default BusName
			return getName() + "@" + P2D.BUSNAME;
		}
	}

	/**
	 * Splits "name@bus" at the last '@'. The bus part is used only when '@' is not the first
	 * character and at least two characters follow it. "canvas@main" gives name "canvas" and bus
	 * "main", while "canvas@x" keeps the whole string as the name. An empty resulting name raises
	 * FwkException, and a failed bus join is rethrown wrapped in FwkException.
	 */
	public synchronized void setMemberName(String dataItemName) throws FwkException {

		String name = dataItemName;
		String infoBusName = "";
		int idx = dataItemName.lastIndexOf('@');
		if (idx > 0) {
			if (idx < dataItemName.length() - 2) {
				infoBusName = dataItemName.substring(idx + 1).trim();
				name = dataItemName.substring(0, idx).trim();
			}
		}
					
		if (infoBusName.length() != 0 && name.length() != 0) {
			setName(name);

			try  {
				// call Bus method to establish a connection
				// between this component and the InfoBus with the given name.
				joinInfoBus(infoBusName);
				FwkChangeRegistry.register(this, "MemberName");
			} catch(Throwable t) {
				throw new FwkException(
					-2147460648,
					"FwkInfoBusMember.java", getVersion(), "JD 1999-12-04 16:32",
					infoBusName,
					this, t
				);
			}
		}

		if (name.length() != 0) {
			setName(name);
			FwkChangeRegistry.register(this, "MemberName");
		}
		else {
			throw new FwkException(
				-2147462348,
				"FwkInfoBusMember.java", getVersion(), "JD 1999-12-04 16:26",
				dataItemName, this, null
			);
		}
	}

	
	public void joinInfoBus(String infoBusName) throws FwkException  {
		if (infoBusName == null || infoBusName.length() == 0)
			infoBusName = "<none>";
		try {
			infoBusMemberSupport.leaveInfoBus();
		} catch(PropertyVetoException pve)  {
			throw new FwkException(
				-2147460645,
				"$RCSfile: P2DCanvas.java,v $", getVersion(), "JD 1999-14-04 11:30",
				getInfoBus().getName(),
				this, pve
			);
		}
		catch (InfoBusMembershipException ime) {
		}

		// join the correct bus only if it isn't the "none" Bus...
		if (infoBusName.compareTo("<none>") != 0) {		
			try {
				infoBusMemberSupport.joinInfoBus(infoBusName);
			} catch(Throwable t) {
				throw new FwkException(
					-2147460648,
					"$RCSfile: P2DCanvas.java,v $", getVersion(), "JD 1999-12-04 16:24",
					infoBusName,
					this, t
				);
			}
		}
	}
	
	public boolean isConnected() {
		return getInfoBus() != null;
	}
	
	public String getInfoBusName() {
		InfoBus ib = getInfoBus();
		if (ib != null) return ib.getName();
		else return "<none>";
	}
	
	public void setInfoBusName(String newName) {
		// leave the current infoBus and join the "newName" InfoBus...
		joinInfoBus(newName);	
	}
	
	public void addInfoBusPropertyListener(PropertyChangeListener pcl) {
		infoBusMemberSupport.addInfoBusPropertyListener(pcl);
	}
	
	public void addInfoBusVetoableListener(VetoableChangeListener vcl) {
		infoBusMemberSupport.addInfoBusVetoableListener(vcl);
	}
	
	public InfoBus getInfoBus() {
		return infoBusMemberSupport.getInfoBus();
	}
	
	public void removeInfoBusPropertyListener(PropertyChangeListener pcl) {
		infoBusMemberSupport.removeInfoBusPropertyListener(pcl);
	}
	
	public void removeInfoBusVetoableListener(VetoableChangeListener vcl) {
		infoBusMemberSupport.removeInfoBusVetoableListener(vcl);
	}
	
	public void setInfoBus(InfoBus newInfoBus) throws PropertyVetoException {
		infoBusMemberSupport.setInfoBus(newInfoBus);
	}
	
	public synchronized FwkArrayInterface getMouseMotionListenerArray() {
		return getListenerArray(MouseMotionListener.class);
	}
	
	/**
	 * Listeners are recorded both in Swing and in the local list that getListenerArray and
	 * getListeners read.
	 */
	public synchronized void addMouseMotionListener(MouseMotionListener l) {
		super.addMouseMotionListener(l);
		addListener(MouseMotionListener.class, l);
	}

	public synchronized void removeMouseMotionListener(MouseMotionListener l) {
		super.removeMouseMotionListener(l);
		removeListener(MouseMotionListener.class, l);
	}
	
	public synchronized FwkArrayInterface getMouseListenerArray() {
		return getListenerArray(MouseListener.class);
	}

	public synchronized void addMouseListener(MouseListener l) {
		super.addMouseListener(l);
		addListener(MouseListener.class, l);
	}

	public synchronized void removeMouseListener(MouseListener l) {
		super.removeMouseListener(l);
		removeListener(MouseListener.class, l);
	}
	
	public synchronized FwkArrayInterface getFocusListenerArray() {
		return getListenerArray(FocusListener.class);
	}

	public synchronized void addFocusListener(FocusListener l) {
		super.addFocusListener(l);
		addListener(FocusListener.class, l);
	}

	public synchronized void removeFocusListener(FocusListener l) {
		super.removeFocusListener(l);
		removeListener(FocusListener.class, l);
	}
	
	public synchronized FwkArrayInterface getRepaintListenerArray() {
		return getListenerArray(P2DRepaintListenerInterface.class);
	}

    public void addRepaintListener(P2DRepaintListenerInterface listener) {
    	addListener(P2DRepaintListenerInterface.class, listener);
	}

    public void removeRepaintListener(P2DRepaintListenerInterface listener) {
    	removeListener(P2DRepaintListenerInterface.class, listener);
	}

	public synchronized FwkArrayInterface getContainerListenerArray() {
		return getListenerArray(P2DContainerListenerInterface.class);
	}
	
    public void addContainerListener(P2DContainerListenerInterface listener) {
    	addListener(P2DContainerListenerInterface.class, listener);
	}

    public void removeContainerListener(P2DContainerListenerInterface listener) {
    	removeListener(P2DContainerListenerInterface.class, listener);
	}
	
	/**
	 * Notifies container listeners in reverse registration order. An exception from any listener
	 * is printed and ends the notification without undoing the add.
	 */
	protected void fireContainerAddedEvent(P2DContainerInterface container) {
	   try {
			P2DContainerEvent event = new P2DContainerEvent(this, container);
			Object[] l = listenerList.getListeners(P2DContainerListenerInterface.class);
			for (int i = l.length - 1; i >= 0; i--) {
				((P2DContainerListenerInterface)l[i]).componentAdded(event);
			}
		}
		catch (Throwable t) {
			t.printStackTrace();
		}		
   }
 
	protected void fireContainerRemovedEvent(P2DContainerInterface container) {
		try {
			P2DContainerEvent event = new P2DContainerEvent(this, container);
			Object[] l = listenerList.getListeners(P2DContainerListenerInterface.class);
			for (int i = l.length - 1; i >= 0; i--) {
				((P2DContainerListenerInterface)l[i]).componentRemoved(event);
			}
		}
		catch (Throwable t) {
			t.printStackTrace();
		}		
	}

	public FwkArrayInterface getOrderListenerArray() {
		return getListenerArray(P2DOrderListenerInterface.class);
	}
	
    public void addOrderListener(P2DOrderListenerInterface l) {
    	addListener(P2DOrderListenerInterface.class, l);
	}

    public void removeOrderListener(P2DOrderListenerInterface l) {
    	removeListener(P2DOrderListenerInterface.class, l);
	}
	
	/**
	 * A true flag asks listeners to bring this canvas to the front, and false asks them to send it
	 * back. Listeners run in reverse order, and their exceptions are swallowed.
	 */
	public void fireOrderEvent(boolean flag) {
		if (listenerList != null) {
			Object[] arr = getListeners(P2DOrderListenerInterface.class);
			P2DOrderEvent ev = new P2DOrderEvent(this, flag);
			P2DOrderListenerInterface listener;
			if (flag) {
				for (int i = arr.length - 1; i >= 0; i--) {
					try {
						listener = (P2DOrderListenerInterface)arr[i];
						listener.popToFront(ev);
					}
					catch (Throwable t) {}
				}
			}
			else {
				for (int i = arr.length - 1; i >= 0; i--) {
					try {
						listener = (P2DOrderListenerInterface)arr[i];
						listener.pushToBack(ev);
					}
					catch (Throwable t) {}
				}
			}
		}
	}
	
	/**
	 * Copies the listeners of the given type into a new array object.
	 */
	public FwkArrayInterface getListenerArray(Class clazz) {
 		EventListener[] arr = getListeners(clazz);
		FwkArray ret = new FwkArray();
		int size = arr.length;
		if (arr != null && size != 0) {
			for (int i = 0; i < size; i++) ret.add(arr[i]);
		}
		return ret;
	}
	
	/**
	 * Prefers the Swing registrations and falls back to the local list only when Swing has none of
	 * that type, which covers the P2D listener types added only locally.
	 */
	public EventListener[] getListeners(Class clazz) {
		EventListener[] arr = super.getListeners(clazz);
		if (arr == null || arr.length == 0) {
			arr = listenerList.getListeners(clazz);
		}
		return arr;
	}
	
	public void addListener(Class clazz, EventListener listener) {
		if (listener == null) return;

		if (listenerList == null) {
			listenerList = new EventListenerList();
		}
		
		listenerList.add(clazz, listener);
	}

	public void removeListener(Class clazz, EventListener listener) {
		if (listener == null) return;

		if (listenerList != null) {
			listenerList.remove(clazz, listener);
		}
	}
	
	/**
	 * Fires and registers only on an actual change, so the old value is always the opposite of
	 * flag. When false, getArmedComponent and openPopupMenu do nothing.
	 */
	public void setSelectable(boolean flag) {
		if (selectable != flag) {
			selectable = flag;
			firePropertyChange("Selectable", !flag, flag);		    
			FwkChangeRegistry.register(this, "Selectable");		    
		}
	}
	
	public boolean getSelectable() {
		return selectable;
	}

	public Object readConstructor(Document document, Element node) { 
		return FwkDOMHandler.readConstructor(this, document, node);
	}
	
	// XML Input / Output:

	/** Reads the object's data from DOM Element passed. */
	public void readFromDOM(Document doc, Element element) {
		FwkDOMHandler.readFromDOM(this, doc, element);
		if (element.hasChildNodes()) {
			Node child = element.getFirstChild();
			while (child != null) {
				if (child.getNodeType() == Node.ELEMENT_NODE) {
					Element elem = (Element)child;
					String nodeName = elem.getNodeName();
					if (nodeName.equals("Object")) {
						try {
							P2DComponentInterface comp 
								= (P2DComponentInterface)readConstructor(doc, elem);
							comp.readFromDOM(doc, elem);
							addP2D(comp);
						}
						catch (Throwable t) {
							t.printStackTrace();
						}
					}
				}
				child = child.getNextSibling();
			} 
		}
	}
	
	/** Writes the object's constructor data to a DOM Element. */
	public Element writeConstructor(Document document, FwkXmlDtdInterface dtd, Node node, Map classProperties) { 
		return FwkDOMHandler.writeConstructor(
			this, 
			"Object", 
			true,
			document, 
			dtd, 
			node,
			classProperties,
			true
		);
	}
	
	/**
	 * Writes the constructor element, then commands, properties and each child in paint order.
	 * readFromDOM appends in that order, so stacking survives a round trip.
	 */
	public Element writeToDOM(Document document, FwkXmlDtdInterface dtd, Node node, Map classProperties) {
		Element thisNode = writeConstructor(document, dtd, node, classProperties);
		FwkDOMHandler.writeCommandsToDOM(getCommands(), document, dtd, thisNode, null);
		FwkDOMHandler.writePropertiesToDOM(this, document, dtd, thisNode, classProperties);
		int size = components.size();
		for (int i = 0; i < size; i++) {
			P2DContainerInterface container = (P2DContainerInterface)components.get(i);
			container.writeToDOM(document, dtd, thisNode, classProperties);
		}
		return thisNode;
	}
	
	/**
	 * Writes through the DOM handler using both the framework and the P2D XML interpreters.
	 */
	public boolean writeToXML(String filename, boolean validate) {
		return FwkDOMHandler.writeToXML(
			this, 
			filename, 
			new Class[] { 
				com.calvato.fwk.FwkXmlInterpreter.class,
				P2DXmlInterpreter.class
			},
			validate
		);
	}
	
	/**
	 * Records the event even when no menu opens. It returns true only if the canvas is selectable
	 * and a menu was built and shown.
	 */
	public boolean openPopupMenu(MouseEvent ev) {
		saveLastMouseEvent(ev);
		
		if (getSelectable()) {
			JPopupMenu popup = FwkGUIFactory.createPopupMenu(getName(), getCommands(), false);
			if (popup != null) {
				popup.addPopupMenuListener(FwkPopupMenuUnregisterListener.getInstance());
				popup.show((Component)ev.getSource(), ev.getX(), ev.getY());
				return true;
			}
		}
		
		return false;
	}
	
	public String getShortName() {
		return getName();
	}

	/**
	 * Also resets the local point to the event coordinates; saveLocalMousePoint can replace it
	 * afterwards with a copy of another point.
	 */
	public void saveLastMouseEvent(MouseEvent ev) {
		lastMouseEvent = ev;
		localMousePoint = new Point2D.Double(ev.getX(), ev.getY()); 
	}
	
	public MouseEvent restoreLastMouseEvent() {
		return lastMouseEvent;
	}
	
	public void saveLocalMousePoint(Point2D p) {
		localMousePoint = new Point2D.Double(p.getX(), p.getY()); 
	}
	
	public Point2D restoreLocalMousePoint() {
		return localMousePoint;
	}

	/**
	 * Lists the canvas' own commands followed by a separator, then one grouping command per child
	 * that has commands, labelled with its title and icon and carrying the child's commands as a
	 * submenu.
	 */
	public FwkCommandInterface[] getComponentCommands() {
		Vector ret = new Vector<FwkCommandInterface>();
		
		FwkCommandInterface[] arr = getCommands();
		if (arr != null && arr.length != 0) {
			int size = arr.length;
			for (int i = 0; i < size; i++) ret.add(arr[i]);
			FwkCommandInterface cmd = new FwkCommand();
			cmd.setSeparator(true);
			ret.add(cmd);
		}
		
		int size = components.size();
		for (int i = 0; i < size; i++) {
			P2DContainerInterface container = (P2DContainerInterface)components.get(i);
			arr = container.getComponentCommands();
			if (arr != null && arr.length != 0) {
				FwkCommandInterface cmd = new FwkCommand();
				cmd.setTextKey(container.getTitle());
				cmd.setIconKey(container.getIconKey());
				cmd.setCommandName(container.getClass().getName());
				cmd.setCommands(arr);				
				ret.add(cmd);
			}
		}
		
		arr =  new FwkCommandInterface[ret.size()];
		return (FwkCommandInterface[])ret.toArray(arr);
	}

	static {
		// Runs once when the class loads, filling the shared descriptor that getDescriptor and
		// init attach to each canvas.
		descriptor.setAuthor("John Doe");
		descriptor.setBuild(version);
		descriptor.setDescription("The canvas of the p2d package");
		descriptor.setTitleName("P2DCanvas.Text.Title");
		descriptor.setName(P2DCanvas.class.getName());
		descriptor.setIconKey("Icon.P2DCanvas");
		descriptor.setCreationDate("$Date: 2007/06/28 06:50:41 $", null);
	}   
}
