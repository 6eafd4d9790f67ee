package com.calvato.util.ubh;

import com.calvato.interfaces.fwk.FwkInterface;

/**
 * Description of a signal.
 *
 */
public interface SignalInterface  extends FwkInterface {

  /**
   * return the signal-Name.
   * @return signal-Name
   */
  public String getName();

  /**
   * return Delta
   * @return Delta
   */
  public double getDelta();

  /**
   * return Rate
   * @return Rate
   */
  public double getRate();

  /**
   * return BitMask
   * @return Bitmask
   */
  public int getBitMask();

  /**
   * return T0
   * @return T0
   */
  public double getT0();

  /**
   * return datatype
   * @return datatype
   */
  public int getDataType();

  /**
   * return datatype
   * @return datatype
   */
  public String getDataTypeString();

  /**
   * returns the vehicle
   * @return vehicle
   */
  public String getVehicle();

  /**
   * return the signal-number.
   * @return signal-number
   */
  public int getSignalNo();

  /**
   * return the signal-type.
   * @return signal-type
   */
  public String getSignalType();

  /**
   * return the unit.
   * @return unit
   */
  public String getUnit();

  /**
   * return the lower boundary of the value range.
   * @return lower boundary of the value range
   */
  public double getLowerScale();

  /**
   * return the upper boundary of the value range.
   * @return upper boundary of the value range
   */
  public double getUpperScale();

  /**
   * return the factor for the value scale.
   * @return factor for the value scale
   */
  public double getScaleFactor();

  /**
   * return the offset for the value scale.
   * @return offset for the value scale
   */
  public double getScaleOffset();

  /**
   * return the type-of-probe.
   * @return type-of-probe
   */
  public String getTypeOfProbe();

}
