/*
 * A 2D component that keeps its state in a pluggable model, draws through a pluggable view and
 * handles input through a pluggable control. Each of the three parts is created from a class id
 * stored as a property. Nearly every public method forwards to one of these parts and passes the
 * component itself as the first argument. Property setters read the old value from the model,
 * write the new one, fire a property change and record it in FwkChangeRegistry. A registration
 * count governs lifetime: the first counted registration with data flavors adds the component to a
 * producer, and release tears the three parts down once the count is back at zero. Call
 * initialize, then update or revalidate, before using the forwarding methods, since most of them
 * dereference model, view or control without a check.
 */
package com.calvato.p2d;

import com.calvato.fwk.FwkChangeRegistry;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkDescription;
import com.calvato.fwk.FwkException;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.fwk.factory.FwkDescriptionFactory;
import com.calvato.interfaces.fwk.FwkAppearanceInterface;
import com.calvato.interfaces.fwk.FwkArrayInterface;
import com.calvato.interfaces.fwk.FwkCommandInterface;
import com.calvato.interfaces.fwk.FwkDescriptionInterface;
import com.calvato.interfaces.fwk.FwkDialogPaneInterface;
import com.calvato.interfaces.fwk.FwkDialogPaneValueInterface;
import com.calvato.interfaces.p2d.P2DBackgroundInterface;
import com.calvato.interfaces.p2d.P2DBoundingBoxInterface;
import com.calvato.interfaces.p2d.P2DComponentControlInterface;
import com.calvato.interfaces.p2d.P2DComponentInterface;
import com.calvato.interfaces.p2d.P2DComponentModelInterface;
import com.calvato.interfaces.p2d.P2DComponentViewInterface;
import com.calvato.interfaces.p2d.P2DContainerInterface;
import com.calvato.interfaces.p2d.P2DControlInterface;
import com.calvato.interfaces.p2d.P2DFrameInterface;
import com.calvato.interfaces.p2d.P2DModelInterface;
import com.calvato.interfaces.p2d.P2DViewInterface;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.beans.PropertyChangeEvent;
import java.util.HashMap;

import javax.infobus.InfoBusEventListener;

