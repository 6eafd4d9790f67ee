package org.cytavex.ods;

/**
 * Operations of the IDL interface <tt>Measurement</tt>; every one may raise AoException.
 */
public interface MeasurementOperations extends org.cytavex.ods.InstanceElementOperations
{
  /**
   * These four operations are Measurement's own; the rest come from InstanceElementOperations.
   * Failures surface as AoException, which the skeleton sends back as an exception reply.
   */
  org.cytavex.ods.SMatLink createSMatLink () throws org.cytavex.ods.AoException;
  org.cytavex.ods.SMatLink[] getSMatLinks () throws org.cytavex.ods.AoException;
  org.cytavex.ods.ValueMatrix getValueMatrix () throws org.cytavex.ods.AoException;
  void removeSMatLink (org.cytavex.ods.SMatLink smLink) throws org.cytavex.ods.AoException;
} // interface MeasurementOperations
