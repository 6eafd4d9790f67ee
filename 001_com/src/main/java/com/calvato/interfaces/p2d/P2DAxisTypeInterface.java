/*
 * Describes an axis type through int and string values, a log flag and parameter text.
 */
package com.calvato.interfaces.p2d;

public interface P2DAxisTypeInterface
{
  public static final char _X = 'x';
  public static final char _Y = 'y';
  public static final char _Z = 'z';
  public int getValue();
  public String getStringValue();
  public boolean isLog();
  public String getParams();
}
