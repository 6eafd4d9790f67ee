/*
 * Mirrors the AWT mouse, mouse-motion and focus listener methods without extending those listener
 * interfaces. Each method takes a Point2D beside the event, which lets a caller supply coordinates
 * other than those the event carries.
 */
package com.calvato.interfaces.p2d;

import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;

public interface P2DComponentControlInterface
{
  public void mouseClicked(Point2D mousePoint, MouseEvent me);	
  public void mousePressed(Point2D mousePoint, MouseEvent me);
  public void mouseReleased(Point2D mousePoint, MouseEvent me);
  public void mouseEntered(Point2D mousePoint, MouseEvent me);
  public void mouseExited(Point2D mousePoint, MouseEvent me);
  public void mouseMoved(Point2D mousePoint, MouseEvent me);
  public void mouseDragged(Point2D mousePoint, MouseEvent me);
  public void focusGained(Point2D mousePoint, FocusEvent fe);
  public void focusLost(Point2D mousePoint, FocusEvent fe);
}
