package com.calvato.interfaces.fwk;

/**
 * NAME is a fixed identifier for the shared clipboard. setContents takes the content and its owner
 * separately, and it notifies the listeners of the change.
 */
public interface FwkClipboardInterface extends FwkPropertyChangeInterface {

  // ----------------------------------------------------------------
  // PUBLIC CLASS CONSTANTS
  // ----------------------------------------------------------------

  /**
   * My name.
   */
  public final static String NAME = "FWK System-Clipboard";


  /**
   * Sets the content of the system-clipboard.
   * Fires any listeners.
   *
   * @param argContent FwkTransferable
   * @param argOwner FwkTransferable
   */
  public void setContents(
                           FwkTransferableInterface argContent,
                           FwkTransferableInterface argOwner);
}
