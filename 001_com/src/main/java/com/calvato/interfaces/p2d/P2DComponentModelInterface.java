/*
 * Declares the model contract of a plot component. It covers ratio and decoration flags,
 * appearance, bounding box and size, background and frame settings, handle selection, child lookup
 * by point, stroke scaling and dialog panes. The transform, point transformation and the active
 * flag are read and written with a parent container passed in, so one component may report
 * different values under different parents. registerContainer, unregisterContainer and a container
 * map sit alongside these calls.
 */
package com.calvato.interfaces.p2d;

import com.calvato.interfaces.fwk.FwkAppearanceInterface;
import com.calvato.interfaces.fwk.FwkDialogPaneInterface;
import com.calvato.interfaces.fwk.FwkDialogPaneValueInterface;
import com.calvato.interfaces.fwk.FwkInstructionInterface;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.util.HashMap;

public interface P2DComponentModelInterface extends FwkInstructionInterface
{
  public void setRatioFix(boolean ratioFix);
  public boolean getRatioFix();
  public void setDecorated(boolean decorated);
  public boolean getDecorated();
  public void revalidate(boolean value);
  public void setAppearance(FwkAppearanceInterface appearance);
  public FwkAppearanceInterface getAppearance();
  public P2DBoundingBoxInterface getBoundingBox();
  public void setBoundingBox(P2DBoundingBoxInterface boundingBox);
  public double getWidth();
  public double getHeight();
  public void unregisterContainer(P2DContainerInterface container);
  /**
   * Registration takes a Graphics2D as well as the container, while unregistering needs the
   * container alone.
   */
  public void registerContainer(P2DContainerInterface container, Graphics2D g2d);
  public Point2D transformPoint(Point2D point);
  /**
   * Point transformation comes with and without a parent argument. The two-argument form pairs
   * with getTransform and setTransform, which also take the parent.
   */
  public Point2D transformPoint(P2DContainerInterface parent, Point2D point);
  public AffineTransform getTransform(P2DContainerInterface parent);
  public void setTransform(P2DContainerInterface parent, AffineTransform transform);
  public boolean getBackgroundVisible();
  public void setBackgroundVisible(boolean backgroundVisible);
  public void setBackgroundColor(Color backgroundColor);
  public Color getBackgroundColor();
  public void setBackgroundTransparency(float backgroundTransparency);
  public float getBackgroundTransparency();
  public P2DFrameInterface getFrame();
  public void setFrameVisible(boolean frameVisible);
  public boolean getFrameVisible();
  public void setFrameLinesVisible(boolean frameLinesVisible);
  public boolean getFrameLinesVisible();
  public void setFrameHandlesVisible(boolean frameHandlesVisible);
  public boolean getFrameHandlesVisible();
  public boolean frameHasHandles();
  public void setFrameColor(Color frameColor);
  public Color getFrameColor();
  public void setFrameTransparency(float frameTransparency);
  public float getFrameTransparency();
  public void setActive(P2DContainerInterface parent, boolean active);
  public boolean getActive(P2DContainerInterface parent);
  public boolean hasActiveChild(P2DContainerInterface parent);
  /**
   * isInside takes a P2DComponentInterface as its parent, unlike the container-typed parent of the
   * transform and active-flag calls.
   */
  public boolean isInside(P2DComponentInterface parent, Point2D point);
  public boolean isInside(P2DComponentInterface parent, P2DBoundingBoxInterface boundingBox);
  public boolean containsAllChildren(Point2D lower, Point2D upper);
  public boolean containsAllChildren(P2DBoundingBoxInterface boundingBox);
  /**
   * Both overloads produce a BasicStroke from an AffineTransform; the second also takes the stroke
   * width as a float.
   */
  public BasicStroke scaleStroke(AffineTransform affineTransform);
  public BasicStroke scaleStroke(AffineTransform affineTransform, float strokeWidth);
  public P2DComponentInterface getChild(double x, double y);
  public P2DComponentInterface getChild(Point2D point);
  /**
   * The active handle is an int value with a separate reset call.
   */
  public void resetActiveHandle();
  public int getActiveHandle();
  public void setActiveHandle(int activeHandle);
  public HashMap getContainerMap();
  public void setContainerMap(HashMap containerMap);
  public P2DBackgroundInterface getBackground();
  public HashMap getDialogPanes();
  public FwkDialogPaneInterface getDialogPane(String name);
  public void addDialogPane(FwkDialogPaneInterface dp, String name);
  public void removeDialogPane(String name);
  public HashMap getDialogPaneValues();
  public void setDialogPaneValues(HashMap dialogPaneValues);
  public FwkDialogPaneValueInterface getDialogPaneValue(String name);
  /**
   * Takes the proposed lower and upper corner points and answers with a boolean, so a caller can
   * test bounds before applying them.
   */
  public boolean boundsAcceptable(Point2D lower, Point2D upper);
}
