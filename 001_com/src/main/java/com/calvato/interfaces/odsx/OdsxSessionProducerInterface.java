/*
 * Gathers info-bus producing, being controlled by a controller, and session collecting into one
 * type that adds no members of its own.
 */
package com.calvato.interfaces.odsx;

import com.calvato.interfaces.fwk.FwkControlledByInterface;
import com.calvato.interfaces.fwk.FwkInfoBusProducerInterface;

public interface OdsxSessionProducerInterface
   extends FwkInfoBusProducerInterface,
           FwkControlledByInterface,
           OdsxSessionCollectorInterface {

}
