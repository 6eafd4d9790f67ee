package com.calvato.util.lmsascii;

import com.calvato.fwk.FwkColumnDataObserverInt;

/**
 * implements a data set of int values with dynamic size
 */
public class IntDataObserver
extends FwkColumnDataObserverInt {

  /** dynamic increase size */
	public static final int INCREASE = 100;

  int count;

  /**
	 *  constructor.
	 *
	 */
  protected IntDataObserver() {
    count = 0;
  }

  /**
	 *  constructor.
	 *
	 */
  public IntDataObserver(int[] values) {
    super(values);
    count = this.values.length;
  }

  /**
	 *  constructor.
	 *
	 */
  public IntDataObserver(int[] values, short[] bitSet) {
    super(values, bitSet);
    count = this.values.length;
  }

  /**
   * sets value at specified loaction, resize array if required
   *
   * @param index index
   * @param value value
   */
  public void setValueAt(int index, double value) {
    // Rounds to nearest, so 2.5 becomes 3; values outside int range clamp to the int limits.
    setValueAt(index, (int)Math.round(value));
  }

  /**
   * returns number of items in data set
   *
   * @return number of items
   */
  public int getCount() {
    return count;
  }

  /**
   * sets value at specified loaction, resize array if required
   *
   * @param index index
   * @param value value
   */
  public void setValueAt(int index, int value) {
    // Grows by a fixed 100 slots, only once per call, so an index at or beyond the old length plus
    // INCREASE still fails with an index error.
    if (index >= values.length) {
      int[] tmp = new int[values.length + INCREASE];
      System.arraycopy(values, 0, tmp, 0, values.length);
      values = tmp;
    }
    values[index] = value;
    // Flag 15 marks the slot as set; the reader later sets flag 0 for values it could not parse.
    setFlagAt(index, (short) 15);
    count = Math.max(index + 1, count);
    if (!suspended) {
      changeManager.fireItemValueChanged(this, null);
    }
  }

}
