/*
 * InfoBus data controller contract whose bus name is ControllerBus; it is also a port and carries
 * an int priority.
 */
package com.calvato.interfaces.fwk;

import javax.infobus.InfoBusDataController;
import javax.infobus.InfoBusEventListener;

public interface FwkInfoBusControllerInterface extends FwkPortInterface, FwkControlledByInterface, InfoBusDataController, InfoBusEventListener
{
      /** All InfoBusControllerInterfaces are in this bus. */
	public static final String BUSNAME 		= "ControllerBus";

	public void setPriority(int priority);

	public int getPriority();
}
