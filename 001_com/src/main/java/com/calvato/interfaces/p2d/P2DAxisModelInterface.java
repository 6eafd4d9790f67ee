/*
 * Declares the model side of an axis. Every method takes the component it acts on as its first
 * argument, paralleling the members of P2DAxisInterface, so one model object can be called on
 * behalf of any axis component handed to it. Beyond that parallel it exposes separate lower and
 * upper limits and a minimum positive value. It extends P2DModelInterface.
 */
package com.calvato.interfaces.p2d;

import com.calvato.interfaces.fwk.FwkAppearanceInterface;
import com.calvato.interfaces.fwk.FwkArrayInterface;

import java.awt.Color;
import java.util.Iterator;

public interface P2DAxisModelInterface extends P2DModelInterface
{
  public boolean isValid(P2DComponentInterface ci);
  public P2DRange1DInterface getNiceNumberRange(P2DComponentInterface ci);
  public P2DRange1DInterface getChannelRange(P2DComponentInterface ci);
  public FwkArrayInterface getTickvalues(P2DComponentInterface ci);
  public FwkArrayInterface getAttributedTickvalues(P2DComponentInterface ci);
  public void setTickvalueAttributor(P2DComponentInterface ci, P2DAttributorInterface tickvalueAttributor);
  public P2DAttributorInterface getTickvalueAttributor(P2DComponentInterface ci);
  public double getTicklen(P2DComponentInterface ci);
  public void setTicklen(P2DComponentInterface ci, double ticklen);
  public P2DAxisTypeInterface getType(P2DComponentInterface ci);
  public void setType(P2DComponentInterface ci, P2DAxisTypeInterface t);
  public String getTitle(P2DComponentInterface ci);
  public void setTitle(P2DComponentInterface ci, String title);
  public FwkArrayInterface getAttributedTitle(P2DComponentInterface ci);
  public void setTitleAttributor(P2DComponentInterface ci, P2DAttributorInterface titleAttributor);
  public P2DAttributorInterface getTitleAttributor(P2DComponentInterface ci);
  /**
   * Channels are added and removed per component and read back as a raw Iterator, whose elements
   * callers must cast themselves.
   */
  public void addChannel(P2DComponentInterface ci,P2DChannelInterface c);
  public void removeChannel(P2DComponentInterface ci,P2DChannelInterface c);
  public Iterator getChannels(P2DComponentInterface ci);
  public double getPosition(P2DComponentInterface ci);
  public void setPosition(P2DComponentInterface ci, double pos);
  public boolean getLog(P2DComponentInterface ci);
  public void setLog(P2DComponentInterface ci, boolean log);
  public void setBase(P2DComponentInterface ci, double base);
  public double getBase(P2DComponentInterface ci);
  public void setGrid(P2DComponentInterface ci, boolean grid);
  public boolean getGrid(P2DComponentInterface ci);
  /**
   * The grid look can be set either as a whole appearance or as separate color and transparency
   * values.
   */
  public void setGridAppearance(P2DComponentInterface ci, FwkAppearanceInterface gridAppearance);
  public FwkAppearanceInterface getGridAppearance(P2DComponentInterface ci);
  public void setGridColor(P2DComponentInterface ci, Color gridColor);
  public Color getGridColor(P2DComponentInterface ci);
  public void setGridTransparency(P2DComponentInterface ci, float gridTransparency);
  public float getGridTransparency(P2DComponentInterface ci);
  public P2DRange1DInterface getRange(P2DComponentInterface ci);
  public void setRange(P2DComponentInterface ci, P2DRange1DInterface range);
  /**
   * Lower and upper limits are reachable here as separate doubles, alongside the
   * P2DRange1DInterface object that getRange and setRange pass. P2DAxisInterface has no such
   * per-limit calls.
   */
  public double getLowerLimit(P2DComponentInterface ci);
  public double getMinPositiveValue(P2DComponentInterface ci);
  public double getUpperLimit(P2DComponentInterface ci);
  public void setLowerLimit(P2DComponentInterface ci, double lowerLimit);
  public void setUpperLimit(P2DComponentInterface ci, double upperLimit);
  public boolean getAutoRange(P2DComponentInterface ci);
  public void setAutoRange(P2DComponentInterface ci, boolean autoRange);
  /**
   * The zoom and range-window navigation calls return nothing, so their effect can only be
   * observed afterwards through getRange or the other accessors.
   */
  public void zoomIn(P2DComponentInterface ci);
  public void zoomOut(P2DComponentInterface ci);
  public void toEndOfRange(P2DComponentInterface ci);
  public void toBeginOfRange(P2DComponentInterface ci);
  public void nextRangeWindow(P2DComponentInterface ci);
  public void prevRangeWindow(P2DComponentInterface ci);
  public void nextRangeStep(P2DComponentInterface ci);
  public void prevRangeStep(P2DComponentInterface ci);
  /**
   * Takes both the axis component and a parent container, matching
   * P2DAxisInterface.setFullResolution(parent) with the component added.
   */
  public void setFullResolution(P2DComponentInterface ci, P2DContainerInterface parent);
  public int getTickCount(P2DComponentInterface ci);
  public void setTickCount(P2DComponentInterface ci, int tickCount);
  /**
   * The nice-number calculator is typed as a P2DRange1DInterface, the same type getNiceNumberRange
   * returns, so any range implementation can be plugged in here.
   */
  public void setNiceNumberCalculator(P2DComponentInterface ci, P2DRange1DInterface niceNumberCalculator);
  public P2DRange1DInterface getNiceNumberCalculator(P2DComponentInterface ci);
}
