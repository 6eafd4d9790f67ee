/*
 * Declares producer-side operations that name, register and unregister applications, and fetch
 * eternal ones by name.
 */
package com.calvato.interfaces.fwk;

import java.awt.datatransfer.DataFlavor;

public interface FwkApplicationProducerInterface extends FwkInfoBusProducerInterface {

  // ----------------------------------------------------------------
  // Public Methods
  // ----------------------------------------------------------------

  public String getUniqueName(
      String argDefaultName);

  public String register(
      FwkApplicationInterface argFwkApplication)
    throws RuntimeException;

  /**
   * This variant registers with explicit DataFlavors and, unlike the plain form, declares no
   * RuntimeException.
   */
  public String register(
      FwkApplicationInterface argFwkApplication,
      DataFlavor[] argDataFlavors);

  public void unregister(
      FwkApplicationInterface argFwkApplication);

  public FwkApplicationInterface fetchEternal(
      String argApplicationName)
    throws RuntimeException;
}
