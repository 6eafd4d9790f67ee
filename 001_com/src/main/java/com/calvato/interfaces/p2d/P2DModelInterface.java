/*
 * Declares the model side of a Plot2D component, which is also a member of the framework info bus.
 * Every method except initialize takes the component as its first argument, so the model reads and
 * writes that component's state: bounding box, appearance, background, frame, handles, dialog
 * panes and more. Several methods also take a container, tying a value such as the affine
 * transform, the active flag or the armed-component search to one component within one container.
 */
package com.calvato.interfaces.p2d;

import com.calvato.interfaces.fwk.FwkAppearanceInterface;
import com.calvato.interfaces.fwk.FwkArrayInterface;
import com.calvato.interfaces.fwk.FwkCommandInterface;
import com.calvato.interfaces.fwk.FwkDialogPaneInterface;
import com.calvato.interfaces.fwk.FwkDialogPaneValueInterface;
import com.calvato.interfaces.fwk.FwkInfoBusMemberInterface;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.util.HashMap;

/**
 * Plot2D Framework Model Interface.
 * P2D Model Interface is implemented by all classes that implement P2D Model.
 *
 */

public interface P2DModelInterface extends FwkInfoBusMemberInterface
{	
	public void initialize();
	/**
	 * Install and uninstall form a pair taking the same component, and the view interface declares
	 * the same pair.
	 */
	public void install(P2DComponentInterface comp);
	public void uninstall(P2DComponentInterface comp);

	/**
	 * The box comes back as the return value, and refBBox and refPoint only supply the reference
	 * it is computed against.
	 */
	public P2DBoundingBoxInterface calculateBoundingBoxRelativeTo(P2DComponentInterface comp, P2DBoundingBoxInterface refBBox, Point2D refPoint);
	
	/**
	 * Dialog panes are kept per component under String keys. The raw HashMap returns entries as
	 * Object, so callers cast them, and add, get and remove each address one pane by its key.
	 */
	public HashMap getDialogPanes(P2DComponentInterface comp); 
	public FwkDialogPaneInterface getDialogPane(P2DComponentInterface comp, String key);
	public void addDialogPane(P2DComponentInterface comp, FwkDialogPaneInterface dialogPane, String key);
	public void removeDialogPane(P2DComponentInterface comp, String key);

	/**
	 * Dialog-pane values follow the pane map: setDialogPaneValues replaces the whole map, and
	 * getDialogPaneValue fetches one entry by key.
	 */
	public HashMap getDialogPaneValues(P2DComponentInterface comp); 
	public void setDialogPaneValues(P2DComponentInterface comp, HashMap values);
	public FwkDialogPaneValueInterface getDialogPaneValue(P2DComponentInterface comp, String key);

	public FwkCommandInterface[] getCommands(P2DComponentInterface comp);

	public void setRatioFix(P2DComponentInterface comp, boolean ratioFix);
	public boolean getRatioFix(P2DComponentInterface comp);

	public void setDecorated(P2DComponentInterface comp, boolean decorated);
	public boolean getDecorated(P2DComponentInterface comp);

	/**
	 * The same revalidate signature appears on the view interface, and requestParent controls
	 * whether the request goes beyond this component.
	 */
	public void revalidate(P2DComponentInterface comp, boolean requestParent);

	public void setAppearance(P2DComponentInterface comp, FwkAppearanceInterface appearance);
	public FwkAppearanceInterface getAppearance(P2DComponentInterface comp);

	public P2DBoundingBoxInterface getBoundingBox(P2DComponentInterface comp);
	public void setBoundingBox(P2DComponentInterface comp, P2DBoundingBoxInterface bBox);

	public double getWidth(P2DComponentInterface comp);
	public double getHeight(P2DComponentInterface comp);

	/**
	 * registerContainer receives the Graphics2D in use and unregisterContainer does not. The
	 * container passed here is the same key later used by getTransform, setTransform, setActive
	 * and the three-argument transformPoint.
	 */
	public void registerContainer(P2DComponentInterface comp, P2DContainerInterface container, Graphics2D g2);
	public void unregisterContainer(P2DComponentInterface comp, P2DContainerInterface container);

	/**
	 * This overload has no container, so unlike the next one it cannot pick a per-container
	 * transform.
	 */
	public Point2D transformPoint(P2DComponentInterface comp, Point2D p);
	public Point2D transformPoint(P2DComponentInterface comp, P2DContainerInterface container, Point2D p);

	/**
	 *	@return the AffineTransform associated with container which must contain comp.
	 *
	 */
	public AffineTransform getTransform(P2DComponentInterface comp, P2DContainerInterface container);
	
