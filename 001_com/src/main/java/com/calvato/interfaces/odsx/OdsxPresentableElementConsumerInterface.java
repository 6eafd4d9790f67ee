package com.calvato.interfaces.odsx;

/**
 * Defines consumer of presentable elements for odsx elements
 */
public interface OdsxPresentableElementConsumerInterface extends com.calvato.interfaces.fwk.FwkInfoBusConsumerInterface, com.calvato.interfaces.fwk.FwkControlledByInterface {
}
