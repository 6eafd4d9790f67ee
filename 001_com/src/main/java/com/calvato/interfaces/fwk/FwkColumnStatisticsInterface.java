package com.calvato.interfaces.fwk;

/**
 * This interface removes the implementation need from its successors.
 * All statistic methods are stated here.
 */
public interface FwkColumnStatisticsInterface {

  /**
   * Returns the name of the column.
   */
  public String getName();

  /**
   * Returns the vector unit for this column if vectorial values are possible or this column is of vectorial type.
   *
   */
  public String getUnitString();

  /**
  * Returns the count of valid data in this array, independent of it belonging to a DataItem or not.
  *
  * @return the array's internal count
  */
  public long getCount();

  /**
  * Discovers and returns (one of the) array's average value(s). Even if computed every time on call
  * and validating all elements on base of their flag, this must not be done hence no method
  * of changing is available once the element has been inserted into the array. Changing an
  * array is only possible from the DataArrayObserverInterface.
  *
  * @return the array's (rounded) average value
  */
  public double getAverage();

  /**
  * Discovers and returns (one of the) array's standard deviation value(s). Even if computed every time on call
  * and validating all elements on base of their flag, this must not be done hence no method
  * of changing is available once the element has been inserted into the array. Changing an
  * array is only possible from the DataArrayObserverInterface.
  *
  * @return the array's (rounded) standard deviation value
  */
  public double getStandardDeviation();

  /**
  * Discovers and returns (one of the) array's variance value(s). Even if computed every time on call
  * and validating all elements on base of their flag, this must not be done hence no method
  * of changing is available once the element has been inserted into the array. Changing an
  * array is only possible from the DataArrayObserverInterface.
  *
  * @return the array's (rounded) variance value
  */
  public double getVariance();


} // FwkColumnStatisticsInterface
