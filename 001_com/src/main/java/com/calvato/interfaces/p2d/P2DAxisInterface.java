/*
 * Declares a plot axis as a component with an automatic-range flag. It covers access to the range
 * and the nice-number range, a title and tick values each with its own attributor, the channels
 * attached to the axis, a log scale with a base, and grid settings. Navigation calls zoom or move
 * the range window. Four shared dash strokes are offered for grid lines.
 */
package com.calvato.interfaces.p2d;

import com.calvato.interfaces.fwk.FwkAppearanceInterface;
import com.calvato.interfaces.fwk.FwkArrayInterface;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.util.Iterator;

public interface P2DAxisInterface extends P2DComponentInterface, P2DAutoRangeInterface
{
  /**
   * Width 0 asks Java 2D for the thinnest line the device can draw. The dash array {2, 5} draws 2
   * units, then skips 5, which gives dots. The miter limit of 10 has no effect because the joins
   * are bevelled.
   */
  public static final BasicStroke DOT_GRID = new BasicStroke(0.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 10.0f, new float[]{2.0f, 5.0f}, 0.0f);
  /**
   * Same settings with the dash array {10, 5}: 10-unit dashes separated by 5-unit gaps.
   */
  public static final BasicStroke DASH_GRID = new BasicStroke(0.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 10.0f, new float[]{10.0f, 5.0f}, 0.0f);
  public static final BasicStroke DOT_DASH_GRID = new BasicStroke(0.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 10.0f, new float[]{2.0f, 5.0f, 10.0f, 5.0f}, 0.0f);
  /**
   * The pattern repeats every 29 units (2+5+2+5+10+5): dot, gap, dot, gap, dash, gap.
   */
  public static final BasicStroke DOT_DOT_DASH_GRID = new BasicStroke(0.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 10.0f, new float[]{2.0f, 5.0f, 2.0f, 5.0f, 10.0f, 5.0f}, 0.0f);
  public boolean isValid();
  public P2DRange1DInterface getNiceNumberRange();
  public P2DRange1DInterface getChannelRange();
  public P2DRange1DInterface getRange();
  public void setRange(P2DRange1DInterface range);
  /**
   * Redeclares the P2DAutoRangeInterface pair with identical signatures, so an implementation
   * supplies a single method for each.
   */
  public boolean getAutoRange();
  public void setAutoRange(boolean autoRange);
  public String getTitle();
  public void setTitle(String title);
  public FwkArrayInterface getAttributedTitle();
  public void setTitleAttributor(P2DAttributorInterface titleAttributor);
  public P2DAttributorInterface getTitleAttributor();
  public void addChannel(P2DChannelInterface c);
  public void removeChannel(P2DChannelInterface c);
  public Iterator getChannels();
  public double getPosition();
  public void setPosition(double pos);
  public FwkArrayInterface getTickvalues();
  public FwkArrayInterface getAttributedTickvalues();
  public void setTickvalueAttributor(P2DAttributorInterface tickvalueAttributor);
  public P2DAttributorInterface getTickvalueAttributor();
  public double getTicklen();
  public void setTicklen(double ticklen);
  public P2DAxisTypeInterface getType();
  public void setType(P2DAxisTypeInterface t);
  public boolean getLog();
  public void setLog(boolean log);
  public void setBase(double base);
  public double getBase();
  public void setGrid(boolean grid);
  public boolean getGrid();
  public void setGridAppearance(FwkAppearanceInterface gridAppearance);
  public FwkAppearanceInterface getGridAppearance();
  public void setGridColor(Color gridColor);
  public Color getGridColor();
  public void setGridTransparency(float gridTransparency);
  public float getGridTransparency();
  public void drawGrid(Graphics2D g2d, P2DRange1DInterface rotatedRange);
  public void zoomIn();
  public void zoomOut();
  public void toEndOfRange();
  public void toBeginOfRange();
  public void nextRangeWindow();
  public void prevRangeWindow();
  public void nextRangeStep();
  public void prevRangeStep();
  public void setFullResolution(P2DContainerInterface parent);
  public int getTickCount();
  public void setTickCount(int tickCount);
  public void setNiceNumberCalculator(P2DRange1DInterface niceNumberCalculator);
  public P2DRange1DInterface getNiceNumberCalculator();
}
