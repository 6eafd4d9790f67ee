package com.calvato.interfaces.fwk;

import javax.infobus.DataItemChangeManager;

/**
 * Interface of the observer for changes of the elements of a DataItem. This is
 * the change definition part that has to be implemented in classes which
 * represent observable arrays.
*/
public interface FwkColumnDataObserverInterface extends DataItemChangeManager {

  /**
   * Releases a DataArray form its duty as an FwkFacet.
   * Stops observation.
   * Releases any resources the array is taking.
   */
  public void release();

  /**
   * Returns element value at position argIndex.
   * @param argIndex Index of element value requested
   */
  public double getValueAt(int argIndex);

  /**
   * Sets element value at position argIndex.
   * Fires change event.
   * @param argIndex Index of element value requested.
   * @param argValue The element's new value.
   */
  public void setValueAt(int argIndex, double argValue);

  /**
   * Returns element flag at position argIndex.
   * @param argIndex Index of element flag requested.
   */
  public short getFlagAt(int argIndex);


  /**
   * Sets element flag at position argIndex.
   * Fires change event.
   * @param argIndex Index ofelement flag to be set.
   * @param argFlag The element's new flag.
   */
  public void setFlagAt(int argIndex, short argFlag);


  /**
   * Returns number of elements.
   */
  public int getCount();

  /**
   * Suspends/resumes the fire* methods.
   * @param argSuspend Suspend method calls if true.
   */
  public void suspendChangeManager(boolean argSuspend);

  /**
   * Returns whether or not the fire* methods are suspended.
   * @return Array is/has been suspended if true.
   */
  public boolean isChangeManagerSuspended();

  /**
   * Returns whether this array is implizit.
   * @return True if this array is a implizit one otherwise false.
   */
  public boolean isImplicit();

  //----------------------------------------------------------------
  // DataItemValueInterface specific, moved here from DataItem
  //----------------------------------------------------------------


  /**
   * Gets the datatype for the values in the array i.e. wrapper-class is
   * returned.
   *
   * @return the datatype for the values in the array
   */
  public Class getNativeDatatype();

  /**
   * Gets the array the values in the array represent as Object array, i.e. array
   * of wrapper-classes.
   * <p>
   * @return the array the values in the array represent as Object array
   */
  public java.lang.Object getNativeValues();

  /**
   *
   * Gets the array filled with values in the array represent as Object array, i.e. array
   * of wrapper-classes. You can pass the start index and the count of the values you want.
   *
   * @param argStartIndex start index of the first array element
   * @param argCount count of array elements to dump out
   * @return the array the values in the array represent as Object array
   */
  public java.lang.Object getNativeValues(
      int argStartIndex,
      int argCount);

}// FwkColumnDataObserverInterface
