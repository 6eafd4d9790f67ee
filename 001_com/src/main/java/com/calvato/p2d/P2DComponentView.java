/*
 * Paints a P2D component in a fixed order: its background, its own content, its children and then
 * its frame, all on a graphics copy that is transformed by the component's transform and
 * configured by the component. The constructor runs initialize and install(null), which are empty
 * here, as are draw and revalidate, so these are the points a subclass fills in. uninstall reaches
 * release() through release(component).
 */
package com.calvato.p2d;

import com.calvato.interfaces.fwk.FwkArrayInterface;
import com.calvato.interfaces.p2d.P2DBoundingBoxInterface;
import com.calvato.interfaces.p2d.P2DComponentInterface;
import com.calvato.interfaces.p2d.P2DContainerInterface;
import com.calvato.interfaces.p2d.P2DViewInterface;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * P2DComponentView is the view class responsible for drawing
 * the {@link P2DComponentInterface}.
 */
public class P2DComponentView implements P2DViewInterface {

  /**
   * Modification history.
   */
  public static final String version = "$Revision: 1.3 $";
  public String getVersion() {return version;}

  //====================//
  //=== Constructors ===//
  //====================//

  /** Calls the <i>initialize</i> method
   * for a common constructor part and does the installation.
   */
  public P2DComponentView() {
    this.initialize();
    this.install(null);
  }

  //=============================//
  //=== Release and Initialize ==//
  //=============================//

  /**
   * Releases all instance variables. Does nothing here.
   */
  public void release() {
  }

  /**
   * Initializes all instance variables with standard values. Does nothing here.
   */
  public void initialize() {
  }

  /**
   * Releases the Shared variables associated with the actual P2DComponent.
   */
  public void release(P2DComponentInterface component) {
    release();
  }

  //=============================//
  //===  Install/Deinstall    ===//
  //=============================//

  /**
   * Installs the Shared variables associated with the actual P2DComponent. Does nothing here.
   */
  public void install(P2DComponentInterface component) {
  }

  /**
   * Uninstalls the Shared variables associated with the actual P2DComponent.
   */
  public void uninstall(P2DComponentInterface component) {
    this.release(component);
  }

  public void revalidate(P2DComponentInterface component, boolean revalidate) {
  }

  /**
   * Paints the P2DComponent.
   */
  public void paint(P2DComponentInterface component, Graphics2D g) {
    // A null container is passed on to registerContainer, to each drawing step and to
    // hasActiveChild.
    this.paint(component, null, g);
  }

  public void paint(P2DComponentInterface component, P2DContainerInterface container, Graphics2D g2) {
    try {
      if (component.isVisible()) {
        // Working on a copy keeps the transform and configuration applied below out of the
        // caller's graphics; the copy is disposed once all four drawing steps are done.
        Graphics2D g = (Graphics2D)g2.create();
        g.transform(component.getTransform());
        component.configure(g);
        component.registerContainer(container, g);
        Graphics2D g2d = (Graphics2D)g.create();
        this.drawBackground(component, container, g);
        g2d.dispose();
        g2d = (Graphics2D)g.create();
        this.draw(component, container, g);
        g2d.dispose();
        g2d = (Graphics2D)g.create();
        this.drawChildren(component, container, g);
        g2d.dispose();
        g2d = (Graphics2D)g.create();
        this.drawFrame(component, container, g);
        g2d.dispose();
        g.dispose();
      }
    } catch (Throwable t) {
      // Any failure while painting is printed and swallowed, so one faulty component does not stop
      // the caller from painting the rest.
      t.printStackTrace();
    }
  }

  public void draw(P2DComponentInterface component, P2DContainerInterface container, Graphics2D g) {
  }

  public void drawBackground(P2DComponentInterface component, P2DContainerInterface container, Graphics2D g) {
    component.getBackground().paint(g);
  }

  public void drawFrame(P2DComponentInterface component, P2DContainerInterface container, Graphics2D g) {
    if (!P2D.getPrinting()) {
      // Outside printing, a component that has an active child in the container gets its bounding
      // box outlined with the frame's appearance instead of its normal frame.
      if (component.hasActiveChild(container)) {
        component.getFrame().getAppearance().configure(g);
        Point2D.Double lower = new Point2D.Double();
        Point2D.Double upper = new Point2D.Double();
        P2DBoundingBoxInterface bbi = component.getBoundingBox();
        bbi.getScaledLower(lower);
        bbi.getScaledUpper(upper);
        // Width and height are the differences of the scaled corners: lower (10,20) and upper
        // (60,50) give a 50 by 30 rectangle at (10,20).
        g.draw(new Rectangle2D.Double(lower.x ,lower.y, (upper.x - lower.x), (upper.y - lower.y)));
      } else {
        component.getFrame().paint(g);
      }
    } else {
      // While printing, only components that are not selectable keep their frame.
      if (!component.getSelectable()) {
        component.getFrame().paint(g);
      }
    }
  }

  public void drawChildren(P2DComponentInterface component, P2DContainerInterface container, Graphics2D g) {
    FwkArrayInterface arr = component.getP2DComponents();
    int size = arr.size();
    if (size > 0) {
      for (int i = 0; i < size; i++) {
        try {
          // Each child paints itself with the same container and graphics; a child that throws is
          // printed and skipped, so the later children are still drawn.
          P2DComponentInterface c = (P2DComponentInterface)arr.get(i);
          c.paint(container, g);
        } catch (Throwable tChild) {
          tChild.printStackTrace();
        }
      }
    }
  }

}