	/**
	 *	Sets the AffineTransform associated with container.
	 *  Container must contain comp.
	 *
	 */
	public void setTransform(P2DComponentInterface comp, P2DContainerInterface container, AffineTransform at);

	public void configure(P2DComponentInterface comp, Graphics2D g2);

	public boolean getBackgroundVisible(P2DComponentInterface comp);
	public void setBackgroundVisible(P2DComponentInterface comp, boolean visible);
	public void setBackgroundColor(P2DComponentInterface comp, Color backgroundColor);
	public Color getBackgroundColor(P2DComponentInterface comp);
	public void setBackgroundTransparency(P2DComponentInterface comp, float t);
	public float getBackgroundTransparency(P2DComponentInterface comp);

	public P2DFrameInterface getFrame(P2DComponentInterface comp);
	public void setFrameVisible(P2DComponentInterface comp, boolean visible);
	public boolean getFrameVisible(P2DComponentInterface comp);
	public void setFrameLinesVisible(P2DComponentInterface comp, boolean visible);
	public boolean getFrameLinesVisible(P2DComponentInterface comp);
	public void setFrameHandlesVisible(P2DComponentInterface comp, boolean visible);
	public boolean getFrameHandlesVisible(P2DComponentInterface comp);
	/**
	 * frameHasHandles asks whether the frame has handles at all, while getFrameHandlesVisible
	 * reports whether they are shown.
	 */
	public boolean frameHasHandles(P2DComponentInterface comp);
	public void setFrameColor(P2DComponentInterface comp, Color color);
	public Color getFrameColor(P2DComponentInterface comp);
	public void setFrameTransparency(P2DComponentInterface comp, float t);
	public float getFrameTransparency(P2DComponentInterface comp);

	/**
	 * The active flag is stored per container, so one component can be active in one container and
	 * not in another.
	 */
	public void setActive(P2DComponentInterface comp, P2DContainerInterface container, boolean active);
	public boolean getActive(P2DComponentInterface comp, P2DContainerInterface container);
	public boolean hasActiveChild(P2DComponentInterface comp, P2DContainerInterface container);

	/**
	 * The container here is typed as a component, not as P2DContainerInterface, and the two
	 * overloads test a box or a single point.
	 */
	public boolean isInside(P2DComponentInterface comp, P2DComponentInterface container, P2DBoundingBoxInterface bb);
	public boolean isInside(P2DComponentInterface comp, P2DComponentInterface container, Point2D p);
	public boolean containsAllChildren(P2DComponentInterface comp, P2DBoundingBoxInterface bb);
	/**
	 * The two points give the same test as the bounding-box overload, using two corners instead of
	 * a box.
	 */
	public boolean containsAllChildren(P2DComponentInterface comp, Point2D p1, Point2D p2);

	public BasicStroke scaleStroke(P2DComponentInterface comp, AffineTransform at);	
	public BasicStroke scaleStroke(P2DComponentInterface comp, AffineTransform at, float curve);

	/**
	 * Results are added to the graph array argument rather than returned, and the Point2D overload
	 * takes the same coordinates as x and y.
	 */
	public void getAllArmedComponents(P2DComponentInterface comp, P2DContainerInterface container, double x, double y, FwkArrayInterface graph);
	public void getAllArmedComponents(P2DComponentInterface comp, P2DContainerInterface container, Point2D p, FwkArrayInterface graph);
	
	public P2DComponentInterface getChild(P2DComponentInterface comp, double x, double y);
	public P2DComponentInterface getChild(P2DComponentInterface comp, Point2D point);
	
	/**
	 * The active handle is an int index, and resetActiveHandle clears it without the caller
	 * choosing a value.
	 */
	public void resetActiveHandle(P2DComponentInterface comp);
	public int getActiveHandle(P2DComponentInterface comp);
	public void setActiveHandle(P2DComponentInterface comp, int activeHandle);

	/**
	 * The container map is a raw HashMap, so its key and value types are not checked at compile
	 * time.
	 */
	public HashMap getContainerMap(P2DComponentInterface comp);
	public void setContainerMap(P2DComponentInterface comp, HashMap containerMap);

	public P2DBackgroundInterface getBackground(P2DComponentInterface comp);
	
	public String getShortName(P2DComponentInterface comp);
	
	/**
	 * tl and br are the top-left and bottom-right corners of proposed bounds.
	 */
	public boolean boundsAcceptable(P2DComponentInterface comp, Point2D tl, Point2D br);
	
	public boolean isInternalMouseListenerActive(P2DComponentInterface comp);
	public void setInternalMouseListenerActive(P2DComponentInterface comp, boolean active);
	
}
