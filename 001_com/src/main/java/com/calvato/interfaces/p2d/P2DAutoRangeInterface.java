/*
 * Adds an on/off automatic-range flag to the range contract it extends.
 */
package com.calvato.interfaces.p2d;

public interface P2DAutoRangeInterface extends P2DRangeInterface
{
  public boolean getAutoRange();
  public void setAutoRange(boolean autoRange);
}
