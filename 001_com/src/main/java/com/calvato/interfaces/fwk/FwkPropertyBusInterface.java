/*
 * Marker type that only extends Serializable and declares no methods.
 */
package com.calvato.interfaces.fwk;

import java.io.Serializable;

public interface FwkPropertyBusInterface extends Serializable
{
}
