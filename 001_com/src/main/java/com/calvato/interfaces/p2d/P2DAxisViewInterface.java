/*
 * Adds grid drawing, given a component and a range, to the component view contract.
 */
package com.calvato.interfaces.p2d;

import java.awt.Graphics2D;

public interface P2DAxisViewInterface extends P2DComponentViewInterface
{
  public void drawGrid(P2DComponentInterface ci, Graphics2D g2d, P2DRange1DInterface range);
}
