package com.calvato.interfaces.fwk;

import javax.infobus.ArrayAccess;

/**
 * Defines the functionality for an object which is both an ImmediateAccess and an ArrayAccess object for use in the InfoBus package.
 */
public interface FwkInfoBusDataAccessInterface extends FwkInfoBusImmediateAccessInterface, ArrayAccess
{
}
