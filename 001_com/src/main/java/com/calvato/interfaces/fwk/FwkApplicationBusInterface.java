package com.calvato.interfaces.fwk;

/**
 * Introducing the FWK namespace notion to the Sun JavaBeans InfoBus as allowed within the
 * introductory section of the Specification (public draft 1.0).
 */
public interface FwkApplicationBusInterface
{

}
