package com.calvato.interfaces.odsx;

/**
 * Offers data information for a measurement instance. So the adapter needs no longer to
 * iterate the information via an extraction handler, but can extract all from the
 * interface in one shot. Not all of the information needs to be extracted from this standard
 * data bus interface, so maybe no longer all the methods in here are needed.
 */
public interface OdsxMeasurementSaveInfoInterface extends OdsxSaveInfoInterface {
  /**
   * Returns the parameter set information stored with the measurement, so the adapter can read it
   * in one call.
   */
  OdsxParameterSetSaveInfoInterface getParameterSetSaveInfo();

   /**
    * Returns one save info entry for each submatrix of the measurement.
    */
   OdsxSubMatrixSaveInfoInterface[] getSubMatrixSaveInfo();
}
