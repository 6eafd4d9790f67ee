/*
 * Declares a drawing panel that is also a container, with an off-screen image, image creation and
 * a bounding box.
 */
package com.calvato.interfaces.p2d;

import com.calvato.interfaces.fwk.FwkPanelInterface;

import java.awt.Image;

public interface P2DCanvasInterface extends P2DContainerInterface, FwkPanelInterface
{
  public Image getOffScreenImage();
  public Image createImage(int w, int h);
  public P2DBoundingBoxInterface getBoundingBox();
}
