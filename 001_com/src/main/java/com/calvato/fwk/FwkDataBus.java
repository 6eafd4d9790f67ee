package com.calvato.fwk;

/**
 * Holds the name of the data bus used by the current FWK instance.
 */
public class FwkDataBus {

    /**
     * The default bus name.
     */
    public final static String BUSDEFAULTNAME = "FwkDataBus";

    /**
     * The key used to obtain the bus name from an initialization file.
     */
    public final static String BUSNAMEKEY     = "FwkDataBus.Name";

    /**
     * The name of the current FWK instance.
     */
	public static String        BUSNAME        = FwkContainer.getSystemProperty("fwkDataBus", BUSDEFAULTNAME);

}
