/*
 * Declares the model behind a channel. Each method takes the channel component as its first
 * argument and mirrors a P2DChannelInterface member. The model also acts as an InfoBus consumer
 * through FwkInfoBusConsumerInterface.
 */
package com.calvato.interfaces.p2d;

import com.calvato.interfaces.fwk.FwkColumnAccessInterface;
import com.calvato.interfaces.fwk.FwkInfoBusConsumerInterface;

import java.awt.Stroke;

public interface P2DChannelModelInterface extends P2DModelInterface, FwkInfoBusConsumerInterface
{
  public P2DRange2DInterface getRange(P2DComponentInterface ci);
  public P2DRange1DInterface getXRange(P2DComponentInterface ci);
  public P2DRange1DInterface getYRange(P2DComponentInterface ci);
  public long getMinCount(P2DComponentInterface ci);
  public long getMaxCount(P2DComponentInterface ci);
  public void setXAxisName(P2DComponentInterface ci,String xAxisName);
  public String getXAxisName(P2DComponentInterface ci);
  public P2DAxisInterface getXAxis(P2DComponentInterface ci);
  public void setYAxisName(P2DComponentInterface ci,String yAxisName);
  public String getYAxisName(P2DComponentInterface ci);
  public P2DAxisInterface getYAxis(P2DComponentInterface ci);
  public void setXDataItemName(P2DComponentInterface ci,String xDataItemName);
  public String getXDataItemName(P2DComponentInterface ci);
  public void setYDataItemName(P2DComponentInterface ci,String yDataItemName);
  public String getYDataItemName(P2DComponentInterface ci);
  /**
   * Points are fetched one at a time by int index. getMinCount and getMaxCount return long, so a
   * count can exceed the int range that this index can reach.
   */
  public P2DPointInterface getPointAt(P2DComponentInterface ci, int i);
  /**
   * Only the model declares initializeAxis; P2DChannelInterface has no matching call, so it is
   * reached through the model object.
   */
  public void initializeAxis(P2DComponentInterface ci);
  public FwkColumnAccessInterface getXColumn(P2DComponentInterface ci);
  public FwkColumnAccessInterface getYColumn(P2DComponentInterface ci);
  public void setEnvelopeMeanLineVisible(P2DComponentInterface ci,boolean envelopeMeanLineVisible);
  public boolean getEnvelopeMeanLineVisible(P2DComponentInterface ci);
  public void setEnvelopeMaxLineVisible(P2DComponentInterface ci,boolean envelopeMaxLineVisible);
  public boolean getEnvelopeMaxLineVisible(P2DComponentInterface ci);
  public void setEnvelopeMinLineVisible(P2DComponentInterface ci,boolean envelopeMinLineVisible);
  public boolean getEnvelopeMinLineVisible(P2DComponentInterface ci);
  /**
   * The stroke is the general java.awt.Stroke type rather than BasicStroke, so any stroke
   * implementation can be stored.
   */
  public void setShapeStroke(P2DComponentInterface ci,Stroke shapeStroke);
  public Stroke getShapeStroke(P2DComponentInterface ci);
}
