/*
 * Declares a paintable background with its appearance, bounding box, visibility, color and
 * transparency.
 */
package com.calvato.interfaces.p2d;

import com.calvato.interfaces.fwk.FwkAppearanceInterface;
import com.calvato.interfaces.fwk.FwkInterface;

import java.awt.Color;
import java.awt.Graphics2D;

public interface P2DBackgroundInterface extends FwkInterface
{
  public void paint(Graphics2D g2d);
  public FwkAppearanceInterface getAppearance();
  public void setAppearance(FwkAppearanceInterface appearance);
  public P2DBoundingBoxInterface getBoundingBox();
  public void setBoundingBox(P2DBoundingBoxInterface boundingBox);
  /**
   * Both isVisible and getVisible are declared, so an implementation must supply each, and callers
   * may use either.
   */
  public boolean isVisible();
  public void setVisible(boolean visible);
  public boolean getVisible();
  public void setColor(Color color);
  public Color getColor();
  public void setTransparency(float transparency);
  public float getTransparency();
}
