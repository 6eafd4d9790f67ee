package com.calvato.interfaces.odsx;

/**
 * Offers data information for a parameter set instance. So the adapter needs no longer to
 * iterate the information via an extraction handler, but can extract all from the
 * interface in one shot. Not all of the information needs to be extracted from this standard
 * data bus interface, so maybe no longer all the methods in here are needed.
 */
public interface OdsxParameterSetSaveInfoInterface extends OdsxSaveInfoInterface {
  /**
   * Name of the application element that stores parameter sets.
   */
  java.lang.String getParameterSetApplElemName();

  /**
   * Name of the application element that stores the single parameters of a set.
   */
  java.lang.String getParameterApplElemName();

}
