/*
 * Producer that builds from a dropped object and reports, as an int, whether offered flavors are
 * supported.
 */
package com.calvato.interfaces.fwk;

import java.awt.datatransfer.DataFlavor;

public interface FwkInfoBusDropProducerInterface extends FwkInfoBusProducerInterface {
	public int isDropDataFlavorSupported(DataFlavor[] dataFlavors);

	public void createFromDroppedObject(Object dropObject);
}
