package com.calvato.fwk;

import com.calvato.interfaces.fwk.FwkComponentInterface;

import java.awt.Component;

/**
 * The basic class to be used by all framework classes for components.
 * <p>
 * This class does NOT inherit from PresentationString.
 */
public class FwkComponent extends Component
						  implements FwkComponentInterface {

    /**
     * Stores the current build version number. This number automatically updated by
     * RCS as you check-in a new version. Don't modify by hand.
     */
    public final static String version = "$Revision: 1.3 $";

	/**
	 * Returns the revision string kept in the version constant, which is filled in by the revision
	 * control keyword expansion.
	 */
	public String getVersion(){
		return version;
	}

}
