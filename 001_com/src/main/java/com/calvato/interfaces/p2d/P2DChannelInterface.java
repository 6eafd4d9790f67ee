/*
 * Declares a data channel: a scalable component that listens for InfoBus data item changes. It has
 * a 2D range and per-axis ranges, minimum and maximum counts, axes and data items chosen by name,
 * column access for x and y values, envelope line switches and a stroke for shapes.
 */
package com.calvato.interfaces.p2d;

import com.calvato.interfaces.fwk.FwkColumnAccessInterface;

import java.awt.Stroke;

import javax.infobus.DataItemChangeListener;

public interface P2DChannelInterface extends P2DComponentInterface, DataItemChangeListener, P2DScalableInterface
{
  public P2DRange2DInterface getRange();
  public P2DRange1DInterface getXRange();
  public P2DRange1DInterface getYRange();
  public long getMinCount();
  public long getMaxCount();
  /**
   * Axes and data items are set by name as strings, while getXAxis and getXColumn return objects.
   */
  public void setXAxisName(String xAxisName);
  public String getXAxisName();
  public P2DAxisInterface getXAxis();
  public void setYAxisName(String yAxisName);
  public String getYAxisName();
  public P2DAxisInterface getYAxis();
  public void setXDataItemName(String xDataItemName);
  public String getXDataItemName();
  public void setYDataItemName(String yDataItemName);
  public String getYDataItemName();
  public P2DPointInterface getPointAt(int i);
  public FwkColumnAccessInterface getXColumn();
  public FwkColumnAccessInterface getYColumn();
  public void setEnvelopeMeanLineVisible(boolean envelopeMeanLineVisible);
  public boolean getEnvelopeMeanLineVisible();
  public void setEnvelopeMaxLineVisible(boolean envelopeMaxLineVisible);
  public boolean getEnvelopeMaxLineVisible();
  public void setEnvelopeMinLineVisible(boolean envelopeMinLineVisible);
  public boolean getEnvelopeMinLineVisible();
  public void setShapeStroke(Stroke shapeStroke);
  public Stroke getShapeStroke();
}
