package com.calvato.interfaces.fwk;

import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.Transferable;

/**
 * Represents an object that can participate in a data transfer.
 *
 */


public interface FwkTransferableInterface extends Transferable,
    ClipboardOwner
{
}
