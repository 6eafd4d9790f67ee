package com.calvato.interfaces.fwk;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;

/**
 * Appearance settings that configure() applies to a Graphics2D. The shared stroke constants are
 * single static instances, so callers should derive new strokes from them rather than try to
 * change them. The zero-width patterns draw the thinnest line the device allows, and their dash
 * lengths are in user-space units: DOT_STROKE, for example, draws 2 on and leaves 5 off.
 */
public interface FwkAppearanceInterface
    extends FwkInterface {

  /**
    * a <code>BasicStroke</code> to draw lines of width
    * equal to 1.
    */
  public BasicStroke LINE_STROKE = new BasicStroke(1.0f);

  /**
    * a dotted line <code>BasicStroke</code> of width
    * equal to 0.
    */
  public BasicStroke DOT_STROKE =
      new BasicStroke(
          0.0f,
          BasicStroke.CAP_BUTT,
          BasicStroke.JOIN_BEVEL,
          10.0f,
          new float[] {2.0f, 5.0f},
          0.0f);

  /**
    * a dashed line <code>BasicStroke</code> of width
    * equal to 0.
    */
  public BasicStroke DASH_STROKE =
      new BasicStroke(
          0.0f,
          BasicStroke.CAP_BUTT,
          BasicStroke.JOIN_BEVEL,
          10.0f,
          new float[] {10.0f, 5.0f},
          0.0f);

  /**
    * a dotted-dashed line <code>BasicStroke</code> of width
    * equal to 0.
    */
  public BasicStroke DOT_DASH_STROKE =
      new BasicStroke(
          0.0f,
          BasicStroke.CAP_BUTT,
          BasicStroke.JOIN_BEVEL,
          10.0f,
          new float[] {2.0f, 5.0f, 10.0f, 5.0f},
          0.0f);

  /**
    * a dotted-dotted-dashed line <code>BasicStroke</code> of width
    * equal to 0.
    */
  public BasicStroke DOT_DOT_DASH_STROKE =
      new BasicStroke(
          0.0f,
          BasicStroke.CAP_BUTT,
          BasicStroke.JOIN_BEVEL,
          10.0f,
          new float[] {2.0f, 5.0f, 2.0f, 5.0f, 10.0f, 5.0f},
          0.0f);

  /**
   * Sets the display color.
   *
   * @param argColor the display color
   */
  public void setColor(
                        Color argColor);

  /**
   * Returns the display color.
   *
   * @return the display color
   */
  public Color getColor();

  /**
   * Sets the transparency of the presentation.
   *
   * @param argTransparency The transparency to set, 0 < transparency < 1
   */
  public void setTransparency(
                              float argTransparency);

  /**
   * Returns the transparency of the presentation.
   *
   * @return The transparency, 0 < transparency < 1
   */
  public float getTransparency();

  /**
   * Sets the display font.
   *
   * @param argFont the display font
   */
  public void setFont(
                       Font argFont);

  /**
   * Returns the display font.
   *
   * @return the display font
   */
  public Font getFont();

  /**
   * Sets the display background color.
   *
   * @param argColor the display background color
   */
  public void setBackgroundColor(
                                  Color argColor);

  /**
   * Returns the display background color.
   *
   * @return the display background color
   */
  public Color getBackgroundColor();

  /**
   * Sets the pen stroke.
   *
   * @param argStroke the pen stroke
   */
  public void setStroke(
                         Stroke argStroke);

  /**
   * Returns the pen stroke.
   *
   * @return the pen stroke
   */
  public Stroke getStroke();

  /**
   * Sets the fill style.
   *
   * @param argShape the fill style
   */
  public void setFill(
                       Shape argShape);

  /**
   * Returns the fill style.
   *
   * @return the fill style
   */
  public Shape getFill();

  /**
   * Sets the transformation.
   *
   * @param argTransform the <code>AffineTransform</code> to be set
   */
  public void setTransform(
                            AffineTransform argTransform);

  /**
   * Returns the transformation.
   *
   * @return the <code>AffineTransform</code> beeing associated.
   */
  public AffineTransform getTransform();

  /**
   * Sets the translation.
   * 
   * @param argX             double
   * @param argY             double
   */
  public void setTranslation(
                              double argX,
                              double argY);

  /**
   * Returns the translation.
   * 
   * @return <code>Point2D</code>.
   * 
   */
  public Point2D getTranslation();

  /**
   * Sets the scale. Setting a scale is done immediately,
   * i.e. this is the only way to change an existing scale.
   * 
   * @param argX             double
   * @param argY             double
   */
  public void setScale(
                        double argX,
                        double argY);

  /**
   * Sets a clipping area.
   * 
   * @param argX             double
   * @param argY             double
   * @param argWidth         double
   * @param argHeight        double
   */
  public void setClip(
                       double argX,
                       double argY,
                       double argWidth,
                       double argHeight);

  /**
   * Sets a clipping area.
   * 
   * @param argClip             <code>Shape</code>.
   */
  public void setClip(
                       Shape argClip);

  /**
   * Returns the clipping area.
   *
   * @return the clip
   */
  public Shape getClip();

  /**
   * Configure <code>Graphics2D</code> object.
   * 
   * @param argGraphics      <code>Graphics2D</code>.
   */
  public void configure(
                         Graphics2D argGraphics);

  /**
   * Returns a flag showing FwkPresentation is visible.
   */
  public boolean isVisible();

  /**
   * Sets a flag showing FwkPresentation is visible.
   */
  public void setVisible(
                          boolean argVisible);

  /**
   * Returns a flag showing FwkPresentation is visible.
   */
  public boolean getVisible();

  /**
   * Sets the line width.
   */
  public void setLineWidth(
                            float argLineWidth);

  /**
   * Returns the line width.
   */
  public float getLineWidth();

  /**
   * Sets the dash pattern.
   */
  public void setDashArray(
                            float[] argDashArray);

  /**
   * Returns the dash pattern.
   */
  public float[] getDashArray();

  /**
   * Sets the dash phase.
   */
  public void setDashPhase(
                            float argDashPhase);

  /**
   * Returns the dash phase.
   */
  public float getDashPhase();

  /**
   * Sets the end cap style.
   */
  public void setEndCap(
                         int argEndCap);

  /**
   * Returns the end cap style.
   */
  public int getEndCap();

  /**
   * Sets the line join style.
   */
  public void setLineJoin(
                           int argLineJoin);

  /**
   * Returns the line join style.
   */
  public int getLineJoin();

  /**
   * Sets the miter limit.
   */
  public void setMiterLimit(
                             float argMiterLimit);

  /**
   * Gets the miter limit.
   */
  public float getMiterLimit();

  /**
   * Returns a scaled stroke.
   *
   * @return the scaled stroke
   */
  public BasicStroke scaleStroke(
                                  AffineTransform argTransform);

  /**
   * Returns a scaled stroke.
   *
   * @return the scaled stroke
   */
  public BasicStroke scaleStroke(
                                  AffineTransform argTransform,
                                  float argWidth);
}
