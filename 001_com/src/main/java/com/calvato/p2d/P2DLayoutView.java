/*
 * Draws a layout's children fitted into the layout's own bounding box, then the layout's frame.
 * Each child is painted through its own copy of the graphics context, whose transform maps the
 * child's box onto the parent's width and height. Ratio-fixed children are scaled evenly and
 * centred along the axis with room to spare; other children are stretched on each axis. Children
 * that are not MVC-valid or have an empty box are skipped. All work runs under the component's
 * tree lock, the lock P2DLayout holds while it changes its children.
 */
package com.calvato.p2d;

import com.calvato.interfaces.fwk.FwkArrayInterface;
import com.calvato.interfaces.p2d.P2DBoundingBoxInterface;
import com.calvato.interfaces.p2d.P2DComponentInterface;
import com.calvato.interfaces.p2d.P2DContainerInterface;
import com.calvato.interfaces.p2d.P2DLayoutInterface;
import com.calvato.interfaces.p2d.P2DLayoutViewInterface;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;

/**
 * <p>Description: The view of the p2d layout component.</p>
 * @version $Revision: 1.3 $
 */

public class P2DLayoutView extends P2DComponentView implements P2DLayoutViewInterface 
{
  /**
   * Revision informations of the class.
   */
  public static final String version =
    "$Revision: 1.3 $";

  /**
   * Draw the components.
   * @param component The related component
   * @param viewer The view device.
   * @param graphics The drawing context.
   */
  public void draw(P2DComponentInterface component, P2DContainerInterface viewer,
                   Graphics2D graphics)
  {
    synchronized (component.getTreeLock())
    {
      try
      {
        if (component.isVisible()) 
        {
          AffineTransform at = component.getTransform();
          FwkArrayInterface arr = ((P2DLayoutInterface) component).getLayoutChildren();
          int size = arr.size();
          if (size > 0) 
          {
            for (int i = 0; i < size; i++)
            {
              // A fresh copy per child keeps one child's transform from reaching the next; it is
              // disposed after the catch, so even a failed child releases it.
              Graphics2D g2d = (Graphics2D) graphics.create();
              try
              {
                P2DComponentInterface c = (P2DComponentInterface) arr.get(i);
                // The child should have it's own transformation, but this information 
                // must be converted from the parent object.
                P2DBoundingBoxInterface box = c.getBoundingBox();
                double sx = component.getBoundingBox().getWidth();
                double sy = component.getBoundingBox().getHeight();
                if (c.isMVCValid() && box.getWidth() > 0 && 
                    box.getHeight() > 0)
                {
                  at = g2d.getTransform();
                  Point2D p = box.getLower();
                  if (c.getRatioFix())
                  {
                    double scaleX = sx / box.getWidth();
                    double scaleY = sy / box.getHeight();
                    // Example: parent 200x100, child box 50x50 gives scaleX 4, scaleY 2 and scale
                    // 2, so the next branch shifts x by (200-100)/2 = 50 to centre it.
                    double scale = Math.min(scaleX, scaleY);
                    if (scaleX < scaleY)
                    {
                      at.translate(0, ((sy-(scale*box.getHeight()))/2));
                    } 
                    else if (scaleY < scaleX)
                    {
                      at.translate(((sx-(scale*box.getWidth()))/2), 0);
                    }
                    at.scale(scale, scale);
                  }
                  else
                  {
                    at.scale(sx / box.getWidth(), sy / box.getHeight());
                  }
                  // This translation is concatenated last, so it acts first on points and moves
                  // the child's lower corner to the parent's origin.
                  at.translate(-p.getX(), -p.getY());
                  g2d.setTransform(at);
                  boolean fv = c.getFrameVisible();
                  // The child's frame is hidden while it paints and then restored; the layout's
                  // own frame is drawn after all children, on top.
                  c.setFrameVisible(false);
                  c.paint(viewer, g2d);
                  c.setFrameVisible(fv);
                }
              }
              catch (Throwable tChild)
              {
                tChild.printStackTrace();
              }
              g2d.dispose();
            }
          }
          drawFrame(component, viewer, graphics);
        }
      }
      catch (Throwable t)
      {
        t.printStackTrace();
      }
    }
  }
  
}
