/*
 * Declares a box given by lower and upper corner points, alongside a scale and an offset per axis
 * and the scaled corners and affine transforms that go with them. Intersection and containment
 * tests work against single boxes, arrays of boxes and points.
 */
package com.calvato.interfaces.p2d;

import com.calvato.interfaces.fwk.FwkInterface;

import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public interface P2DBoundingBoxInterface extends FwkInterface
{
  public P2DBoundingBoxInterface closestIntersection(P2DBoundingBoxInterface[] boundingBoxes);
  public boolean intersects(P2DBoundingBoxInterface boundingBox);
  public boolean intersects(P2DBoundingBoxInterface[] boundingBoxes);
  public boolean intersects(P2DBoundingBoxInterface[] boundingBoxes, P2DBoundingBoxInterface boundingBox);
  public boolean intersects(P2DBoundingBoxInterface boundingBox1, P2DBoundingBoxInterface boundingBox2);
  public boolean contains(Point2D point);
  public boolean contains(P2DBoundingBoxInterface childBoundingBox);
  /**
   * The void getters that take a Point2D can only deliver their result by writing into that
   * argument, so callers pass a non-null point they own. The no-argument forms return a Point2D
   * instead.
   */
  public void getLower(Point2D lowerPoint);
  public Point2D getUpper();
  public Point2D getLower();
  public P2DBoundingBoxInterface getScaledBoundingBox();
  public Point2D getScaledUpper();
  public Point2D getScaledLower();
  public void getScaledUpper(Point2D scaledUpperPoint);
  public void getScaledLower(Point2D scaledLowerPoint);
  public void getUpper(Point2D upperPoint);
  public void setLower(Point2D lowerPoint);
  public void setUpper(Point2D upperPoint);
  public double getArea();
  public double getWidth();
  public double getHeight();
  public double getScaledWidth();
  public double getScaledHeight();
  public void setWidth(double width);
  public void setHeight(double height);
  public Rectangle2D getRectangle();
  public void move(double dx, double dy);
  public boolean isInside(P2DBoundingBoxInterface boundingBox);
  public void setScale(double xFactor, double yFactor);
  public void setOffset(double xOffset, double yOffset);
  /**
   * Sets an axis scale from a start and end pair, rather than from the factor and offset that
   * setScale and setOffset take directly.
   */
  public void setXScale(double xStart, double xEnd);
  public void setYScale(double yStart, double yEnd);
  public double getXFactor();
  public double getYFactor();
  public double getXOffset();
  public double getYOffset();
  public AffineTransform getTransform();
  public AffineTransform getXTransform();
  public AffineTransform getYTransform();
  public AffineTransform getInverseTransform();
  public Point2D transformPoint(Point2D point);
  public Point2D inverseTransformPoint(Point2D point);
}
