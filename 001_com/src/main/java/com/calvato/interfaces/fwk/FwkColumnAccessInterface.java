package com.calvato.interfaces.fwk;

/**
 * Interface for access to <code>DataItem</code>'s data.
 */
public interface FwkColumnAccessInterface extends FwkInfoBusDataAccessInterface, FwkColumnDataObserverInterface {

  //----------------------------------------------------------------
  //                        Class Constants
  //----------------------------------------------------------------

  /**
   * All flags set.
   * Can be used for match and condition filtering.
   */
  public short     VALID            = 0xf;

  /**
   * No flags set.
   * Can be used for match and condition filtering.
   */
  public short     INVALID          = 0;

  /**
   * Valid bit.
   * Can be used for match and condition filtering.
   */
  public short VALID_BIT = 1;

  /**
   * Visible-Flag Bit.
   * If selected value is visible / on screen.
   * Can be used for match filtering.
   */
  public short     VISIBLE_BIT      = 2;

  /**
   * Modified bit. If set the value is not modified.
   * Can be used for match and condition filtering.
   */
  public short NOT_MODIFIED_BIT = 4;

  /**
   * defined bit. If set the value is defined in dataset, i.e. not one of the 'unknown'
   * values.
   * Can be used for match and condition filtering.
   */
  public short DEFINED_BIT = 8;

  /**
   * Keyword for linking dataset-array to application ports etc.
   */
  public String    DATAARRAY_KEY    = "DataArray";

  //----------------------------------------------------------------
  //                      Interface Methods
  //----------------------------------------------------------------

  /**
   * Returns the name of the column, that is taken also as the local name for this application.<br>
   * Note: This name is supposed to be unique in the registry.
   *
   * @return short name of the column
   */
  public String getColumnName();

  /**
   * Allows to set a new name for the column, this column is observing.<br>
   * Note: This name is supposed to be unique in the registry.
   *
   * @param name the alias/new name for this column
   */
  public void setColumnName(String name);

  /**
   * Returns the count of data in this array
   */
  public int getCount();

  /**
   * Returns the array of the raw values
   */
  public double[] getValues();

  /**
   * Returns the array of the raw flags
   */
  public short[] getFlags();

  /**
   * Returns the value at index position.
   *
   * @return double the value in user units.
   * @exception RuntimeException with ErrorString set when index position invalid.
   */
  public double getValueAt(
      int index)
    throws RuntimeException;

  /**
   * Returns the flag at index position.
   *
   * @return short the flag value, @see INVALID,@see VALID,@see VISIBLE_BIT,@see
   *         NOT_MODIFIED_BIT,@see DEFINED_BIT.
   * @exception RuntimeException with ErrorString set when index position invalid.
   */
  public short getFlagAt(
      int index)
    throws RuntimeException;

  /**
   * Returns array's (the most neg.) minimum value, i.e. the lowest negative-going value of
   * all.
   *
   * @return the array's minimum value
   */
  public double getMinimum();

  /**
   * Returns (one of the) array's minimum positive value, i.e. the smallest positive value of
   * all.
   *
   * @return the array's (first) minimum positive value
   */
  public double getMinPositiveValue();

  /**
   * Returns array's maximum value, i.e. the highest positive-going value of all.
   *
   * @return the array's maximum value
   */
  public double getMaximum();

  /**
   * Returns the unit of the column.
   *
   * @return the unit string
   */
  public String getUnitString();

  /**
   * Returns columns (to be) dependend on this one.
   * Means if they are needing data could changed from this column. But not vice versa.
   */
  public String[] dependsOn();

  /**
   * Returns columns (to be) independ from this one, means all columns dependsOn returns
   * true on me.
   */
  public FwkColumnAccessInterface[] independentColumns();

  /**
   * Returns 'true' if more than one column depends on this one.
   */
  public boolean isIndependent();

  /**
   * Returns true if column is implicit (e.g., array indices or type "No Access")
   */
  public boolean isImplicit();

  /**
   * Returns average of all elements in the array which are valid.
   */
  public double getAverage();

  /**
   * Returns the standard deviation of the elements in the array which are valid.
   */
  public double getStandardDeviation();

  /**
   * Returns the default array flag, which is depending on the valid flags of the elements
   * the array holds.
   *
   * @return short e.g. VALID, @see FwkColumnAccessInterface#VALID, or INVALID
   */
  public short getAverageFlag();

  /**
   * Returns the standard deviation flag, which is depending on the valid flags of all
   * elements
   * the array holds.
   *
   * @return short e.g. VALID, @see FwkColumnAccessInterface#VALID, or INVALID
   */
  public short getStandardDeviationFlag();

  /**
   * Returns the short name of the column.
   *
   * @return the short name
   */
   public String getShortName();

  /**
   * Returns the index of the first value matching the given position, -1 if no match found.
   */
  public long getIndex(
     double position);

  /**
   * Returns the index range of all values in the given area
   */
  public long[] getIndexRange(
       double from,
       double to);

    /**
  * Sets the array flags
  *
  *@param  flags the new array flags
  */
 public void setFlags(short[] flags);

 /**
  * Sets the element flag at the stated position without recalculating the array flags
  *
  */
  public void setFlagAt(int position, short flag);

  /**
  * Sets the value at the specified position
  */
  public void setValueAt(int position, double value);



} // FwkColumnAccessInterface