public class P2DComponent
        extends P2DContainer
        implements P2DComponentInterface,
        P2DComponentModelInterface,
        P2DComponentViewInterface,
        P2DComponentControlInterface {

    /**
     * Build string handed to the descriptor in the static block and returned by getVersion.
     */
    public   static final String                    version         = "$Revision: 1.4 $";
    /**
     * Class-wide descriptor, filled once by the static block below; getDescriptor passes it
     * through FwkDescriptionFactory rather than returning it directly.
     */
    protected static final FwkDescriptionInterface  descriptor      = new FwkDescription();

    /**
     * State part; almost every getter and setter below dereferences it without a null check, so it
     * must be installed through setModel, updateModel or revalidate before those are called.
     */
    protected                     P2DModelInterface     model;
    /**
     * Drawing part; paint forwards to it unguarded, so painting before a view is installed throws.
     */
    protected                     P2DViewInterface      view;
    /**
     * Input part; the mouse, focus, popup and name-prompt methods forward to it and assume it is
     * present.
     */
    protected                     P2DControlInterface   control;
    /**
     * Number of counted registrations; register adds one, unregister removes one without going
     * below zero, and release only tears down when it is zero.
     */
    protected                     int                   registerCounter;
    /**
     * Whether the last mouseMoved point fell inside the bounding box, so mouseMoved can synthesize
     * a single enter or exit event when the pointer crosses the edge.
     */
    protected                     boolean               mouseIsInside;

    static {
        // Runs once when the class loads and fills the shared descriptor with the title key, icon
        // key, build and creation data that getDescriptor exposes.
        descriptor.setAuthor("Alex Example");
        descriptor.setBuild(version);
        descriptor.setDescription("The P2D component");
        descriptor.setTitleName("P2DComponent.Text.Title");
        descriptor.setName(P2DComponent.class.getName());
        descriptor.setIconKey("Icon.P2DComponent");
        descriptor.setCreationDate("$Date: 2005/02/03 14:51:12 $", null);
    }

    public String getVersion() {
        return version;
    }

    public static FwkDescriptionInterface getDescriptor() {
        // The class and the prepared descriptor both go to the factory, and whatever the factory
        // returns is handed back as is.
        return FwkDescriptionFactory.getDescriptor(P2DComponent.class, descriptor);
    }

    /******************************************************************
     * P2DComponent interface
     ******************************************************************/

    public boolean isMVCValid() {
        // True only when all three parts are installed; check this before calling methods that
        // forward to model, view or control unguarded.
        return (model != null && view != null && control != null);
    }

    /**
     * Resets the counter and the mouse flag, names the member and stores the default class ids
     * that loadModel, loadView and loadControl later resolve; it loads none of the three parts
     * itself.
     */
    public void initialize() {
        registerCounter = 0;
        mouseIsInside   = false;
	// This name already contains '@', so the setMemberName override below keeps it unchanged,
	// giving for example "Component[12345]@" followed by the bus name.
	setMemberName("Component[" + hashCode() + "]@" + P2D.BUSNAME);


	// Plain properties, each ending in "Id", which the load methods strip when the property bus
	// has no class name mapped to the id.
	setProperty("ModelClassId",   "P2DComponentModelId");
	setProperty("ViewClassId",    "P2DComponentViewId");
	setProperty("ControlClassId", "P2DComponentControlId");
    }

    /**
     *  Appends the bus name to the member name unless it already
     *  contains an '@'.
     **/
    public void setMemberName(String memberName) {
        // Only the presence of '@' is tested, so "Shape" becomes "Shape@" plus the bus name while
        // "Shape@other" is kept as given; a null name throws a NullPointerException here.
        if (memberName.indexOf('@') < 0) {
            memberName = memberName + "@" + P2D.BUSNAME;
        }
	super.setMemberName(memberName);
    }

    public void paint(Graphics2D g2) {
        // Passes a null container, so the view receives no container for this call.
        paint(null, g2);
    }

    public void paint(P2DContainerInterface container, Graphics2D g) {
        // Draws through the installed view with this component as the subject; throws if no view
        // is installed.
        view.paint(this, container, g);
    }

    public void unregisterContainer(P2DContainerInterface container) {
        // Tolerates a missing model, unlike registerContainer below, which calls the model without
        // a check.
        if (model != null) {
            model.unregisterContainer(this, container);
        }

    }

    public void registerContainer(P2DContainerInterface container, Graphics2D g) {
        // Hands the container and the graphics context to the model; there is no null check on the
        // model.
        model.registerContainer(this, container, g);
    }

    public AffineTransform getTransform(P2DContainerInterface container) {
        // Per-container transform held by the model, as opposed to getTransform() without
        // arguments, which reads the transform of the bounding box.
        return model.getTransform(this, container);
    }

    public void setTransform(P2DContainerInterface container, AffineTransform trans) {
        model.setTransform(this, container, trans);
    }

    public Point2D transformPoint(P2DContainerInterface container, Point2D p) {
        // With a container the model applies its container-specific mapping; the overload below
        // passes only the point.
        return model.transformPoint(this, container, p);
    }

    public Point2D transformPoint(Point2D p) {
        return model.transformPoint(this, p);
    }

    public AffineTransform getTransform() {
        // Reads the transform from the model's bounding box, so a model that returns a null box
        // makes this throw.
        P2DBoundingBoxInterface bb = model.getBoundingBox(this);
        return bb.getTransform();
    }

    /**
     * Marks this component as active (or inactive) within the given container.
     */
    public void setActive(P2DContainerInterface container, boolean flag) {
        // maintain the list of which component is active in which container
        if (flag) {
            // The inherited active map holds one component per container key, so activating this
            // component replaces whatever component was recorded for that container before.
            active.put(container, this);
        }
        else {
            // Removal goes by container only, so deactivating drops the entry for that container
            // whichever component it holds.
            active.remove(container);
        }
        // The active map is updated even with no model installed; only the model notification is
        // skipped.
        if (model != null) {
            model.setActive(this, container, flag);
        }
    }

    public boolean getActive(P2DContainerInterface container) {
        // Both conditions are needed: an entry for the container in the active map and the model
        // reporting this component active.
        Object aComp = active.get(container);
        // With no entry the model is not consulted; with an entry but no model installed, the
        // model call throws a NullPointerException.
        return aComp != null &&
               model.getActive(this, container);
    }

    public boolean hasActiveChild(P2DContainerInterface container) {
        return model.hasActiveChild(this, container);
    }

    public boolean isInside(P2DComponentInterface child, Point2D p) {
        return model.isInside(this, child, p);
    }

    public boolean isInside(P2DComponentInterface child, P2DBoundingBoxInterface box) {
        return model.isInside(this, child, box);
    }

    public boolean containsAllChildren(Point2D lower, Point2D upper) {
        return model.containsAllChildren(this, lower, upper);
    }

    public boolean containsAllChildren(P2DBoundingBoxInterface box) {
        return model.containsAllChildren(this, box);
    }

    /*****************************************************************
     * Implement InfoBus Consumer/Producer interface
     *
     ****************************************************************/

    public void register() {
        // Only counts the registrations.
        registerCounter++;
    }

    /**
     * The count is raised first, so the producer is involved only when this call makes the count
     * exactly 1.
     */
    protected void register(DataFlavor[] df) {
       register();
       // the first registration adds the component to the producer
       if (registerCounter == 1) {
           // Example: with a count of 0 this call makes it 1 and adds the component with the given
           // flavors; a second call makes it 2 and adds nothing.
           P2DComponentProducer.getInstanceByName(getInfoBusName()).addComponent(this,df);
       }
    }

    public int getRegisterCounter() {
        return registerCounter;
    }

    public void unregister() {
        // Non-persistent form of the two-argument unregister.
        unregister(false);
    }

    public void unregister(boolean persistent) {
       // Decrements the count, floored at zero, so surplus calls leave it at 0.
       if (registerCounter > 0)
           registerCounter--;
       else registerCounter = 0;

       // When the decrement leaves exactly one registration, a nested call removes that one too;
       // for example a count of 2 drops to 1, the nested call takes it to 0 and releases.
       if (registerCounter == 1)
           unregister(persistent);

       // Release is reached only once no registrations remain, and release checks the count again
       // itself.
       if (registerCounter == 0) {

           release();
       }
    }

    public void suspendPropertyChangeEvents(boolean flag) {
        super.suspendPropertyChangeEvents(flag);
    }

    /**
     * Tears down only when the count is zero; calling it while registrations remain does nothing.
     */
    public void release() {
        try {
          if (registerCounter == 0) {
              // Removes the component from the default producer before the three parts are
              // uninstalled.
              P2DComponentProducer.getInstance().removeComponent(this);

              // Each part is uninstalled with this component and then cleared, so isMVCValid turns
              // false and the forwarding methods fail until update or revalidate loads the parts
              // again.
              if (model   != null) {model.uninstall(this);   model   = null;}
              if (view    != null) {view.uninstall(this);    view    = null;}
              if (control != null) {control.uninstall(this); control = null;}

              // The superclass release runs last, after the parts are gone.
              super.release();
          }
        } catch (Throwable t) {
             t.printStackTrace();
        }
    }

    /**
     * By default the shared P2DComponentProducer is returned as source.
     **/
    public InfoBusEventListener getSource() {
        // Ignores the component's bus name and returns the default producer instance.
        return P2DComponentProducer.getInstance();
    }

    /**********************************************************************
     * (Re)Load the view of the component.
     **********************************************************************/

    public void updateView() throws FwkException {
	// Loading and installing share one try, so a failure in loadView, in the old view's uninstall
	// or in the new view's install all reach the caller as an FwkException with this component as
	// source.
	try {
	    setView(loadView());
	}
	catch (Throwable t) {
	    throw new FwkException(-1073676289, "$RCSfile: P2DComponent.java,v $", "$Revision: 1.4 $", "AH 1999-02-10 15:40", "Cannot update view", this, t);
	}
    }

    public void setView(P2DViewInterface newView) {

	// Compared by identity; passing the current view does nothing and fires no event.
	if (view != newView) {
	    P2DViewInterface      oldView = view;

	    // The old view is uninstalled before the field changes and the new one installed after, so
	    // at no point are two views installed on this component.
	    if (view != null)                   view.uninstall(this);
	    view = newView;
	    if (newView != null)                newView.install(this);

	    // Listeners receive the old and new view objects, and the registry then records the "View"
	    // change; null is accepted and leaves the component without a view.
	    firePropertyChange("View", oldView, newView);
	    FwkChangeRegistry.register(this, "View");
	}

    }

    public P2DViewInterface getView() {
        return view;
    }

    public String getViewClassId() {
	// The cast assumes the property holds a String; it is null until initialize or setViewClassId
	// stores one.
	return (String)getProperty("ViewClassId");
    }

    public void setViewClassId(String viewId) {
	String thisViewId = getViewClassId();

	// When no id is stored yet, the new id is stored without an event or registry entry; an
	// existing id is replaced, and announced, only when the strings differ.
	if (thisViewId != null) {
	    // viewId must not be null here, since compareTo is called on it.
	    if (viewId.compareTo(thisViewId) != 0) {
		String oldViewId = thisViewId;

		setProperty("ViewClassId", viewId);

		firePropertyChange("ViewClassId", oldViewId, viewId);
		FwkChangeRegistry.register(this, "ViewClassId");
	    }
	}
	else {
	    setProperty("ViewClassId", viewId);
	}
    }

    /**
     * Returns a new view instance without installing it; setView, updateView or revalidate does
     * the installing.
     */
    public P2DViewInterface       loadView() throws FwkException {
	// The bus may map an id to a full class name. Otherwise the name comes from the id, e.g.
	// "P2DComponentViewId" becomes "com.calvato.p2d.P2DComponentView".
	String                  className = FwkPropertyBus.getProperty(getViewClassId(), (String)null);

	// without a configured class name, derive it from the id by dropping the trailing "Id"
	if (className == null) {
	    // The id must be non-null and at least two characters long, otherwise length or substring
	    // throws here, before the try below, and the exception leaves this method unwrapped.
	    className = getViewClassId();
	    className = "com.calvato.p2d." + className.substring(0, className.length() - 2);
	}

	try {
	    // A class that does not implement P2DViewInterface fails at the cast, and that failure is
	    // wrapped by the catch below.
	    P2DViewInterface    view = (P2DViewInterface)FwkContainer.instantiate(className,
										  "Cannot load model <" + className + ">");

	    return view;
	}
	catch (Throwable t) {
	    // The caught Throwable is kept as the cause of the FwkException.
	    throw new FwkException(-1073676289, "$RCSfile: P2DComponent.java,v $", "$Revision: 1.4 $", "AH 1999-02-08 14:29", "Cannot load view: " + (className != null ? className : getViewClassId()), this, t);
	}
    }

    /**********************************************************************
     * (Re)Load the model of the component.
     **********************************************************************/

    public void updateModel() throws FwkException {
	try {
	    // Same pattern as updateView: loading and swapping happen inside one try, so any failure
	    // reaches the caller as an FwkException.
	    setModel(loadModel());
	}
	catch (Throwable t) {
	    throw new FwkException(-1073676289, "$RCSfile: P2DComponent.java,v $", "$Revision: 1.4 $", "AH 1999-02-10 15:45", "Cannot update model.", this, t);
	}
    }

    public void setModel(P2DModelInterface newModel) {

	// Identity comparison; setting the model already installed is a no-op without an event.
	if (model != newModel) {

	    P2DModelInterface     oldModel = model;
	    // The old model is uninstalled before the field changes; install is then called through
	    // the field, which by then holds the new model.
	    if (model != null)                  model.uninstall(this);
	    model = newModel;
	    if (newModel != null)               model.install(this);

	    // Listeners get the old and new model objects, followed by the registry entry for "Model".
	    firePropertyChange("Model", oldModel, newModel);
	    FwkChangeRegistry.register(this, "Model");
	}

    }

    public P2DModelInterface getModel() {
        return model;
    }

    public String getModelClassId() {
        return (String)getProperty("ModelClassId");
    }

    public void setModelClassId(String modelId) {
        String thisModelId = getModelClassId();

        if (thisModelId != null) {
            // Same rules as setViewClassId: the first id is stored silently, a later differing one
            // is announced, and a null modelId throws once an id exists.
            if (modelId.compareTo(thisModelId) != 0) {
                String oldModelId = thisModelId;

		setProperty("ModelClassId", modelId);

                firePropertyChange("ModelClassId", oldModelId, modelId);
		FwkChangeRegistry.register(this, "ModelClassId");
            }
        }
        else
	    setProperty("ModelClassId", modelId);
    }

    /**
     * Resolves the class name like loadView. For example, "P2DComponentModelId" becomes
     * "com.calvato.p2d.P2DComponentModel" when the bus has no entry.
     */
    public P2DModelInterface loadModel() throws FwkException {
        // Mirrors loadView and loadControl; the new model is returned, not installed.
        P2DModelInterface       model = null;
	String                  className = FwkPropertyBus.getProperty(getModelClassId(), (String)null);

	if (className == null) {
	    // An id that is null or shorter than two characters throws here, outside the try, so the
	    // exception is not wrapped.
	    className = getModelClassId();
	    className = "com.calvato.p2d." + className.substring(0, className.length() - 2);
	}

	try {
	    // Each call creates a fresh instance, so repeated loads never share a model object.
	    model = (P2DModelInterface)FwkContainer.instantiate(className,
								"Cannot load model <" + className + ">");

	    return model;
	}
	catch (Throwable t) {
	    throw new FwkException(-1073676289, "$RCSfile: P2DComponent.java,v $", "$Revision: 1.4 $", "AH 1999-02-08 14:30", "Cannot load model " + (className != null ? className : getModelClassId()), this, t);
	}
    }

    /**********************************************************************
     * (Re)Load the control of the component.
     **********************************************************************/

    public void updateControl() throws FwkException {
	// Failures from loading or swapping the control are wrapped the same way as for view and
	// model.
	try {
	    setControl(loadControl());
	}
	catch (Throwable t) {
	    throw new FwkException(-1073676289, "$RCSfile: P2DComponent.java,v $", "$Revision: 1.4 $", "AH 1999-02-23 15:11", "Cannot update control", this, t);
	}
    }

    /**
     * (Re)Loads model, view and control from their class ids.
     */
    public void update() throws FwkException {
	// The model is loaded first, then the view, then the control, each through its setter with its
	// own event; if one step throws, the later ones are skipped and the parts already replaced
	// stay in place.
	updateModel();
	updateView();
	updateControl();
    }

    public void setControl(P2DControlInterface newControl) {

	// Identity comparison, as in setView and setModel.
	if (control != newControl) {
	    P2DControlInterface     oldControl = control;

	    // The old control is uninstalled before the field changes and the new one installed after
	    // it.
	    if (control != null)            control.uninstall(this);
	    control = newControl;
	    if (newControl != null)         newControl.install(this);

	    firePropertyChange("Control", oldControl, newControl);
	    FwkChangeRegistry.register(this, "Control");
	}

    }

    public P2DControlInterface getControl() {
        FwkContainer.printStackTrace();
        return control;
    }

    public String getControlClassId() {
        return (String)getProperty("ControlClassId");
    }

    public void setControlClassId(String controlId) {
        String thisControlId = getControlClassId();

        if (thisControlId != null) {
            // controlId must not be null once an id is stored, because compareTo is called on it;
            // the first id is stored without an event.
            if (controlId.compareTo(thisControlId) != 0) {
                String oldControlId = thisControlId;

		setProperty("ControlClassId", controlId);

                firePropertyChange("ControlClassId", oldControlId, controlId);
		FwkChangeRegistry.register(this, "ControlClassId");
            }
        }
        else {
	    setProperty("ControlClassId", controlId);
        }
    }

    /**
     * Resolves the class name like loadModel; "P2DComponentControlId" becomes
     * "com.calvato.p2d.P2DComponentControl".
     */
    public P2DControlInterface    loadControl() throws FwkException {
	// Each call instantiates a fresh control; nothing is kept by the component until setControl is
	// called with it.
	String                  className = FwkPropertyBus.getProperty(getControlClassId(), (String)null);

	if (className == null) {
	    className = getControlClassId();
	    // A null id or one shorter than two characters throws here, before the try, so the error
	    // is not wrapped.
	    className = "com.calvato.p2d." + className.substring(0, className.length() - 2);
	}

	try {
	    P2DControlInterface    control = (P2DControlInterface)FwkContainer.instantiate(className,
											  "Cannot load model <" + className + ">");

	    return control;
	}
	catch (Throwable t) {
	    throw new FwkException(-1073676289, "$RCSfile: P2DComponent.java,v $", "$Revision: 1.4 $", "AH 1999-02-08 14:29", "Cannot load control " + (className != null ? className : getControlClassId()), this, t);
	}
    }

    /**
     *  Revalidate model, view and control, loading any of them that is missing.
     **/

     public void revalidate(boolean recursive) {
         // The superclass is revalidated before any of the three parts.
         super.revalidate(recursive);
         // An installed part is revalidated in place; a missing one is loaded from its class id
         // and installed through the matching setter, in the order model, view, control.
         if (model != null) {
             model.revalidate(this, recursive);
         } else {
             // Loading errors are not caught here; they reach the caller and the parts after the
             // failing one are left unchecked.
             setModel(loadModel());
         }
         if (view != null) {
             view.revalidate(this, recursive);
         } else {
             setView(loadView());
         }
         if (control != null) {
             control.revalidate(this, recursive);
         } else {
             setControl(loadControl());
         }
     }

    public void configure(Graphics2D g) {
        // Calls the model without a null check.
        model.configure(this, g);
    }

    public P2DBoundingBoxInterface getBoundingBox() {

        // With no model a new empty P2DBoundingBox is returned, so callers get a box rather than
        // null, but changes made to it are not kept by the component.
        if (model != null) {
            return model.getBoundingBox(this);
        } else {
            return new P2DBoundingBox();
        }
    }

    public void setBoundingBox(P2DBoundingBoxInterface bb) {
        P2DBoundingBoxInterface old = null;

        // Without a model nothing is stored and no event fires.
        if (model != null) {
            old = model.getBoundingBox(this);
            // Compared with equals, not identity, so repeated calls with equal bounds fire no
            // event and make no registry entry.
            if (old == null || !old.equals(bb)) {
                model.setBoundingBox(this, bb);
                firePropertyChange("BoundingBox", old, bb);
                FwkChangeRegistry.register(this, "BoundingBox");
            }
        }
    }

    public double getWidth() {
        // Width and height come from the model unguarded.
        return model.getWidth(this);
    }

    public double getHeight() {
        return model.getHeight(this);
    }

    /**
     *  return "known" dialog-panes for the given component.
     **/

    public HashMap getDialogPanes() {
        // The dialog-pane methods below all pass this component to the model and need a model to
        // be installed.
        return model.getDialogPanes(this);
    }

    /**
     *  return the dialog-pane valid for the given component and
     *  identification.
     **/

    public FwkDialogPaneInterface getDialogPane(String ident) {
        return model.getDialogPane(this, ident);
    }

    /**
     *  add a dialog-pane that is valid for the given component.
     **/

    public void addDialogPane(FwkDialogPaneInterface pane, String ident) {
        model.addDialogPane(this, pane, ident);
    }

    /**
     *  remove a dialog-pane that is valid for the given component.
     **/

    public void removeDialogPane(String ident) {
        model.removeDialogPane(this, ident);
    }

    /**
     *  return the values from all dialog-panes.
     */

    public HashMap getDialogPaneValues() {
        return model.getDialogPaneValues(this);
    }

    /**
     *  set the values from all dialog-panes.
     *  fire a DialogPaneValues-property-event which contains
     *  a HashMap of all dialog-pane values.
    **/

    public void setDialogPaneValues(HashMap values) {
        // The old map is read before the model is updated, so the event carries the previous
        // values alongside the new map.
        HashMap old = model.getDialogPaneValues(this);

        model.setDialogPaneValues(this, values);

        firePropertyChange("DialogPaneValues", old, values);
    }

    /**
     *  return the dialog-pane value of the given identification.
     **/

    public FwkDialogPaneValueInterface getDialogPaneValue(String ident) {
        return model.getDialogPaneValue(this, ident);
    }

    /**
     *  Reset any active (armed) handle concerning the current component.
     **/

    public void resetActiveHandle() {
        model.resetActiveHandle(this);
    }

    public int getActiveHandle() {
        return model.getActiveHandle(this);
    }

    /**
     *  Calculate the bounding box relative to a scale-center.
     **/

    public P2DBoundingBoxInterface calculateBoundingBoxRelativeTo(P2DBoundingBoxInterface bb, Point2D p) {
        return model.calculateBoundingBoxRelativeTo(this, bb, p);
    }

    /***************************************************************
     *
     * FwkAppearanceInterface
     *
     ***************************************************************/

    public void setClip(double x, double y, double width, double height) {
        // The four numbers become a Rectangle2D.Double; for example (0, 0, 10, 5) clips to the 10
        // by 5 rectangle at the origin.
        setClip(new Rectangle2D.Double(x, y, width, height));
    }

    public void setClip(Shape clip) {
    	// The appearance object is fetched once, so the old clip is read from and the new clip
    	// written to the same object.
    	FwkAppearanceInterface ap = model.getAppearance(this);
        Shape old = ap.getClip();

        ap.setClip(clip);
        // Unlike setStroke and setColor, a clip change does not request a repaint.
        firePropertyChange("Clip", old, clip);
        FwkChangeRegistry.register(this, "Clip");
    }

    public Shape getClip() {
        return model.getAppearance(this).getClip();
    }

    public void setStroke(Stroke s) {
    	// The appearance setters from here on share one order: read the old value, write the new
    	// one, fire the property change, record it in FwkChangeRegistry, and in some cases
    	// repaint.
    	Stroke old = model.getAppearance(this).getStroke();

        model.getAppearance(this).setStroke(s);
        firePropertyChange("Stroke", old, s);
        FwkChangeRegistry.register(this, "Stroke");
        // A stroke change requests a repaint right away.
        repaint();
    }

    public Stroke getStroke() {
        return model.getAppearance(this).getStroke();
    }

    public void setFill(Shape s) {
    	// A fill change is announced but not repainted here.
    	Shape old = model.getAppearance(this).getFill();

        model.getAppearance(this).setFill(s);
        firePropertyChange("Fill", old, s);
        FwkChangeRegistry.register(this, "Fill");
    }

    public Shape getFill() {
        return model.getAppearance(this).getFill();
    }

    public void setAppearance(FwkAppearanceInterface ap) {
    	// Replaces the whole appearance object in the model; the event carries the old and new
    	// objects, not the individual attributes.
    	FwkAppearanceInterface old = model.getAppearance(this);

        model.setAppearance(this, ap);
        firePropertyChange("Appearance", old, ap);
        FwkChangeRegistry.register(this, "Appearance");
    }

    public FwkAppearanceInterface getAppearance() {
        return model.getAppearance(this);
    }

    /**************************************************************************
     *
     * Frame representation
     *
     **************************************************************************/

    /**
     *  Retrieve the frame from a component.
     **/

    public P2DFrameInterface getFrame() {
        return model.getFrame(this);
    }

    public void setFrameVisible(boolean flag) {
	    // The old state is read before the change so the event reports the value it replaced.
	    Boolean old = new Boolean(model.getFrameVisible(this));

	    model.setFrameVisible(this, flag);
    	firePropertyChange("FrameVisible", old, new Boolean(flag));
    	FwkChangeRegistry.register(this, "FrameVisible");
    }

    public boolean getFrameVisible() {
    	return model.getFrameVisible(this);
    }

    public void setFrameLinesVisible(boolean flag) {
    	// Frame-line visibility follows the same read, write, fire, register order without a
    	// repaint.
    	Boolean old = new Boolean(model.getFrameLinesVisible(this));

        model.setFrameLinesVisible(this, flag);
        firePropertyChange("FrameLinesVisible", old, new Boolean(flag));
        FwkChangeRegistry.register(this, "FrameLinesVisible");
    }

    /**
     *  return state of visibility of the frame lines.
    **/

    public boolean getFrameLinesVisible() {
    	return model.getFrameLinesVisible(this);
    }

    public void setFrameHandlesVisible(boolean flag) {
    	// Handle visibility is announced the same way and does not repaint.
    	Boolean old = new Boolean(model.getFrameHandlesVisible(this));

        model.setFrameHandlesVisible(this, flag);
        firePropertyChange("FrameHandlesVisible", old, new Boolean(flag));
        FwkChangeRegistry.register(this, "FrameHandlesVisible");
    }

    /**
     *  return state of visibility of Handles.
    **/

    public boolean getFrameHandlesVisible() {
    	return model.getFrameHandlesVisible(this);
    }

    /**
     *  return true if the frame may contain handles for transformation.
     **/

    public boolean frameHasHandles() {
    	return model.frameHasHandles(this);
    }

    /**
     *  return the actual color of the frame.
    **/

    public Color getFrameColor() {
    	return model.getFrameColor(this);
    }

    /**
     *  set the color for the frame of the current component.
    **/

    public void setFrameColor(Color color) {
    	// The old color is taken from the model before it is replaced, so listeners can compare
    	// both.
    	Color old = model.getFrameColor(this);

        model.setFrameColor(this, color);
        firePropertyChange("FrameColor", old, color);
        FwkChangeRegistry.register(this, "FrameColor");
        // Repaints only when the model's frame reports itself visible; a hidden frame is recolored
        // without a repaint.
        if (model.getFrame(this).isVisible()) {
            repaint();
        }
    }

    /**
     *  set the transparency for the frame of the current component.
    **/

    public void setFrameTransparency(float transparency) {
    	Float old = new Float(model.getFrameTransparency(this));

        model.setFrameTransparency(this, transparency);
        // Here the registry entry is made before the property change fires, the reverse of most
        // setters in this class.
        FwkChangeRegistry.register(this, "FrameTransparency");
        firePropertyChange("FrameTransparency", old, new Float(transparency));
    }

    /**
     * return the actual transparency of the frame.
    **/

    public float getFrameTransparency() {
    	return model.getFrameTransparency(this);
    }

    public boolean getBackgroundVisible() {
    	return model.getBackgroundVisible(this);
    }

    public void setBackgroundVisible(boolean flag) {
    	Boolean old = new Boolean(model.getBackgroundVisible(this));

    	model.setBackgroundVisible(this, flag);
    	// As with the frame transparency, the registry entry comes before the event.
    	FwkChangeRegistry.register(this, "BackgroundVisible");
    	firePropertyChange("BackgroundVisible", old, new Boolean(flag));
    }

    public void setBackgroundColor(Color color) {
    	Color old = model.getBackgroundColor(this);

        model.setBackgroundColor(this, color);
        firePropertyChange("BackgroundColor", old, color);
        FwkChangeRegistry.register(this, "BackgroundColor");
        // Background color changes request a repaint right away.
        repaint();
    }

    public Color getBackgroundColor() {
    	return model.getBackgroundColor(this);
    }

    public void setBackgroundTransparency(float transparency) {
    	Float old = new Float(model.getBackgroundTransparency(this));

	    // Background transparency is stored and announced without a repaint.
	    model.setBackgroundTransparency(this, transparency);
	    firePropertyChange("BackgroundTransparency", old, new Float(transparency));
    	FwkChangeRegistry.register(this, "BackgroundTransparency");
    }

    public float getBackgroundTransparency() {
    	return model.getBackgroundTransparency(this);
    }



    /**
     *  Sets the line width of the stroke.
     */

    public void setLineWidth(float w) {
    	// Primitive old and new widths are passed straight to firePropertyChange.
    	float old = model.getAppearance(this).getLineWidth();

 	    model.getAppearance(this).setLineWidth(w);
	    firePropertyChange("LineWidth" , old, w);
    	FwkChangeRegistry.register(this, "LineWidth");
    	// Line width changes request a repaint.
    	repaint();
    }

    public float getLineWidth() {
    	return model.getAppearance(this).getLineWidth();
    }

    public void setDashArray(float[] arr) {
    	// The old array is read before the new one is set so the event can carry both.
    	float[] old = model.getAppearance(this).getDashArray();

    	model.getAppearance(this).setDashArray(arr);
	    firePropertyChange("DashArray", old, arr);
    	FwkChangeRegistry.register(this, "DashArray");
    }

    public float[] getDashArray() {
    	return model.getAppearance(this).getDashArray();
    }

    public void setDashPhase(float phase) {
    	float old = model.getAppearance(this).getDashPhase();

    	model.getAppearance(this).setDashPhase(phase);
	    firePropertyChange("DashPhase", old, phase);
    	FwkChangeRegistry.register(this, "DashPhase");
    }

    public float getDashPhase() {
    	return model.getAppearance(this).getDashPhase();
    }

    public void setEndCap(int cap) {
    	// End cap and line join are plain ints handed to the appearance without a range check
    	// here.
    	int old = model.getAppearance(this).getEndCap();

    	model.getAppearance(this).setEndCap(cap);
	    firePropertyChange("EndCap", old, cap);
    	FwkChangeRegistry.register(this, "EndCap");
    }

    public int getEndCap() {
    	return model.getAppearance(this).getEndCap();
    }

    public void setLineJoin(int join) {
    	int old = model.getAppearance(this).getLineJoin();

	    model.getAppearance(this).setLineJoin(join);
    	firePropertyChange("LineJoin", old, join);
    	FwkChangeRegistry.register(this, "LineJoin");
    }

    public int getLineJoin() {
    	return model.getAppearance(this).getLineJoin();
    }

    public void setMiterLimit(float limit) {
    	// Miter limit changes are stored and announced without a repaint.
    	float old = model.getAppearance(this).getMiterLimit();

	    model.getAppearance(this).setMiterLimit(limit);
    	firePropertyChange("MiterLimit", old, limit);
    	FwkChangeRegistry.register(this, "MiterLimit");
    }


    public float getMiterLimit() {
    	return model.getAppearance(this).getMiterLimit();
    }

    public Font getFont() {
    	return model.getAppearance(this).getFont();
    }

    /**
     *  Sets the font attribute of the P2DComponent object
     *
     *@param  newFont  The new font value
     */
    public void setFont(Font newFont) {
    	// The old font is read first so the event can report both fonts; the change then triggers
    	// a repaint.
    	Font old = model.getAppearance(this).getFont();

 	    model.getAppearance(this).setFont(newFont);
	    firePropertyChange("Font", old, newFont);
    	FwkChangeRegistry.register(this, "Font");
    	repaint();
    }

    public void setColor(Color color) throws FwkException {
    	// Declared to throw FwkException, yet the body only reads from and writes to the
    	// appearance.
    	Color old = model.getAppearance(this).getColor();

	    model.getAppearance(this).setColor(color);
    	firePropertyChange("Color", old, color);
    	FwkChangeRegistry.register(this, "Color");
    	// Color changes request a repaint.
    	repaint();
    }

    public Color getColor() throws FwkException {
    	return model.getAppearance(this).getColor();
    }

    public void setTransparency(float transparency) {
    	// Transparency is boxed because the event carries objects; no repaint follows.
    	Float old = new Float(model.getAppearance(this).getTransparency());

	    model.getAppearance(this).setTransparency(transparency);
    	firePropertyChange("Transparency", old, new Float(transparency));
    	FwkChangeRegistry.register(this, "Transparency");
    }

    public float getTransparency() {
        return model.getAppearance(this).getTransparency();
    }

    public boolean isVisible() {
        // isVisible and getVisible call two separate appearance methods; this class does not
        // combine them.
        return model.getAppearance(this).isVisible();
    }

    public boolean getVisible() {
    	return model.getAppearance(this).getVisible();
    }

    public void setVisible(boolean flag) {
    	// Visibility changes are announced and registered but not repainted here.
    	Boolean old = new Boolean(model.getAppearance(this).getVisible());

        model.getAppearance(this).setVisible(flag);
        firePropertyChange("Visible", old, new Boolean(flag));
        FwkChangeRegistry.register(this, "Visible");
    }

    public synchronized void propertyChange(PropertyChangeEvent ev) {
    }

    /*****************************************************************
     *
     * Functionality of P2DModelInterface
     *
     *****************************************************************/

    public void getAllArmedComponents(P2DContainerInterface container, double x, double y, FwkArrayInterface arr) {
		// The result is delivered by filling the caller's arr, not by a return value; x and y are
		// given alongside the container.
		model.getAllArmedComponents(this, container, x, y, arr);
    }

    public void getAllArmedComponents(P2DContainerInterface container, Point2D p, FwkArrayInterface arr) {
		// Point form of the same query; the model receives the point unchanged.
		model.getAllArmedComponents(this, container, p, arr);
    }

    public P2DComponentInterface getChild(Point2D p) {
        // Child lookup by point is left entirely to the model.
        return model.getChild(this, p);
    }

    public P2DComponentInterface getChild(double x, double y) {
		return model.getChild(this, x, y);
    }

    /*****************************************************************************************
     *
     * PROCESS EVENTS
     *
     *****************************************************************************************/


    public void processMouseEvent(MouseEvent e) {
        // The superclass handles the event first; the inherited active map, keyed by the event
        // source, then decides who receives it here.
        super.processMouseEvent(e);
        P2DComponentInterface component = (P2DComponentInterface)active.get(e.getSource());

        // No entry for the source ends handling here; an entry holding another component forwards
        // the whole event to it, and an entry holding this component sends it to the control with
        // a null container.
        if (component != null) {
			if (component != this)
                component.processMouseEvent(e);
			else control.processMouseEvent(this, null, e);
		}
    }

    public void processFocusEvent(FocusEvent e) {
        // Same routing as processMouseEvent, but there is no superclass call first.
        P2DComponentInterface component = (P2DComponentInterface)active.get(e.getSource());

        if (component != null) {
			if (component != this)
                component.processFocusEvent(e);
			else control.processFocusEvent(this, null, e);
		}
    }

    /*****************************************************************************************
     *
     * COMMANDS
     *
     *****************************************************************************************/

    public FwkCommandInterface[] getCommands() {
        // Guarded: with no model an empty array is returned, unlike the command methods below,
        // which need a model.
        if (model != null) {
            return model.getCommands(this);
        } else {
            return new FwkCommandInterface[0];
        }
    }

    /**
     * Adds a command to the model.
     *
     * @param command the command to add
     */
    public void addCommand(FwkCommandInterface command) {
        // The command and group methods call the model without passing this component, unlike the
        // rest of the class.
        model.addCommand(command);
    }

    public void addCommand(int index, FwkCommandInterface command) {
        // The index is handed to the model unchecked.
        model.addCommand(index, command);
    }

    public FwkCommandInterface getCommand(String commandName) {
    	return model.getCommand(commandName);
    }

    public void removeCommand(FwkCommandInterface command) {
        model.removeCommand(command);
    }

    public void setCommands(FwkCommandInterface[] commands) {
        model.setCommands(commands);
    }

    public boolean commandsAvailable() {
        return model.commandsAvailable();
    }

    /**
     *  Adds an existing command to a hierarchic group at the given index.
    **/

    public void addToGroup(int index, String groupIdent, String commandName) {
        // The group is named by groupIdent and the command by name; both strings go to the model
        // unchanged.
        model.addToGroup(index, groupIdent, commandName);
    }

    /**
     *  Adds an existing command to a hierarchic group.
    **/

    public void addToGroup(String groupIdent, String commandName) {
        model.addToGroup(groupIdent, commandName);
    }

    /**
     *  Removes a hierarchic command from a group.
     *
     *@see    #addToGroup
    **/

    public void removeFromGroup(String groupIdent, String commandName) {
       model.removeFromGroup(groupIdent, commandName);
    }

    public void deleteGroup(String groupIdent) {
        model.deleteGroup(groupIdent);
    }

    public FwkCommandInterface[] getGroup(String groupIdent) {
        // Guarded like getCommands, returning an empty array when no model is installed.
        if (model != null) {
            return model.getGroup(groupIdent);
        } else {
            return new FwkCommandInterface[0];
        }
    }

    /**
     * Check if a group is present.
     */
    public boolean groupExists(String groupIdent) {
        return model.groupExists(groupIdent);
    }

    public void setRatioFix(boolean flag) {
    	// The model's current value is checked first; nothing is stored or announced when the flag
    	// is unchanged.
    	boolean old = model.getRatioFix(this);

    	if (old != flag) {
    	    model.setRatioFix(this, flag);
    	    firePropertyChange("RatioFix", old, flag);
    	    FwkChangeRegistry.register(this, "RatioFix");
    	}
    }

    public boolean getRatioFix() {
    	return model.getRatioFix(this);
    }

    /*****************************************************************
     *
     * Implementation of P2DBoundingBoxInterface
     *
     *****************************************************************/


    public P2DBoundingBoxInterface closestIntersection(P2DBoundingBoxInterface[] bounds) {
        // The bounding-box methods from here on fetch the box from the model on every call and
        // forward to it, so they act on the model's current box and need a model that returns a
        // non-null box.
        return model.getBoundingBox(this).closestIntersection(bounds);
    }

    public boolean intersects(P2DBoundingBoxInterface bounds) {
        return model.getBoundingBox(this).intersects(bounds);
    }

    public boolean intersects(P2DBoundingBoxInterface[] bounds) {
        return model.getBoundingBox(this).intersects(bounds);
    }

    /**
     *  intersection but with given bounding-Box instead of inherit th model's bounding-box.
     * @param bounds
     * @param newBoundBox
     */

    public boolean intersects(P2DBoundingBoxInterface[] bounds, P2DBoundingBoxInterface newBoundBox) {
        // The second box is passed along to the model's box together with the array.
        return model.getBoundingBox(this).intersects(bounds, newBoundBox);
    }

    public boolean intersects(P2DBoundingBoxInterface bounds, P2DBoundingBoxInterface newBoundBox) {
        return model.getBoundingBox(this).intersects(bounds, newBoundBox);
    }


    public boolean contains(Point2D p) {
        // Point containment is decided by the model's box alone.
        return model.getBoundingBox(this).contains(p);
    }

    /***************************************************************************************
     *
     * BOUNDING-BOX
     *
     ***************************************************************************************/


    public boolean contains(P2DBoundingBoxInterface box) {
        return model.getBoundingBox(this).contains(box);
    }


    /**
     *  Gets the upper attribute of the P2DBoundingBox object
     *
     *@param  upper  The upper or null
     */
    public void getUpper(Point2D upper) {
	model.getBoundingBox(this).getUpper(upper);
    }


    /**
     *  Sets the lower attribute of the P2DBoundingBox object
     *
     *@param  lower  The new lower value
     */
    public void setLower(Point2D lower) {
	// Writes straight into the model's box, with no property change or registry entry, unlike
	// setBoundingBox.
	model.getBoundingBox(this).setLower(lower);
    }


    /**
     *  Sets the upper attribute of the P2DBoundingBox object
     *
     *@param  upper  The new upper value
     */
    public void setUpper(Point2D upper) {
	model.getBoundingBox(this).setUpper(upper);
    }



    public double getArea() {
        return model.getBoundingBox(this).getArea();
    }

    /**
     *  transformed width-value of the current bounding-box.
     */

    public double getScaledWidth() {
        return model.getBoundingBox(this).getScaledWidth();
    }

    /**
     *  transformed height-value of the current bounding-box.
     */

    public double getScaledHeight() {
        return model.getBoundingBox(this).getScaledHeight();
    }

    /**
     *  sets the width-value of the current bounding-box.
     */

    public void setWidth(double width) {
        // Width and height are written into the box without any event.
        model.getBoundingBox(this).setWidth(width);
    }

    /**
     *  sets the height-value of the current bounding-box.
     */

    public void setHeight(double height) {
        model.getBoundingBox(this).setHeight(height);
    }


    /**
     *  Gets the rectangle attribute of the P2DBoundingBox object
     *
     *@return    The rectangle value
     */
    public Rectangle2D getRectangle() {
        return model.getBoundingBox(this).getRectangle();
    }


    /**
     *  Moves the bounding-box by the given differences.
     *
     *@param  xDiff  difference in x
     *@param  yDiff  difference in y
     */
    public void move(double xDiff, double yDiff) {
       // Moves the model's box in place; no event is fired and no repaint is requested.
       model.getBoundingBox(this).move(xDiff, yDiff);
    }


    public boolean isInside(P2DBoundingBoxInterface box) {
        return model.getBoundingBox(this).isInside(box);
    }


    public void setScale(double xFactor, double yFactor) {
        // Scale and offset go straight to the box and are not announced.
        model.getBoundingBox(this).setScale(xFactor, yFactor);
    }

    public void setOffset(double xOffset, double yOffset) {
        model.getBoundingBox(this).setOffset(xOffset, yOffset);
    }


    /**
     *  Sets the xScale attribute of the P2DBoundingBox object
     *
     *@param  offset  The new xScale offset
     *@param  scale   The new xScale value
     */
    public void setXScale(double offset, double scale) {
	// Offset and scale for one axis are handed to the box in a single call.
	model.getBoundingBox(this).setXScale(offset, scale);
    }

    /**
     *  Sets the yScale attribute of the P2DBoundingBox object
     *
     *@param  offset  The new yScale offset
     *@param  scale   The new yScale value
     */
    public void setYScale(double offset, double scale) {
	model.getBoundingBox(this).setYScale(offset, scale);
    }

    public double getXFactor() {
        return model.getBoundingBox(this).getXFactor();
    }

    public double getYFactor() {
        return model.getBoundingBox(this).getYFactor();
    }

    public double getXOffset() {
        return model.getBoundingBox(this).getXOffset();
    }

    public double getYOffset() {
        return model.getBoundingBox(this).getYOffset();
    }



    /**
     *  Gets the inverseTransform attribute of the P2DBoundingBoxInterface object
     *
     *@return    The inverseTransform value
     */
    public AffineTransform getInverseTransform() {
       // The inverse transform here is the same one the mouse and focus handlers below use to
       // obtain local points.
       return model.getBoundingBox(this).getInverseTransform();
    }

    /**
     *  Transform a point with the inverse transform matrix.
     *
     *@param  p  the point to transform
     *@return    the transformed point
     */
    public Point2D inverseTransformPoint(Point2D p) {
	return model.getBoundingBox(this).inverseTransformPoint(p);
    }


    /**
     *  Gets the lower attribute of the P2DBoundingBox object
     *
     *@param  lower  The lower or null value
     */
    public void getLower(Point2D lower) {
	model.getBoundingBox(this).getLower(lower);
    }

    public Point2D getUpper() {
        return model.getBoundingBox(this).getUpper();
    }

    public Point2D getLower() {
        return model.getBoundingBox(this).getLower();
    }


    /**
     *  Gets the upper attribute of the P2DBoundingBox object
     *
     *@return    The upper value
     */
    public Point2D getScaledUpper() {
       return model.getBoundingBox(this).getScaledUpper();
    }

    /**
     *  Gets the lower attribute of the P2DBoundingBox object
     *
     *@return    The lower value
     */
    public Point2D getScaledLower() {
	return model.getBoundingBox(this).getScaledLower();
    }


    /**
     *  Gets the scaledUpper attribute of the P2DBoundingBox object
     *
     *@param  upper  The scaledUpper value
     */
    public void getScaledUpper(Point2D upper) {
        model.getBoundingBox(this).getScaledUpper(upper);
    }


    /**
     *  Gets the scaledLower attribute of the P2DBoundingBox object
     *
     *@param  lower  The scaledLower value
     */
    public void getScaledLower(Point2D lower) {
    	model.getBoundingBox(this).getScaledLower(lower);
    }

    /***************************************************************************************
     * Handle-Details.
     ***************************************************************************************/


    public void setActiveHandle(int index) {
        // The handle index is handed to the model unchecked.
        model.setActiveHandle(this, index);
    }

    /**
     *  Scale a stroke.
     **/

    public BasicStroke scaleStroke(AffineTransform at) {
        // The two-argument form below additionally passes an explicit line width.
        return model.scaleStroke(this, at);
    }

    /**
     *  Scale a stroke.
     **/

   public BasicStroke scaleStroke(AffineTransform at, float lw) {
        return model.scaleStroke(this, at, lw);
    }

    public void setTransform(AffineTransform t) {
	// not supported
    }


    public void setTranslation(double x, double y) {
	// not supported
    }


    /**
     *  Gets the translation attribute of the P2DBoundingBoxInterface object
     *
     *@return    The translation value
     */
    public Point2D getTranslation() {
        // Always returns a new point at (0, 0); translation is not tracked by this class.
        return(new Point2D.Double());
    }

    /**
     *  Get the map of all containers for which this modelInterface is registered.
     **/

    public HashMap getContainerMap() {
        // The container map is read from and written to the model for this component.
        return model.getContainerMap(this);
    }


    /**
     *  Set the map of all containers for which this modelInterface is registered.
     **/

    public void setContainerMap(HashMap map) {
    	model.setContainerMap(this, map);
    }

    public P2DBackgroundInterface getBackground() {
        // The background object comes from the model unguarded.
        return model.getBackground(this);
    }

    public boolean isInternalMouseListenerActive() {
        return model.isInternalMouseListenerActive(this);
    }

    public void setInternalMouseListenerActive(boolean flag) {
        // Compared before changing, like setRatioFix, so setting the current value fires nothing.
        boolean old = model.isInternalMouseListenerActive(this);

        if (old != flag) {
            model.setInternalMouseListenerActive(this, flag);
	        firePropertyChange("InternalMouseListenerActive", old, flag);
	        FwkChangeRegistry.register(this, "InternalMouseListenerActive");
        }
    }


    public boolean getInternalMouseListenerActive() {
        // Same value as isInternalMouseListenerActive, under the bean getter name.
        return model.isInternalMouseListenerActive(this);
    }

    public boolean getSelectable() {
        // Selectable only when the superclass allows it and the model's internal mouse listener is
        // active; with no model this throws.
        return super.getSelectable() && isInternalMouseListenerActive();
    }

    public void mouseClicked(Point2D p, MouseEvent e) {
        // The incoming point is in the container's space; the inverse of the box transform gives
        // local coordinates, which are saved and passed to the control. For example, if the box
        // transform is a pure translation by (10, 20), a container point (15, 25) reaches the
        // control as (5, 5).
        Point2D mp = model.getBoundingBox(this).inverseTransformPoint(p);
	    saveLocalMousePoint(mp);
        control.mouseClicked(this, mp, e);
    }

    public void mousePressed(Point2D p, MouseEvent e) {
        // Same conversion and save as in mouseClicked before the control sees the press.
        Point2D mp = model.getBoundingBox(this).inverseTransformPoint(p);
	    saveLocalMousePoint(mp);
        control.mousePressed(this, mp, e);
    }

    public void mouseReleased(Point2D p, MouseEvent e) {
        Point2D mp = model.getBoundingBox(this).inverseTransformPoint(p);
	    saveLocalMousePoint(mp);
        control.mouseReleased(this, mp, e);
    }

    public void mouseEntered(Point2D p, MouseEvent e) {
        // Enter and exit events arriving here go to the control directly and leave mouseIsInside
        // unchanged.
        Point2D mp = model.getBoundingBox(this).inverseTransformPoint(p);
	    saveLocalMousePoint(mp);
        control.mouseEntered(this, mp, e);
    }

    public void mouseExited(Point2D p, MouseEvent e) {
        Point2D mp = model.getBoundingBox(this).inverseTransformPoint(p);
	    saveLocalMousePoint(mp);
        control.mouseExited(this, mp, e);
    }

    public void mouseMoved(Point2D p, MouseEvent e) {
	    // The box is fetched once and used for both the conversion and the containment test, so
	    // both see the same bounds.
	    P2DBoundingBoxInterface bb = model.getBoundingBox(this);
        Point2D mp = bb.inverseTransformPoint(p);

	    saveLocalMousePoint(mp);

	    // synthesize enter/exit events when crossing the bounding-box
	    boolean contains = bb.contains(mp);

	    // Example: a move from outside to inside sets the flag and sends mouseEntered, then
	    // mouseMoved; later moves inside send only mouseMoved until a point outside sends
	    // mouseExited.
	    if (contains && !mouseIsInside) {
	        mouseIsInside = true;
            control.mouseEntered(this, mp, e);

        } else
        if (!contains && mouseIsInside) {
	        mouseIsInside = false;
            control.mouseExited(this, mp, e);
	    }
        // mouseMoved is sent after any synthesized enter or exit event.
        control.mouseMoved(this, mp, e);

    }

    public void mouseDragged(Point2D p, MouseEvent e) {
        // Drag points are converted and saved the same way.
        Point2D mp = model.getBoundingBox(this).inverseTransformPoint(p);
	    saveLocalMousePoint(mp);
	    control.mouseDragged(this, mp, e);
    }

    public void focusGained(Point2D p, FocusEvent e) {
        // Focus events carry a point as well and are converted into local coordinates before the
        // control sees them.
        Point2D mp = model.getBoundingBox(this).inverseTransformPoint(p);
	    saveLocalMousePoint(mp);
        control.focusGained(this, mp, e);
    }

    public void focusLost(Point2D p, FocusEvent e) {
        Point2D mp = model.getBoundingBox(this).inverseTransformPoint(p);
	    saveLocalMousePoint(mp);
        control.focusLost(this, mp, e);
    }

    public String askForName(Container parent, String title, String defaultValue) {
        // The control shows the prompt and receives this component as the one being named.
        return control.askForName(parent, this, title, defaultValue);
    }


    /**
     *  Lets the superclass open its popup-menu first; if it does not,
     *  the control opens one.
    **/
    public boolean openPopupMenu(MouseEvent ev) {
        // Returns true when either the superclass or the control opened a menu.
        if (!super.openPopupMenu(ev)) {
            return control.openPopupMenu(this, ev);
        } else {
            return true;
        }
    }

    /**
     * Return the short name of the component.
     **/
    public String getShortName() {
	// The short name comes from the model, not from the stored name.
	return model.getShortName(this);
    }

    public void setName(String name) {
        Object obj;
        // found starts true so the lookup runs at least once.
        boolean found = true;
        String usedName = name;
        int counter = 1;

        while (found) { // Test if there is already a component with this name
            // Each candidate name is looked up in the consumer for this component's bus.
            obj = P2DComponentConsumer.getInstanceByName(getInfoBusName()).findComponent(usedName);

            found = obj != null;
            if (found) {
                // Example: if "Box" and "Box_1" belong to other components, the candidates are
                // "Box", "Box_1", then "Box_2", which is used; a match that is this same component
                // ends the search and keeps that name.
                if (!obj.equals(this)) // Name taken by another component: try the next suffix.
                    usedName = name + "_" + counter++;
                else found = false;
            }
        }
        // The name finally stored may differ from the one passed in.
        super.setName(usedName);
    }

    public void saveLocalMousePoint(Point2D p) {
        // Copies the coordinates into a new point, so later changes to the caller's point do not
        // alter the saved one; a null point throws here.
        localMousePoint = new Point2D.Double(p.getX(), p.getY());
    }

    public Point2D restoreLocalMousePoint() {
        // Returns the stored point object itself rather than a copy.
        return localMousePoint;
    }

    public boolean boundsAcceptable(Point2D lower, Point2D upper) {
        // Whether the proposed corners are acceptable is decided entirely by the model.
        return model.boundsAcceptable(this, lower, upper);
    }

    public void setDecorated(boolean flag) {
        // Compared with the model's current value first, so an unchanged flag fires no event and
        // makes no registry entry.
        boolean old = model.getDecorated(this);

        if (old != flag) {
            model.setDecorated(this, flag);
            firePropertyChange("Decorated", old, flag);
            FwkChangeRegistry.register(this, "Decorated");
        }
    }

    public boolean getDecorated() {
        return model.getDecorated(this);
    }
}
