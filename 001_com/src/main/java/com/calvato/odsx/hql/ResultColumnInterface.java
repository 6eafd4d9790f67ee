/*
 * Declares the operations of a named, padded string column: adding and reading values, ranking or
 * sorting them, and rendering it as text.
 */
package com.calvato.odsx.hql;

import com.calvato.interfaces.fwk.FwkInterface;

public interface ResultColumnInterface extends FwkInterface {
  public String getName();
  public void add(String value);
  public String get(int index);
  public int size();
  public int[] getOrder();
  public String toString();
  public void sort(boolean ascent);
  public String toString(boolean ordered, boolean ascent);
}
