/*
 * Declares the InfoBus consumer side for application members. It takes callbacks when an
 * application data item becomes available or is revoked, and it handles property change events. It
 * can look up one application or all applications by name. Each lookup also comes in a form that
 * narrows the match by an array of DataFlavors.
 */
package com.calvato.interfaces.fwk;

import java.awt.datatransfer.DataFlavor;
import java.beans.PropertyChangeEvent;

import javax.infobus.InfoBusItemAvailableEvent;
import javax.infobus.InfoBusItemRevokedEvent;

/**
 * Builds on FwkInfoBusConsumerInterface and adds application lookups by name to its event
 * handling.
 */
public interface FwkApplicationConsumerInterface
    extends FwkInfoBusConsumerInterface {

  // ----------------------------------------------------------------
  //                      Public Methods
  // ----------------------------------------------------------------

  /**
   * Called when an <code>ApplicationInterface</code> is made
   * available.
   */
  public void dataItemAvailable(
                                 InfoBusItemAvailableEvent argEvent);

  /**
   * Called when an <code>ApplicationInterface</code> is revoked.
   */
  public void dataItemRevoked(
                               InfoBusItemRevokedEvent argEvent);

  /**
   * Looks for an <code>ApplicationInterface</code>.
   */
  public FwkApplicationInterface findApplication(
                                                  String argName);

  /**
   * Looks for all <code>FwkApplicationInterface</code>'s.
   */
  public FwkApplicationInterface[] findMultipleApplications(
                                                             String argName);

  /**
   * Looks for an <code>FwkApplicationInterface</code>.
   */
  public FwkApplicationInterface findApplication(
                                                  String argName,
                                                  DataFlavor[] argDataFlavors);

  /**
   * Looks for all <code>FwkApplicationInterface</code>'s.
   */
  public FwkApplicationInterface[] findMultipleApplications(
                                                             String argName,
                                                             DataFlavor[] argDataFlavors);


  /**
   * Called on property changes.
   */
  public void propertyChange(
                              PropertyChangeEvent argPropertyChangeEvent);
}
